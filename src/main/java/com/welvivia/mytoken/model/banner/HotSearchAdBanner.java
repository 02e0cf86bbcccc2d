/*
 * Gson model for a banner whose imageUrl is filled from the img_key JSON key.
 */
package com.welvivia.mytoken.model.banner;

import com.google.gson.annotations.SerializedName;

public class HotSearchAdBanner {
    public String id;
    @SerializedName("img_key")
    public String imageUrl;
    public String img_jump_url;
}
