package com.welvivia.mytoken.model;

/**
 * One point of the income percent trend; time is Unix seconds.
 */
public class IncomePercentBean {
    public long time;
    public double income_percent;
}
