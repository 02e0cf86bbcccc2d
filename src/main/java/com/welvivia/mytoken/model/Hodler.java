/*
 * Holder statistics for a coin. Gson fills the address count with its change, the quantity and
 * percent held by the top 10, 30, 50 and 100 addresses with yesterday's percents, two address
 * lists and a chart data stream. All counts are kept as strings.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Hodler {
    public String currency_id;
    public String is_deleted;
    public String id;
    public String address_link;
    public String link;
    public String update_at;
    public String address_num;
    public String address_num_change_value;
    public String address_num_change_type;
    public String qunatity_10;
    public String percent_10;
    public String qunatity_30;
    public String percent_30;
    public String qunatity_50;
    public String percent_50;
    public String qunatity_100;
    public String percent_100;
    public String yesterday_percent_10;
    public String yesterday_percent_30;
    public String yesterday_percent_50;
    public String yesterday_percent_100;

    /**
     * The JSON keys differ from the field names; both lists hold AddressInfo items.
     */
    @SerializedName("currencyethereumaddressinfo")
    public ArrayList<AddressInfo> addressInfos;
    @SerializedName("currencyethereumaddressflowlist")
    public ArrayList<AddressInfo> addressFlowList;

    public ArrayList<HolderChartBean> datastream;
}
