package com.welvivia.mytoken.model.introduction;

import com.welvivia.mytoken.model.introduce.TeamListBean;

import java.util.ArrayList;

/**
 * A coin's core team under a title.
 */
public class TeamBean {
    public String title;
    public ArrayList<TeamListBean> list;
}
