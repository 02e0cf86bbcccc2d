/*
 * Gson wrapper mapping the JSON "list" array to PushItemGroup objects.
 */
package com.welvivia.mytoken.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PushItemGroupList {
    @SerializedName("list")
    public ArrayList<PushItemGroup> groupList;
}
