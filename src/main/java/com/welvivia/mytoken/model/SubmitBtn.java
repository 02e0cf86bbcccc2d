package com.welvivia.mytoken.model;

/**
 * The "submit" button under a project or search result: its caption and where it leads.
 */
public class SubmitBtn {
    public String title;
    public String link;
}
