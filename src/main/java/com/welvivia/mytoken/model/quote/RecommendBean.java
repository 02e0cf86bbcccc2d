package com.welvivia.mytoken.model.quote;

/**
 * A coin on a market recommended for an empty watchlist.
 */
public class RecommendBean {
    public String market_id;
    public String com_id;
    public String pair;
    public String name;
    public String market_name;
    public String market_alias;

    /**
     * market_id and com_id joined with an underscore, the key a group add takes: "12" and "5"
     * give "12_5".
     */
    public String getKey() {
        return market_id + "_" + com_id;
    }
}
