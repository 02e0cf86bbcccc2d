package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * The price tabs of a coin.
 */
public class CoinTabList {
    public ArrayList<CoinTabBean> list;
}
