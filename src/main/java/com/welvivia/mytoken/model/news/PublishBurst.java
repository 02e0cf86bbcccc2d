package com.welvivia.mytoken.model.news;

/**
 * Answer to publishing a news tip; res tells whether it was accepted.
 */
public class PublishBurst {
    public boolean res;
}
