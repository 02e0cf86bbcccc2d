/*
 * Gson model for one exchange row, with display-name selection and a conversion to a minimal
 * Market for code that expects one.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Exchange {
    public int id;  // marketId/exchangeId
    public String rank;    // 排行榜排名
    public String name;
    public String alias;
    @SerializedName("volume_24h_display")
    public String exchTradeValue;
    @SerializedName("balance_volume_display")
    public String exchBalance;
    public String logo;
    public ArrayList<String> tags;
    @SerializedName("website_visit_info")
    public ExchangePV exchangePv;
    @SerializedName("future_contract_volume_24h_display")
    public String futureContractVolume24HDisplay;
    @SerializedName("legal_currency_balance_volume_display")
    public String legal_currency_balance_volume_display;//折算成法币的交易所的资产价值 带货币符号

    public int rank_change_val;
    @SerializedName("volume_24h_legal_currency")
    public String volume_24h_legal_currency;

    /**
     * Prefers a non-empty alias over name, so a null or empty alias falls back to name.
     */
    public String getName() {
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        } else {
            return name;
        }
    }

    /**
     * Copies id into both marketId and id, along with name and alias; every other Market field
     * keeps its default.
     */
    public Market getMockMarket() {
        Market market = new Market();
        market.marketId = id;
        market.id = id;
        market.name = name;
        market.alias = alias;
        return market;
    }
}
