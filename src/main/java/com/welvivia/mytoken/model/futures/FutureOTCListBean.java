package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * The price differences of one future symbol, with the help text that explains them.
 */
public class FutureOTCListBean {
    public String future_symbol;
    public String future_otc_qa;
    public ArrayList<FutureOTCBean> list;
}
