/*
 * Search settings from the server config: a category list and a guide, filled by Gson.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigSearch {

    @SerializedName("category_list")
    public ArrayList<SearchCategory> categoryList;
    @SerializedName("guide")
    public SearchGuide searchGuide;


}
