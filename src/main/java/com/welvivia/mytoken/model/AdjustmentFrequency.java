package com.welvivia.mytoken.model;

/**
 * Position changes of one day; day_ts is a timestamp in text.
 */
public class AdjustmentFrequency {
    public String day_ts;
    public int num;
}
