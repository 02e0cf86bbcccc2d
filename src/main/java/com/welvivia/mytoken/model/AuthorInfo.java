package com.welvivia.mytoken.model;

/**
 * Author of a flash news item or point. is_sub is 1 when the user has subscribed.
 */
public class AuthorInfo {
    public String id;
    public String nick_name;
    public String avatar;
    public int is_sub;

    public boolean isSubscribe() {
        return is_sub == 1;
    }
}
