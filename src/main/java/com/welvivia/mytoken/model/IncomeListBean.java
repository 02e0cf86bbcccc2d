package com.welvivia.mytoken.model;

/**
 * One day's mining income of an order; income_time is a timestamp.
 */
public class IncomeListBean {
    public String order_id;
    public String yesterday_income;
    public long income_time;
}
