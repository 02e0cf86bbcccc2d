package com.welvivia.mytoken.model;

/**
 * Largest drawdown rate of one month; month_ts is a timestamp.
 */
public class RetreatRecord {
    public float max_rate;
    public long month_ts;
}
