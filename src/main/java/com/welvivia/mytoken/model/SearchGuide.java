/*
 * Gson model of a search guide; annotations map the snake_case keys to fields, while title matches
 * its key by name.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class SearchGuide{

    public String title;
    @SerializedName(value = "category_id")
    public String categoryId;
    @SerializedName(value = "category_keyword")
    public String categoryKey;
    @SerializedName(value = "search_query")
    public String searchKey;
}
