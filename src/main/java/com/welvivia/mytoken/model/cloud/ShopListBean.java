package com.welvivia.mytoken.model.cloud;

/**
 * One hash-power product in the shop list. status is "1" to "4" for the sale stages.
 */
public class ShopListBean {
    public String id;
    public String name;
    public String cover_img;
    public String price;
    public String price_cny;
    public float total_amount;
    public float sale_amount;
    public float left_amount;
    public long start_time;
    public long end_time;
    public String status;
}
