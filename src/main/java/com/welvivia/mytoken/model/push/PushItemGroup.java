/*
 * Gson model for a named group, with its "Id" and the PushItem entries from its "items" array.
 */
package com.welvivia.mytoken.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PushItemGroup {
    @SerializedName("Id")
    public String id;

    @SerializedName("Name")
    public String name;

    @SerializedName("items")
    public ArrayList<PushItem> itemList;
}
