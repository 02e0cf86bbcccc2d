package com.welvivia.mytoken.model;

/**
 * One point of the income trend; time is Unix seconds.
 */
public class AssetIncomeBean {
    public long time;
    public double income;
}
