/*
 * Gson target for a wiki entry: identity, logo, tag strings and its module tabs, parsed from
 * "module_category" into WikiCategory objects.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WikiInfo {
    public String id;
    public String name;
    public String logo;
    public ArrayList<String> tags;
    //1简介 2项目数据 3相关讨论
    @SerializedName("module_category")
    public ArrayList<WikiCategory> detailList;
}
