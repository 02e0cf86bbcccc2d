/*
 * Id and name pair, where Gson fills name from the JSON key "chinese_name"; the two-argument
 * constructor builds one directly in code.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class ProtocolTypeBean {
    public String id;
    @SerializedName("chinese_name")
    public String name;

    public ProtocolTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ProtocolTypeBean() {
    }
}
