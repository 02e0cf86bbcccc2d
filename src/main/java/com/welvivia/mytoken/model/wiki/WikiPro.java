/*
 * Describes one wiki item whose keyword decides its kind; each check compares the keyword exactly,
 * so a null or unknown keyword makes all three false.
 */
package com.welvivia.mytoken.model.wiki;

import com.google.gson.annotations.SerializedName;

public class WikiPro {
    public String id;
    @SerializedName("object_id")
    public String objectId;
    public String name;
    public String logo;
    public String keyword;

    public boolean isCurrency() {
        return "currency".equals(keyword);
    }

    public boolean isExchange() {
        return "exchange".equals(keyword);
    }

    public boolean isCapital() {
        return "capital".equals(keyword);
    }
}
