package com.welvivia.mytoken.model.introduce;

/**
 * The token section of a coin's fundraising: a caption and its HTML content.
 */
public class TokenBean {
    public String caption;
    public String content;
}
