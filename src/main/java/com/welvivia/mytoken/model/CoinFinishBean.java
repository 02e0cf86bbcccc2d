package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A finished grid round with its buy and sell orders. isExpand is view state only.
 */
public class CoinFinishBean {
    public String tm;
    public String profit;
    public ArrayList<OrderBean> orders;
    public boolean isExpand;

    /**
     * order_side "1" or "4" is a buy, any other a sell. pair looks like "4BTC_USDT".
     */
    public static class OrderBean {
        public String pair;
        public String order_side;
        public String price;
        public String amount;
        public String fee;
        public String tm;
    }
}
