package com.welvivia.mytoken.model;

/**
 * A price alert message of a pair; created_at is a timestamp.
 */
public class KeyQuoteBean {
    public String title;
    public String content;
    public String pair_id;
    public long created_at;
}
