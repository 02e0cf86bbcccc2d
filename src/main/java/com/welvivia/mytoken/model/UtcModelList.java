/*
 * Gson target whose "list" array becomes UtcModel entries, alongside a description string.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UtcModelList {
    @SerializedName("list")
    public ArrayList<UtcModel> utcModelList;
    public String description;
}
