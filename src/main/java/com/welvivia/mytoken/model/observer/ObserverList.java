/*
 * Gson wrapper that maps a JSON "list" array to ObserverItem objects.
 */
package com.welvivia.mytoken.model.observer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObserverList {
    @SerializedName("list")
    public ArrayList<ObserverItem> itemList;
}
