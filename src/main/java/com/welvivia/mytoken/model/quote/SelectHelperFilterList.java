/*
 * JSON holder for the CurrencySelectHelperBean entries read from the "list" key.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelectHelperFilterList {
    @SerializedName("list")
    public ArrayList<CurrencySelectHelperBean> list;
}
