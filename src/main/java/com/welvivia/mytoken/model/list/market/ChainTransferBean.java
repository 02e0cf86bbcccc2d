package com.welvivia.mytoken.model.list.market;

/**
 * One point of an on-chain transfer series: a timestamp and the value at that time.
 */
public class ChainTransferBean {
    public long ts;
    public float rate;
}
