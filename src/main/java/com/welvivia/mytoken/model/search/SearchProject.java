/*
 * JSON holder for one currency search hit, with a combined display name.
 */
package com.welvivia.mytoken.model.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchProject {
    public String id;
    public String name;
    public String symbol;
    public String logo;
    public String alias;
    @SerializedName("brief_intro")
    public String briefIntro;
    public ArrayList<String> tags;

    /**
     * Example: alias "A", name "B" and symbol "C" give "A, B (C)"; an empty alias drops "A, " and
     * an empty symbol drops " (C)".
     */
    public String getName() {
        String projectName = "";
        projectName = TextUtils.isEmpty(alias) ? "" : alias + ", ";
        projectName = projectName + name + (TextUtils.isEmpty(symbol) ? "" : " (" + symbol + ")");
        return projectName;
    }
}
