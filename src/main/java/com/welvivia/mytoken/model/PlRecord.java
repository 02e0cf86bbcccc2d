package com.welvivia.mytoken.model;

/**
 * Profit or loss rate of one month; month_ts is a timestamp.
 */
public class PlRecord {
    public float rate;
    public long month_ts;
}
