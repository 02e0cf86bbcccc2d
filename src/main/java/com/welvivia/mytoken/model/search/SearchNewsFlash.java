package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * One flash news item found by a search; publishedAt is a timestamp. isExpandable is the row's
 * own state, set while the full content is shown.
 */
public class SearchNewsFlash {
    public String title;
    public String content;
    @SerializedName("published_at")
    public long publishedAt;
    @SerializedName("source_name")
    public String sourceName;
    public boolean isExpandable;
}
