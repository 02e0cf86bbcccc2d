package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class MyLeadTradeOverviewBean extends ArrayList<MyLeadTradeOverviewBean.Data> {
    public static class Data {
        public long ts;
        public String reward_current;
        public String reward_total;
        public String follows_current;
        public String follows_total;
        public String follow_asset_current;
    }
}
