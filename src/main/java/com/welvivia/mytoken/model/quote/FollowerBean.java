package com.welvivia.mytoken.model.quote;

import java.util.ArrayList;

/**
 * The follower history of a coin on one network, e.g. "twitter".
 */
public class FollowerBean {
    public String name;
    public ArrayList<FollowerCountBean> counts;
}
