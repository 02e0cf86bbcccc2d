/*
 * Gson model for a detail page's chart section: a jump title, its chart categories and an index
 * flag.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DetailChart {
    @SerializedName("jump_title")
    public String title;
    @SerializedName("category_list")
    public ArrayList<ChartType> charTypes;
    public boolean isIndex;
}
