package com.welvivia.mytoken.model;

/**
 * A withdrawal of mined coins. status 0 is not extracted, 1 processing, 2 extracted; time is a
 * timestamp.
 */
public class ExtractRecordBean {
    public String num;
    public String symbol;
    public int status;
    public long time;
}
