/*
 * Plain holder of a hot exchange's id, names and logo, all as text.
 */
package com.welvivia.mytoken.model;

/**
 * A hot-searched exchange.
 */
public class SearchHotSearchMarket {
    public String market_id;
    public String name;
    public String alias;
    public String logo;
}
