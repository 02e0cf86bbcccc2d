package com.welvivia.mytoken.model;

/**
 * A DeFi protocol; values stay text, percent_7d with a leading "-" when down.
 */
public class DefiProtocolBean {
    public String id;
    public String name;
    public String symbol;
    public String logo;
    public String type_name;
    public String tvl;
    public String tvl_rate;
    public String percent_7d;
}
