package com.welvivia.mytoken.model.introduction;

/**
 * One research report or discussion. Discussions show names and titles with a time in
 * milliseconds; reports show name and title.
 */
public class CoinReportChildrenBean {
    public String name;
    public String title;
    public String names;
    public String titles;
    public String link;
    public long time;
}
