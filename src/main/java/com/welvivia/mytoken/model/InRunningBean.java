package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Open grid orders: asks are the sell side, bids the buy side.
 */
public class InRunningBean {
    public ArrayList<RunningBean> asks;
    public ArrayList<RunningBean> bids;

    public static class RunningBean {
        public String price;
        public String amount;
    }
}
