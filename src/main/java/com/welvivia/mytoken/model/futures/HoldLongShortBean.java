package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * Long/short holdings of the contracts of one future symbol.
 */
public class HoldLongShortBean {
    public String future_symbol;
    public ArrayList<HoldLongShortSymbolBean> list;
}
