package com.welvivia.mytoken.model.futures;

/**
 * Long/short ratio of one contract. The percents are on a 0-100 scale.
 */
public class LongShortBean {
    public String contract_name;
    public String contract_type;
    public double long_percent;
    public double short_percent;
    public String long_percent_display;
    public String short_percent_display;
}
