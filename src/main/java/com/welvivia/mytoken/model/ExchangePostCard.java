package com.welvivia.mytoken.model;

/**
 * A post of an exchange; posted_at is a timestamp.
 */
public class ExchangePostCard {
    public String exchange_name;
    public String logo;
    public String title;
    public String link;
    public long posted_at;
}
