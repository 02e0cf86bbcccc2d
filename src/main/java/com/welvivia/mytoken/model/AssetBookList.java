/*
 * Gson wrapper for the list of asset books.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetBookList {

    @SerializedName("list")
    public ArrayList<AssetBook> assetBookList;
}
