/*
 * Gson data holder for an account profile; nick_name and heading_url map to camel-case fields, and
 * verifyStatus holds a numeric status.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class AccountWeChatBean {

    public String unionid;
    @SerializedName("nick_name")
    public String nickName;
    public String sex;

    public String province;
    public String city;
    public String country;
    @SerializedName("heading_url")
    public String headingUrl;
    public String openId;
    public String language;
    public int verifyStatus;
}
