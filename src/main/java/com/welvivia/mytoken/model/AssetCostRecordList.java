/*
 * Gson wrapper that maps the JSON "list" array to AssetCostRecord entries; the list is null when
 * the key is absent.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetCostRecordList {
    @SerializedName("list")
    public ArrayList<AssetCostRecord> recordList;
}
