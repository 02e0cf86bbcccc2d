package com.welvivia.mytoken.model;

/**
 * The latest signal of a strategy. price and trading_at may be masked with "*".
 */
public class StrategyTop {
    public String symbol;
    public String anchor;
    public String direction;
    public String action_type;
    public String price;
    public String trading_at;
}
