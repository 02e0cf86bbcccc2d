/*
 * Gson wrapper that maps the JSON "list" array to AssetData entries; the list is null when the key
 * is absent.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.coinasset.fragment.AssetData;

import java.util.ArrayList;

public class AssetDataList {
    @SerializedName("list")
    public ArrayList<AssetData> assetDataList;
}
