package com.welvivia.mytoken.model.plate;

/**
 * One coin of a sector. Prices, caps and percents are numeric text; total_range is the change
 * since the sector was followed or recommended, recommend_price the price at that time.
 */
public class PlateCurrencyList {
    public String currency_id;
    public String symbol;
    public String logo;
    public String legal_currency_sign;
    public String legal_currency_price_display;
    public String global_price_second_price_display;
    public String market_cap_usd;
    public String market_cap_display_cny;
    public String percent_change_utc8;
    public String percent_change_display;
    public String recommend_price;
    public String total_range;
}
