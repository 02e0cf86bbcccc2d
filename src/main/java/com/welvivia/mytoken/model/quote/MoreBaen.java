package com.welvivia.mytoken.model.quote;

/**
 * The "more" row closing an exchange's transfers; it opens all transfers of that exchange.
 */
public class MoreBaen {
    public String title;
    public String marketId;
    public String marketName;
}
