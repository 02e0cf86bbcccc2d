/*
 * Gson wrapper for the NewsFlash items under the JSON key list.
 */
package com.welvivia.mytoken.model.newsflash;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsFlashList {
    @SerializedName("list")
    public ArrayList<NewsFlash> newsList;

}
