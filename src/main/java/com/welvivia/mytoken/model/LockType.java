package com.welvivia.mytoken.model;

/**
 * A lock-up category to filter by.
 */
public class LockType {
    public String title;
}
