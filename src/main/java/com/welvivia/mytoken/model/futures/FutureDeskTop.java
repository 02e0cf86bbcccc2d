/*
 * Gson model for the futures desktop section, whose ObserverItem list is read from the JSON key
 * "list".
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.observer.ObserverItem;

import java.util.ArrayList;

public class FutureDeskTop {
    @SerializedName(value = "list")
    public ArrayList<ObserverItem> items;
}
