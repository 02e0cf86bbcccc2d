package com.welvivia.mytoken.model.introduction;

/**
 * One event of a coin: when it happened and what happened.
 */
public class DynamicListBean {
    public String time;
    public String trend;
}
