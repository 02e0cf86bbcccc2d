package com.welvivia.mytoken.model.news;

/**
 * A category a news item is filed under.
 */
public class NewsCategory {
    public String name;
}
