/*
 * Plain data holder filled from JSON for an order-monitor row. Unlike IoAnalysesBean,
 * price_display here is a double.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;

public class OrderMonitorBean {
    public String currency_on_market_id;
    public String symbol;
    public double percent_change_utc8;
    public double percent_change_utc0;
    @SerializedName("price_display")
    public double price_display;
    public double net;
}
