package com.welvivia.mytoken.model;

/**
 * One figure of the hash power page; style picks how it is shown.
 */
public class HashShowBean {
    public String style;
    public String title;
    public String value;
    public String unit;
}
