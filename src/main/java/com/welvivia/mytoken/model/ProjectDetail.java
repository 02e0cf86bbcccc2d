/*
 * Gson target for a project detail payload, mapping "content" to sections, "rates" to rate rows
 * and "data_supplement" to a submit button.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectDetail {
    public String logo;
    public String name;
    public String alias;
    public String symbol;
    @SerializedName("content")
    public ArrayList<ProjectSection> projectSectionList;
    public ArrayList<CoinTag> tags;
    @SerializedName("ico_status")
    public String iconStatus;
    @SerializedName("data_supplement")
    public SubmitBtn submitBtn;
    @SerializedName("rates")
    public ArrayList<ProjectContent> rateList;

    public String getName() {
        // Joins name and symbol, so "Bitcoin" and "BTC" give "Bitcoin(BTC)".
        return name + "(" + symbol + ")";
    }
}
