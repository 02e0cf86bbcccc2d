/*
 * Plain data holder for one market's price of a currency, with prices kept as strings for display.
 */
package com.welvivia.mytoken.model;

public class ConsultPrice {
    public String icon;
    public String currency_id;
    public String market_id;
    public String symbol;
    public String pair;
    public String price;
    public String market_logo;
    public String market_name;
    public String legal_currency_price_display;  //汇率转化价格
    public String id;
}
