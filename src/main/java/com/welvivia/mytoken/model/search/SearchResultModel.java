/*
 * Top-level search response: a category, its result groups, per-keyword counts, and a button
 * object read from the data_supplement key.
 */
package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.SubmitBtn;

import java.util.ArrayList;

public class SearchResultModel {
    public String category;
    public ArrayList<SearchResult> searchResults;
    public ArrayList<SearchResultCount> countList;
    @SerializedName("data_supplement")
    public SubmitBtn submitBtn;
}
