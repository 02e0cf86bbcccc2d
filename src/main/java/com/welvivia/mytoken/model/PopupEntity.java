/*
 * Gson holder for one popup choice, whose JSON "default" flag cannot be a Java field name and so
 * lands in isDefault.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class PopupEntity {
    public String id;
    public String currency_id;
    public String value;
    public String name;
    public String symbol;
    public String contract_address;
    public String market_cap_usd;
    @SerializedName("default")
    public String isDefault;

    public boolean getDefaultChoose() {
        // Only the exact string "1" counts as chosen; null, "0" or "true" give false.
        if ("1".equals(isDefault)) {
            return true;
        }
        return false;
    }
}
