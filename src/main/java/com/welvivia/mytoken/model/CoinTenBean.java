package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * One page of a token's top holders, with the link to the full list.
 */
public class CoinTenBean {
    public ArrayList<HoldCoinBean> list;
    public String more_url;
}
