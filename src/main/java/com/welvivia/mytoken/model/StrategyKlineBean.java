package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Candles of a strategy's pair together with the strategy's signals in that period.
 */
public class StrategyKlineBean {
    public ArrayList<KlineBean> kline;
    public ArrayList<StrategyList> strategy_list;
}
