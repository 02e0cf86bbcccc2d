package com.welvivia.mytoken.model.quote;

/**
 * Commits on one day; time is in seconds.
 */
public class GitHubOneMonthBean {
    public long time;
    public float commit_total;
}
