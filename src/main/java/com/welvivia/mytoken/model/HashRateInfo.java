/*
 * Data holder that Gson fills by field name, except list, which comes from the JSON key show.
 * Every amount is kept as a string; tab_status is the only number.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HashRateInfo {
    public String currency_id;
    public String product_id;
    public String product_name;
    @SerializedName("show")
    public ArrayList<HashShowBean> list;
    public String hashrate;
    public String total_income;
    public String yesterday_income;
    public String extract_amount;
    public String pending_amount;
    public String gas_cost;
    public String pledge_amount;
    public String pledge_transfer;
    public String fill_hashrate;
    public String total_cost;
    public int tab_status;
}
