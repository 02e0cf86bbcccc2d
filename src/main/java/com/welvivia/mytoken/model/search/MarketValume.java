/*
 * Holds one market's 24-hour trading volume as parsed from JSON and turns it into a short label
 * for list rows.
 */
package com.welvivia.mytoken.model.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.base.tools.MoneyUtils;

public class MarketValume {
    public String anchor;
    @SerializedName("market_id")
    public String marketId;
    public String symbol;
    @SerializedName("volume_24h")
    public String volume;
    @SerializedName("volume_24h_from")
    public String volumeFrom;

    /**
     * Builds "<large number> <symbol>" from volumeFrom; an empty or null volumeFrom gives "".
     */
    public String getTradeMsgForList() {
        String tradeMessage = "";
        if (!TextUtils.isEmpty(volumeFrom)) {
            tradeMessage = MoneyUtils.getLargeNumber(volumeFrom) + " " + symbol;
        }
        return tradeMessage;
    }
}
