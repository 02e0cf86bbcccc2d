/*
 * Holds a mining result. getSucMsg builds text like "+5 ABC" from amount and symbol, and
 * concatenation prints "null" for a missing value.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.news.MineInfo;

public class MineResultInfo {
    public String name;
    public String symbol;
    public String amount;
    @SerializedName("mine_info")
    public MineInfo mineInfo;

    public String getSucMsg() {
        return "+" + amount + " " + symbol;
    }
}
