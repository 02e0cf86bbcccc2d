/*
 * Top-level Gson payload for the long-versus-short section: the comparison items, plus a title,
 * FAQ text, an info link and its description.
 */
package com.welvivia.mytoken.model.globalmarket;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LongVsShort {
    @SerializedName("list")
    public ArrayList<LongShortItem> itemList;//数据列表
    public String link;//infowebpage
    public String title;
    @SerializedName("title_faq")
    public String faq;
    @SerializedName("link_desc")
    public String linkDes;


}
