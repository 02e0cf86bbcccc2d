package com.welvivia.mytoken.model;

/**
 * Strategy description. features is a comma separated list; start_time a timestamp.
 */
public class StrateInfoBean {
    public String contents;
    public String features;
    public String period;
    public String symbol;
    public long start_time;
    public String running_days;
}
