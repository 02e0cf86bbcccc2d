package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * One page of a plate's coins.
 */
public class PlateCurrencyList {
    public ArrayList<Coin> list;
}
