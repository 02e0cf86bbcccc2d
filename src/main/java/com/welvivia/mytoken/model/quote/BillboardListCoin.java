package com.welvivia.mytoken.model.quote;

import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

/**
 * One page of a ranking's coins.
 */
public class BillboardListCoin {
    public ArrayList<Coin> list;
}
