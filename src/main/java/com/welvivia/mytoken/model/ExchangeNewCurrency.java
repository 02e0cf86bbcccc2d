package com.welvivia.mytoken.model;

/**
 * A coin newly listed on an exchange, with its price and change.
 */
public class ExchangeNewCurrency extends PercentChangeBean {
    public String id;
    public String symbol;
    public String logo;
    public String price_usd;
}
