package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

/**
 * The indices of one group, titled with the group's name.
 */
public class ClassifyIndexBean {
    public String title;
    public ArrayList<IndexListBean> indexList;
}
