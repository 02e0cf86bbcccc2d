package com.welvivia.mytoken.model.news;

import java.util.ArrayList;

/**
 * One page of articles. An author's page also carries the author and whether the user subscribes
 * to them; total_count is the number of articles in all pages.
 */
public class AuthorArticleList {
    public ArrayList<News> list;
    public int total_count;
    public Author author_info_list;
    public boolean my_subscribe_status;
}
