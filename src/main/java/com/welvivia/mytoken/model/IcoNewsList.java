/*
 * Gson wrapper that reads the JSON "list" array into ProjectNews entries.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IcoNewsList {
    @SerializedName("list")
    public ArrayList<ProjectNews> newsList;
}
