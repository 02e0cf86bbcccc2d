package com.welvivia.mytoken.model.quote;

/**
 * One price tab of a coin: the anchor (market) its prices are quoted in, and its title.
 */
public class CoinTabBean {
    public String title;
    public String market;
}
