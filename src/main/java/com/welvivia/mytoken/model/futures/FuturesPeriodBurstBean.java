package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * Liquidations over one period, by exchange and by coin.
 */
public class FuturesPeriodBurstBean {
    public ArrayList<CurrencyBurstCountBean> futures_burst_market;
    public ArrayList<CurrencyBurstCountBean> futures_burst_symbol;
}
