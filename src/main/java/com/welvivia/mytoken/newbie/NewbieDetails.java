package com.welvivia.mytoken.newbie;

/**
 * A help article: its title and its body as html, which may embed videos.
 */
public class NewbieDetails {
    public String title;
    public String content;
}
