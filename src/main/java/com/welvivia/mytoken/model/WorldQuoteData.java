/*
 * Gson wrapper whose "list" array becomes the groups of the quote page.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorldQuoteData {
    @SerializedName("list")
    public ArrayList<WorldQuoteGroup> groupList;
}
