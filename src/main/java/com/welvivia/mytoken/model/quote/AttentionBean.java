package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * The community and developer attention a coin gets: follower counts on each network, its
 * repository figures, the commit history of the last month and the follower history per network.
 */
public class AttentionBean {
    public Detail detail;
    public History history;
    public ArrayList<FollowerBean> followers;

    /**
     * Current figures as display text; repo_updated_at is a timestamp, 0 when unknown.
     */
    public static class Detail {
        public String twitter_num;
        public String reddit_num;
        public String facebook_num;
        public String wei_bo_num;
        public String watch;
        public String contributor;
        public String star;
        public String fork;
        public String commit_total;
        public String commit_one_month;
        public long repo_updated_at;
    }

    /**
     * Commits per day over the last month.
     */
    public static class History {
        public ArrayList<GitHubOneMonthBean> one_month;
    }
}
