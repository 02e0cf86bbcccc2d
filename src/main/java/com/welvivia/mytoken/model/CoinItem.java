package com.welvivia.mytoken.model;

/**
 * A row of a coin's detail list; type tells what it holds.
 */
public class CoinItem {
    public Type type;
    public Market market;

    public enum Type {
        MARKET
    }
}
