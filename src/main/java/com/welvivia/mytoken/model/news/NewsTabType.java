package com.welvivia.mytoken.model.news;

/**
 * A media tab configured by the server; id is sent when loading the tab's news.
 */
public class NewsTabType {
    public int id;
}
