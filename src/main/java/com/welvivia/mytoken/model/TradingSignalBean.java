package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Signal page of a strategy, and the answer to orders and payments (order_id).
 */
public class TradingSignalBean {
    public String order_id;
    public StrategyInfo strategy_info;
    public StrategyTop strategy_top;
    public ArrayList<StrategyList> strategy_list;
    public ArrayList<ProductList> product_list;
    public UserSubscribeInfo user_subscribe_info;
}
