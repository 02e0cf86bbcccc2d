package com.welvivia.mytoken.model.plate;

/**
 * A coin related to an application. com_id and market_id name the coin on a market; without
 * them id is the coin's currency id. Price and changes are numeric text.
 */
public class RelationCurrencyList {
    public String id;
    public String com_id;
    public String market_id;
    public String symbol;
    public String price;
    public String percent_change_utc8;
    public String percent_change_utc0;
}
