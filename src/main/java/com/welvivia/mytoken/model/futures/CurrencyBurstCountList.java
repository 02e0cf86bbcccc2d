package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * Liquidations listed by period.
 */
public class CurrencyBurstCountList {
    public ArrayList<CurrencyBurstCountBean> list;
}
