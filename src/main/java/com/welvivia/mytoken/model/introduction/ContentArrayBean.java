package com.welvivia.mytoken.model.introduction;

/**
 * One ranking a coin appears in. tab_type and type pick the list the ranking opens.
 */
public class ContentArrayBean {
    public String desc;
    public String tab_type;
    public String type;
}
