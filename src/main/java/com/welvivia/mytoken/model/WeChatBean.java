package com.welvivia.mytoken.model;

/**
 * A WeChat user's profile, as WeChat returns it.
 */
public class WeChatBean {
    public String openid;
    public String unionid;
    public String nickname;
    public String sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
}
