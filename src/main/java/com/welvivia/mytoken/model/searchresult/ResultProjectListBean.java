package com.welvivia.mytoken.model.searchresult;

import java.util.ArrayList;

/**
 * The ids of the projects one search category found.
 */
public class ResultProjectListBean {
    public ArrayList<String> list;
}
