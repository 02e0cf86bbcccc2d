package com.welvivia.mytoken.model;

/**
 * One candle of a strategy chart. Values stay text; time is matched as text against the
 * trading_at of the strategy's signals.
 */
public class KlineBean {
    public String time;
    public String open;
    public String high;
    public String low;
    public String close;
    public String volumefrom;
}
