/*
 * Holds server-provided text; here only the login tips remark.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class ConfigText {
    @SerializedName("login_tips")
    public ConfigTextRemark loginTips;
}
