package com.welvivia.mytoken.model.searchresult;

import java.util.ArrayList;

/**
 * The results of one category (key) of a search, and its number of pages.
 */
public class ResultListBean {
    public String key;
    public ArrayList<DetailsBean> list;
    public int total_page;
}
