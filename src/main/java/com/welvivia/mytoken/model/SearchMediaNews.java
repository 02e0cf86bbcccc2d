package com.welvivia.mytoken.model;

/**
 * A hot-searched article.
 */
public class SearchMediaNews {
    public String id;
    public String title;
}
