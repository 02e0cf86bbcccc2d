package com.welvivia.mytoken.model.news;

/**
 * A media author the user can subscribe to. source is the author's name and source_id the id the
 * subscription is kept under; isSubscribed is toggled locally when the user subscribes.
 */
public class Author {
    public int id;
    public String source;
    public String source_id;
    public String op_user_id;
    public String media_avatar;
    public int article_num;
    public int sub_num;
    public boolean isSubscribed;
}
