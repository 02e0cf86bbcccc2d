/*
 * Parses a hot search response: ad banners, logos read from the key logs, a legal currency symbol
 * and the ranked entries.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.HotSearchAdBanner;

import java.util.ArrayList;

public class HotSearchBean {
    @SerializedName("ad_list")
    public ArrayList<HotSearchAdBanner> adList;
    @SerializedName("logs")
    public HotSearchLogo logos;
    @SerializedName("legal_currency_symbol")
    public String legalCurrencySymbol;
    @SerializedName("list")
    public ArrayList<HotSearchListBean> hotSearchList;
}
