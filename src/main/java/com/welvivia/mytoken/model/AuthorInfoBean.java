package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Author page header. is_subscribe is 1 when the user has subscribed; tag_list holds groups of
 * certification tags.
 */
public class AuthorInfoBean {
    public String nick_name;
    public String avatar;
    public String intro;
    public int is_subscribe;
    public String news_flash_num;
    public String article_num;
    public String sub_num;
    public ArrayList<ArrayList<String>> tag_list;
}
