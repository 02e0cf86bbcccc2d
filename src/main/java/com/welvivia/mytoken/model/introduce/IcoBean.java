package com.welvivia.mytoken.model.introduce;

/**
 * One row of a coin's ICO facts: a caption and its HTML content.
 */
public class IcoBean {
    public String caption;
    public String content;
}
