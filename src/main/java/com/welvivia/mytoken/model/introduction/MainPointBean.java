package com.welvivia.mytoken.model.introduction;

/**
 * One key point, a title and its description.
 */
public class MainPointBean {
    public String title;
    public String desc;
}
