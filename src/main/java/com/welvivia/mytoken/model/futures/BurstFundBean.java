/*
 * Gson model that pairs a title with the burst entries read from the JSON key "list".
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BurstFundBean {
    public String title;
    @SerializedName(value = "list")
    public ArrayList<BurstBean> burstBeans;
}
