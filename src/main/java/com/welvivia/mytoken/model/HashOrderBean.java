package com.welvivia.mytoken.model;

/**
 * A hash power order. status "2" or "4" means mining, others pending; times are timestamps.
 */
public class HashOrderBean {
    public String order_id;
    public String product_name;
    public String product_unit;
    public String price;
    public String price_unit;
    public String price_usdt;
    public String buy_num;
    public String amount;
    public String status;
    public long created_at;
    public long start_time;
    public long end_time;
    public String current_days;
    public String total_days;
    public String income;
    public String total_income;
    public String cost_ratio;
}
