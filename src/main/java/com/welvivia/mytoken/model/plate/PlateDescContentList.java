package com.welvivia.mytoken.model.plate;

/**
 * One entry of a description block: a coin (symbol, price, changes in percent) or a link.
 */
public class PlateDescContentList {
    public String currency_id;
    public String symbol;
    public String legal_currency_sign;
    public String legal_currency_price_display;
    public double percent_change_utc8;
    public double percent_change_display;
    public String title;
    public String link;
}
