package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class CopyTradeAccountAssetsBean extends ArrayList<CopyTradeAccountAssetsBean.Data> {
    public static class Data {
        /**
         * Account balance in USDT.
         */
        public String balance;
    }
}
