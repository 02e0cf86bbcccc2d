/*
 * JSON holder for one news search hit whose description line joins the posting day and the author.
 */
package com.welvivia.mytoken.model.search;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchNews {
    public String id;
    public String title;
    public String author;
    public String source;
    @SerializedName("posted_at")
    public long postedAt;
    public String link;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * postedAt holds seconds; multiplying by 1000 gives the milliseconds that Date expects.
     */
    public String getDes() {
        return dateFormat.format(new Date(postedAt * 1000)) + " " + author;
    }
}
