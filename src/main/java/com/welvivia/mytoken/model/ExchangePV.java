package com.welvivia.mytoken.model;

/**
 * Traffic rating of an exchange: full filled icons followed by empty hollow ones.
 */
public class ExchangePV {
    public int full;
    public int empty;
}
