/*
 * Gson model of the exchange index response, bundling the exchange rows with the banners, filter
 * groups and FAQ link shown around them. Each field maps to the snake_case key named in its
 * annotation.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.MarketBanner;

import java.util.ArrayList;

public class ExchangeIndex {
    @SerializedName("logo")
    public ExchangPvLogo exchPvLogo;
    @SerializedName("exchange_list")
    public ArrayList<Exchange> exchangList;
    @SerializedName("faq_link")
    public String faqLink;
    @SerializedName("exchange_banner")
    public ArrayList<MarketBanner> exchangeBanner;//banner
    @SerializedName("filter_params")
    public ArrayList<ExchangeFilterGroup> filterGroupList;
    @SerializedName("exchange_watch_cnt")
    public int selfExchCount;
}
