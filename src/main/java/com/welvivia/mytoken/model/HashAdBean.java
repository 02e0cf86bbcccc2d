/*
 * Data holder for an ad entry; Gson fills imageUrl from the JSON key img_url and the other fields
 * by name.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class HashAdBean {

    public String id;

    public String currency_id;

    public String symbol;

    public String link;

    @SerializedName("img_url")
    public String imageUrl;
}
