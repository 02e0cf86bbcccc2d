/*
 * Gson model for one asset book's id, name and its list of item records.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetBookItemList {

    @SerializedName("asset_book_id")
    public String bookId;
    @SerializedName("asset_book_name")
    public String bookName;
    @SerializedName("list")
    public ArrayList<AssetItemRecord> assetList;
}
