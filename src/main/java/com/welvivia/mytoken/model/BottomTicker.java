package com.welvivia.mytoken.model;

/**
 * A tab of the helper billboard; key names the list, e.g. "change_up".
 */
public class BottomTicker {
    public String key;
    public String title;
    public String link;
}
