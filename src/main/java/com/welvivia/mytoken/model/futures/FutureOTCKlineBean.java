package com.welvivia.mytoken.model.futures;

/**
 * One point of a price-difference line: a timestamp and the difference at that time.
 */
public class FutureOTCKlineBean {
    public long time;
    public float value;
}
