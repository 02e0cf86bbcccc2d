package com.welvivia.mytoken.model.quote;

/**
 * Value locked at one time: the USD value as numeric text and the share in percent.
 */
public class LockTrendBean {
    public long period;
    public String value_locked;
    public double ratio;
}
