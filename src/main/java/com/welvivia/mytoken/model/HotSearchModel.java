package com.welvivia.mytoken.model;

/**
 * A hot-searched coin; percent_change is a percent text with a leading "-" when down.
 */
public class HotSearchModel {
    public String currency_id;
    public String symbol;
    public String logo;
    public String num;
    public String price;
    public String percent_change;
}
