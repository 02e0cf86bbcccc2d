package com.welvivia.mytoken.model.introduction;

/**
 * How a coin's supply grows or shrinks, as a title and a description.
 */
public class InflationaryDeflationaryMechanism {
    public String title;
    public String value;
}
