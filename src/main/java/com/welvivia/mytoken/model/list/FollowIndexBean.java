package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

/**
 * The indices the user follows.
 */
public class FollowIndexBean {
    public ArrayList<IndexListBean> list;
}
