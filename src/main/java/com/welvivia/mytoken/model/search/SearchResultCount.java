/*
 * JSON holder pairing a keyword with its total hit count, which is kept as a string.
 */
package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchResultCount {
    public String keyword;
    @SerializedName("total_count")
    public String totalCount;
}
