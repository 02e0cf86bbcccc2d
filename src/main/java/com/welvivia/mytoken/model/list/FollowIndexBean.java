package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

/**
 * The indices the user follows, and the indices recommended to follow.
 */
public class FollowIndexBean {
    public ArrayList<IndexListBean> list;
    public ArrayList<IndexListBean> recommend_list;
}
