package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

/**
 * Every index, one inner list per group.
 */
public class TotalIndexBean {
    public ArrayList<ArrayList<IndexListBean>> list;
}
