/*
 * JSON holder that pairs a max_id value with the RecommendBean entries read from the "list" key.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendList {
    public int max_id;
    @SerializedName("list")
    public ArrayList<RecommendBean> recommendBeans;
}
