package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds one page of closed positions.
 */
public class MyCopyTradeFinishedPositionListBean extends ArrayList<MyCopyTradeFinishedPositionListBean.Data> {
    public static class Data {
        public ArrayList<MyCopyTradeFinishedPositionBean> items;
    }

    public static class MyCopyTradeFinishedPositionBean {
        public String contract_code;
        public int order_status;
        public int order_direction;
        public String leverage;
        /**
         * "crossed" or isolated.
         */
        public String margin_mode;
        public long created;
        public String size_eq;
        public String trade_avg_price;
    }
}
