/*
 * Gson model for the futures top section: a list of top currencies, a market sentiment object and
 * a list of OTC premium entries, each under its own JSON key.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FutureTopBean {
    @SerializedName(value = "top_currencys")
    public ArrayList<TopCurrencysBean> topCurrencysBeans;
    @SerializedName(value = "market_sentiment_index")
    public SentimentBean sentimentBean;
    @SerializedName(value = "OTC_premium")
    public ArrayList<OTCPremiumBean> otcPremiumBeans;
}
