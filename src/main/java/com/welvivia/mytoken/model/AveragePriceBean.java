/*
 * Holds one key and one value string, read from JSON fields k and v.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class AveragePriceBean {

    @SerializedName("k")
    public String key;
    @SerializedName("v")
    public String value;
}
