package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Trend series: the DeFi ones (kline_*) or the NFT ones (volume, volumefrom, average_price).
 */
public class DeFiTrendBean {
    public ArrayList<KlineDexBean> kline_dex;
    public ArrayList<KlineLoanBean> kline_loan;
    public ArrayList<LockCoinBean> kline_lock;
    public ArrayList<LockCoinBean> volume;
    public ArrayList<LockCoinBean> volumefrom;
    public ArrayList<LockCoinBean> average_price;
}
