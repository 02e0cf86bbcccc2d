package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The wallet addresses added for one currency.
 */
public class WalletAddedList {
    public String currency_type;
    public ArrayList<WalletBean> list;
}
