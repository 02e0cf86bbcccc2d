package com.welvivia.mytoken.model;

/**
 * The user's state for one strategy: status 1 may try it, 2 and 4 are subscribed with left days
 * remaining.
 */
public class UserSubscribeInfo {
    public int status;
    public String left;
}
