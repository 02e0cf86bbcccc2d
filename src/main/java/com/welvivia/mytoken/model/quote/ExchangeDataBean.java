package com.welvivia.mytoken.model.quote;

/**
 * On how many exchanges a coin trades, in all and among the top ten.
 */
public class ExchangeDataBean {
    public DataList list;

    public static class DataList {
        public ExchangeData exchangedata;
    }

    public static class ExchangeData {
        public String market_count;
        public String market_top10_count;
    }
}
