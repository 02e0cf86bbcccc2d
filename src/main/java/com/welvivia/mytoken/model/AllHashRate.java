/*
 * Gson model for hash-rate statistics with a list of items to show; getTextColor picks the text
 * colour for the income.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class AllHashRate {

    public String total_hashrate;
    public String block_height;
    public String income;
    public String price;
    public String gas_cost;
    public String increase;

    @SerializedName("show")
    public ArrayList<HashShowBean> list;

    /**
     * No income gives the title colour; a positive increase gives red when User.isRedUp() and
     * green otherwise, zero or negative the reverse, and an empty increase the title colour.
     */
    public int getTextColor() {
        if (income == null) {
            return ResourceUtils.getColor(R.color.text_title);
        }
        if (!TextUtils.isEmpty(increase)) {
            if (Double.parseDouble(increase) > 0) {
                return User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            }
            return User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return ResourceUtils.getColor(R.color.text_title);
        }
    }
}
