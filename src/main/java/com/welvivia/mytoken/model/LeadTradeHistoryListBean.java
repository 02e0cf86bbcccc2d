package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A top-level JSON array whose first element is the list of history orders.
 */
public class LeadTradeHistoryListBean extends ArrayList<ArrayList<LeadTradeHistoryListBean.LeadTradeHistoryBean>> {

    /**
     * order_status 3 or 4 and order_direction 1 to 4 are codes; amounts stay text.
     */
    public static class LeadTradeHistoryBean {
        public String contract_code;
        public int order_status;
        public int order_direction;
        public String leverage;
        public long updated;
        public String size_eq;
        public String trade_size_eq;
        public String trade_avg_price;
        public String profit;
        public String profit_rate;
    }
}
