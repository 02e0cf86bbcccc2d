package com.welvivia.mytoken.model.list.market;

import com.welvivia.mytoken.model.list.RainBowBean;

import java.util.ArrayList;

/**
 * The series of an index chart: the index itself, BTC's price over the same points and, for the
 * rainbow chart, its colour bands.
 */
public class MarketIndexBean {
    public ArrayList<MarketTrendBean> kline;
    public ArrayList<MarketTrendBean> btc_trends;
    public ArrayList<RainBowBean> rainbow;
}
