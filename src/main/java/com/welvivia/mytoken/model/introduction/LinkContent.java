package com.welvivia.mytoken.model.introduction;

/**
 * One related link of a coin, with its icon.
 */
public class LinkContent {
    public String title;
    public String img;
    public String link;
}
