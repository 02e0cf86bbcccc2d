package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * Titled long/short block, one row per contract.
 */
public class LongShort {
    public String title;
    public ArrayList<LongShortBean> list;
}
