/*
 * Collects the lists one response carries: selection helper entries, trading history, in/out
 * analyses, order monitor entries and ad banners, plus links for two of those sections.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

public class CurrencyHelperAll {

    @SerializedName("currencyselecthelperlist")
    public ArrayList<CurrencySelectHelperBean> selectHelperBeans;
    @SerializedName("tradinghistorylist")
    public ArrayList<TradingHistoryBean> tradingHistoryBeans;
    @SerializedName("io_analyses")
    public ArrayList<IoAnalysesBean> ioAnalysesBeans;
    @SerializedName("io_analyses_link")
    public String ioAnalysesLink;
    /**
     * Order monitor entries reuse the IoAnalysesBean type.
     */
    @SerializedName("ordermonitorlist")
    public ArrayList<IoAnalysesBean> orderMonitorBeans;
    @SerializedName("order_monitor_link")
    public String orderMonitorLink;
    @SerializedName("advertisewebplace_list")
    public ArrayList<AdBanner> adList;

}
