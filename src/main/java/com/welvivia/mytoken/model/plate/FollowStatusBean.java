package com.welvivia.mytoken.model.plate;

/**
 * Answer to following or unfollowing a sector; status 1 means the change was made.
 */
public class FollowStatusBean {
    public int status;
}
