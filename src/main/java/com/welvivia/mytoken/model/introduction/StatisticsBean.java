package com.welvivia.mytoken.model.introduction;

/**
 * One estimated figure of a project's funds, e.g. "Raised" and its amount.
 */
public class StatisticsBean {
    public String title;
    public String content;
}
