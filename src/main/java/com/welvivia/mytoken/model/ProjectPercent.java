package com.welvivia.mytoken.model;

/**
 * One slice of a distribution chart; percent is a fraction of the whole.
 */
public class ProjectPercent {
    public String symbol;
    public double percent;
}
