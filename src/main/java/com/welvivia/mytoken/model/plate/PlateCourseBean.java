package com.welvivia.mytoken.model.plate;

/**
 * One tutorial article of a sector; posted_at is a timestamp and id the article's news id.
 */
public class PlateCourseBean {
    public String id;
    public String title;
    public String photo_abstract;
    public long posted_at;
}
