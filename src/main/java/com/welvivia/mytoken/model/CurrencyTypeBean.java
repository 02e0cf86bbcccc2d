package com.welvivia.mytoken.model;

/**
 * A currency whose wallet address can be added to an asset book.
 */
public class CurrencyTypeBean {
    public String currency_type;
    public String logo;
}
