package com.welvivia.mytoken.model;

import com.welvivia.mytoken.model.futures.FuturesGroup;

import java.util.ArrayList;

/**
 * Futures of an exchange, split into USDT-margined and coin-margined groups.
 */
public class FuturesObjectBean {
    public ArrayList<FuturesGroup> usdt;
    public ArrayList<FuturesGroup> usd;
}
