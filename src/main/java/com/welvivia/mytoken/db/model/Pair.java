package com.welvivia.mytoken.db.model;

/**
 * One row of the pair table: a trading pair's name, e.g. "BTC/USDT".
 */
public class Pair {
    public String pair;
}
