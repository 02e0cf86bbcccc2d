/*
 * One announcement entry, holding its title and its link.
 */
package com.welvivia.mytoken.model;

public class AnnouncementBean {
    public String title;
    public String link;
}
