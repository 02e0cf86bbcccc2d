/*
 * Wraps the wiki items that Gson reads from the JSON key list.
 */
package com.welvivia.mytoken.model.wiki;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WikiProList {
    @SerializedName("list")
    public ArrayList<WikiPro> wikiProList;
}
