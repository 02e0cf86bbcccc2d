package com.welvivia.mytoken.model;

/**
 * A notice shown once on the main screen.
 */
public class MainNotifyBean {
    public String title;
    public String description;
    public String link;
}
