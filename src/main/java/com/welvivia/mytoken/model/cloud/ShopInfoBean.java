package com.welvivia.mytoken.model.cloud;

import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

/**
 * One hash-power product on its detail page. Times are timestamps in the unit of current_time,
 * the server time when the answer was made. status is "1" to "4" for the sale stages.
 */
public class ShopInfoBean {
    public String product_id;
    public String name;
    public ArrayList<AdBanner> slide_img;
    public String agreement;
    public String desc;
    public String price;
    public String price_cny;
    public String min_unit;
    public String stockunit;
    public float total_amount;
    public float sale_amount;
    public float left_amount;
    public long start_time;
    public long end_time;
    public long current_time;
    public String status;
}
