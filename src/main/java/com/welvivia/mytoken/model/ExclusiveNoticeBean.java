package com.welvivia.mytoken.model;

/**
 * An exclusive notice; updated_at is a timestamp.
 */
public class ExclusiveNoticeBean {
    public String title;
    public String description;
    public String link;
    public long updated_at;
}
