package com.welvivia.mytoken.model.futures;

/**
 * Number of analysts expecting the market to rise and to fall.
 */
public class ViewPointBean {
    public int up;
    public int down;
}
