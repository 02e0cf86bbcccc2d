/*
 * Holds one page of news results as mapped by Gson: the paging totals and the News items
 * themselves.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class NewsData {

    @SerializedName("total_count")
    public int totalCount;//总记录数
    @SerializedName("total_page")
    public int totalPage;//总页数
    @SerializedName("list")
    public ArrayList<News> newsList;//新闻列表
}
