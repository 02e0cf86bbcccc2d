/*
 * Gson model of retweeted content: the author's numeric account id and nickname, the link, the
 * text and a list of Media items.
 */
package com.welvivia.mytoken.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetweetContent {
    @SerializedName("account")
    public int account;//用户id
    @SerializedName("link")
    public String link;//链接
    @SerializedName("content")
    public String content;//转推内容
    @SerializedName("nickname")
    public String nickname;//用户名
    @SerializedName("media")
    public List<Media> media;

}
