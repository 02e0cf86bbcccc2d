package com.welvivia.mytoken.model.futures;

/**
 * One liquidation order. direction 1 is a long position liquidated (a sell), any other value a
 * short one; burst_time is in seconds. price starts with its currency sign, e.g. "$12.500".
 */
public class FutureBurstDetailBean {
    public String id;
    public String exchange_logo;
    public String symbol;
    public String contract_type;
    public String price;
    public int direction;
    public String direction_name;
    public String volume;
    public String amount_usd;
    public long burst_time;
}
