package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * Value locked in DeFi: the total (numeric text, USD) and its change over 7 days in percent, the
 * most locked coins, the total's share per protocol and its history.
 */
public class LockInfoBean {
    public String value_locked;
    public double ratio;
    public ArrayList<Currency> currency;
    public Chart chart;
    public ArrayList<LockTrendBean> trend;

    /**
     * A locked coin: the amount locked and its share in percent.
     */
    public static class Currency {
        public String logo;
        public String locked;
        public double ratio;
    }

    /**
     * Value locked in the three largest protocols, numeric text in USD.
     */
    public static class Chart {
        public String maker;
        public String synthetix;
        public String compound;
    }
}
