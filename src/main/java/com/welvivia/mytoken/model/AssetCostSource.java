/*
 * Plain Gson model of a cost source that maps cost_type and the default and selected image URLs
 * onto differently named fields.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class AssetCostSource {
    public String id;
    public String name;
    public int weight;
    @SerializedName("cost_type")
    public int type;
    @SerializedName("default_img_url")
    public String imgNormal;
    @SerializedName("selected_img_url")
    public String imgSelected;
}
