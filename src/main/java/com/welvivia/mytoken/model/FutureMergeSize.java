package com.welvivia.mytoken.model;

/**
 * Bounds of the depth merge size of a futures contract.
 */
public class FutureMergeSize {
    public double min;
    public double max;
}
