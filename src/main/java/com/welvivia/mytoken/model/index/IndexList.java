/*
 * Gson wrapper mapping the JSON "list" array to Index objects.
 */
package com.welvivia.mytoken.model.index;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IndexList {
    @SerializedName("list")
    public ArrayList<Index> indexList;
}
