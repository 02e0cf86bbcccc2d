/*
 * Gson wrapper that reads the JSON "ad_list" array into a list of AdBanner entries.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

public class LoginBannerBean {
    @SerializedName("ad_list")
    public ArrayList<AdBanner> adList;
}
