package com.welvivia.mytoken.model.quote;

/**
 * Followers on one day; day is in seconds.
 */
public class FollowerCountBean {
    public long day;
    public float num;
}
