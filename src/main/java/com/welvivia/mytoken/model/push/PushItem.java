/*
 * Push subscription entry that adds display and grouping fields to PushStatus. The constructor
 * marks it as not a source, and isContais does a case-insensitive search.
 */
package com.welvivia.mytoken.model.push;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PushItem extends PushStatus {
    @SerializedName("Name")
    public String name;

    @SerializedName("desc")
    public String desc;

    public String description;

    public boolean isFirst;

    public String groupName;

    @SerializedName("has_child")
    public boolean hasChild;

    public PushItem() {
        isSource = false;
    }

    /**
     * Matches when the name starts with the query or the description contains it. For example,
     * "bt" matches the name "BTC". A null query throws.
     */
    public boolean isContais(String item) {
        if (!TextUtils.isEmpty(name) && name.toLowerCase().startsWith(item.toLowerCase())) {
            return true;
        }
        return !TextUtils.isEmpty(description) && description.toLowerCase().contains(item.toLowerCase());
    }
}
