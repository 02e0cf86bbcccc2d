package com.welvivia.mytoken.model.futures;

/**
 * Number of liquidation orders newer than the given id.
 */
public class HasNewBurst {
    public int count;
}
