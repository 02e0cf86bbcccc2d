package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds the profit line.
 */
public class LeadTradeProfitLineListBean extends ArrayList<LeadTradeProfitLineListBean.Data> {
    public static class Data {
        public ArrayList<LeadTradeProfitLineBean> items;
    }

    /**
     * One point; profit_ratio is a fraction.
     */
    public static class LeadTradeProfitLineBean {
        public long time_window;
        public String profit_total;
        public String profit_ratio;
    }
}
