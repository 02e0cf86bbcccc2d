/*
 * Wraps the JSON array under the key list as AdBanner objects.
 */
package com.welvivia.mytoken.model.banner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdBannerList {

    @SerializedName("list")
    public ArrayList<AdBanner> bannerList;
}
