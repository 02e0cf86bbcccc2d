/*
 * Pairs a reason id with its text, which is read from the JSON key name, plus a local check flag.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class NewsMagicReason {

    public String id;

    @SerializedName("name")
    public String msg;

    public boolean isChecked;

    public NewsMagicReason() {
    }

    public NewsMagicReason(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }
}
