package com.welvivia.mytoken.model.list.market;

import java.util.ArrayList;

/**
 * The search-popularity series of one keyword.
 */
public class SearchTrendBean {
    public String name;
    public ArrayList<SearchTrend> trend_list;
}
