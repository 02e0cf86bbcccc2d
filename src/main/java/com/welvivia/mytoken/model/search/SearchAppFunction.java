/*
 * Plain JSON holder for one app-function search hit, with the img_url key mapped onto imgUrl.
 */
package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchAppFunction {
    public String id;
    public String name;
    public String deeplink;
    @SerializedName("img_url")
    public String imgUrl;
    public String description;
}
