package com.welvivia.mytoken.model;

/**
 * A strategy the user subscribed to. subscribe_status "1" is active.
 */
public class SubscriptionListBean {
    public String strategy_id;
    public String pair_id;
    public String name;
    public String symbol;
    public String type;
    public String market_name;
    public String subscribe_status;
    public String subscribe_num;
    public String subscribe_days;
    public String running_days;
    /**
     * A fraction, e.g. "0.05" for 5%.
     */
    public String income_rate;
    public NewSign new_sign;
    public NewSign last_sign;
}
