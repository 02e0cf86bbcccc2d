package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds the totals and one page of
 * commissions.
 */
public class MyLeadTradeCommissionsBean extends ArrayList<MyLeadTradeCommissionsBean.Data> {
    public static class Data {
        public String address;
        public String reward_ratio;
        public String reward_ratio_no;
        public String reward_total;
        public ArrayList<MyCommissionBean> items;
    }

    public static class MyCommissionBean {
        public long to_time;
        public String fee_reward;
        public String currency;
    }
}
