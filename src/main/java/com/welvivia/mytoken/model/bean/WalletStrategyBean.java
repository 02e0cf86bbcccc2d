package com.welvivia.mytoken.model.bean;

import java.util.List;

/**
 * Total value of the user's bot assets, with one entry per asset kind.
 */
public class WalletStrategyBean extends WalletTotalBean {
    public List<DataBean> assets_list;

    public static class DataBean {
        /**
         * Asset kind; 4 and 9 are the contract kinds the wallet screens show.
         */
        public int type;
        public double total_cny;
        public double total_btc;
    }
}
