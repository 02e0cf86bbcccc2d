/*
 * Groups a title and column labels with the list of OpenAmount entries parsed from JSON.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenAmountBean {

    public String title;
    public String market_name;
    public String percent_name;
    public String open_name;
    @SerializedName("list")
    public ArrayList<OpenAmount> openAmounts;
}
