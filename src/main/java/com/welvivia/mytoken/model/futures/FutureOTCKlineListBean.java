package com.welvivia.mytoken.model.futures;

import java.util.ArrayList;

/**
 * One page of a price-difference line, newest point first.
 */
public class FutureOTCKlineListBean {
    public ArrayList<FutureOTCKlineBean> kline;
}
