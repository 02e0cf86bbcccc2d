/*
 * Describes one tab on a futures detail screen by its title, link and type string. The constants
 * are the codes that type can be compared with. They are plain strings, so comparisons must use
 * equals and match case exactly.
 */
package com.welvivia.mytoken.model.futures;

public class FuturesDetailTab {
    public static final String TYPE_INFO = "CONTRACT_DETAIL";
    public static final String TYPE_EXCHANGE = "EXCHANGE";
    public static final String TYPE_FUTURES_DATA = "FUTURES_DATA";
    public static final String TYPE_ORDER_BURST = "BURST_ORDER";
    public static final String TYPE_ORDER_UNUSUAL = "UNUSUAL_ORDER";
    public static final String TYPE_KLINE = "K_LINE";
    public static final String TYPE_DEPTH = "DEPTH";
    public static final String TYPE_BURST_WAREHOUSE = "BURST_WAREHOUSE";
    public static final String TYPE_LONG_SHORT = "LONG_SHORT";
    public static final String TYPE_CONTRACT_DEPTH = "CONTRACT_DEPTH";
    public static final String TYPE_CONTRACT_DEAL = "CONTRACT_DEAL";
    public static final String TYPE_CONTRACT_COMMISSION = "CONTRACT_COMMISSION";
    public static final String BITMEX_TOP_25 = "BITMEX_TOP_25";


    public String title;

    public String link;

    /**
     * Expected to hold one of the TYPE_ codes or BITMEX_TOP_25. Nothing here checks the value, so
     * unknown strings pass through unchanged.
     */
    public String type;

}
