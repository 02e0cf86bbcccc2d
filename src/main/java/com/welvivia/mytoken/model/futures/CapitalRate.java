/*
 * Gson model for the funding-rate section: a title, a FAQ title and the rate entries read from
 * "capital_rate".
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CapitalRate {
    public String title;
    public String title_faq;
    @SerializedName(value = "capital_rate")
    public ArrayList<CapitalRateBean> capitalRateBeans;
}
