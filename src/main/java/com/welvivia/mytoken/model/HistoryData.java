/*
 * Price-history response for one coin: names, title strings, an average or start price object
 * under the JSON key average_or_start_price, and a history price object. It also builds a display
 * name.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class HistoryData {
    public String alias;
    public String symbol;
    public String currency_id;
    public String name;
    public String title_highest_price;
    public String title_lowest_price;
    public String title_history_span;

    @SerializedName("average_or_start_price")
    public AveragePriceBean averagePriceBean;
    public HistoryDataBean history_price;

    //币名称在前面加入简称
    public String getName() {
        // Alias "BTC", name "Bitcoin" and symbol "BTC" give "BTC,Bitcoin(BTC)". An empty alias
        // leaves a leading comma, which the next step removes, giving "Bitcoin(BTC)".
        String name = (alias + "," + this.name + "(" + symbol + ")").trim();
        if (name.startsWith(",")) {
            name = name.substring(1);
        }
        return name;
    }
}
