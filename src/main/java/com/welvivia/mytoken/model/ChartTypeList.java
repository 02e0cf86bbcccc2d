/*
 * Gson wrapper mapping the "category_list" JSON array to ChartType objects.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChartTypeList {
    @SerializedName("category_list")
    public ArrayList<ChartType> chartTypeList;
}
