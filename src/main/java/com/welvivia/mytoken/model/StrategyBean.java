package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A strategy in the strategy square. Incomes are percents in text, "-" leading for a loss.
 */
public class StrategyBean {
    public String strategy_id;
    public String currency_on_market_id;
    public String name;
    public String symbol;
    public String type;
    public String status;
    public String running_time;
    public String subscribe;
    public String monthly_income;
    public String cumulative_revenue;
    public String maximum_retracement;
    public String current_price;
    public String origin_price;
    public String unit_price;
    public String trial_days;
    public String amount;
    public ArrayList<TrendListBean> trend_list;
}
