/*
 * Gson wrapper that maps the JSON "result" object onto MineResultInfo.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class MineResult {
    @SerializedName("result")
    public MineResultInfo mineResultInfo;
}
