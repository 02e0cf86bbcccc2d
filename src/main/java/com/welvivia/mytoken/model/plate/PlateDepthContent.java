/*
 * Gson model for one content entry; the JSON key "abstract" maps to mAbstract because abstract is
 * a reserved Java word.
 */
package com.welvivia.mytoken.model.plate;

import com.google.gson.annotations.SerializedName;

public class PlateDepthContent {
   public String id;

   public String title;

    @SerializedName("abstract")
   public String mAbstract;

   public String avatar;

   public String author;


    public long posted_at;

   public String link;

   public String app_link;

   public String source;

   public String photo_url;
}
