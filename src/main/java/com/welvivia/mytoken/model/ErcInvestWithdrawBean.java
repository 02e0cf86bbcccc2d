package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Exchange inflows and outflows of a token; the first topdata element is its summary.
 */
public class ErcInvestWithdrawBean {
    public ArrayList<TopData> topdata;
    public ArrayList<MarkData> list;

    public static class TopData {
        public String symbol;
        public String circulation;
        public String inmarket;
        public String inrate;
    }
}
