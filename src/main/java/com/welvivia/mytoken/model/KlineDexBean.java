package com.welvivia.mytoken.model;

/**
 * One point of the DEX trend; values stay text.
 */
public class KlineDexBean {
    public String time;
    public String volumefrom;
    public String lockedfrom;
}
