/*
 * One price alert with upper and lower price and change thresholds, where 0 means unset and
 * enabled is a 0/1 flag.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe:提醒选项
 */
public class RemindItem {
    @SerializedName("market_id")
    public String marketId;
    @SerializedName("com_id")
    public String comId;
    public double gt_price;
    public double lt_price;
    public double price;
    public double gt_change;
    public double lt_change;
    public int enabled;

    public String getGtPrice() {
        // A zero threshold shows as an empty string so an unset field stays blank; other values
        // use Double.toString, so 0.5 gives "0.5" and 12000000 gives "1.2E7".
        if (gt_price == 0) {
            return "";
        }
        return String.valueOf(gt_price);
    }

    public String getLtPrice() {
        if (lt_price == 0) {
            return "";
        }
        return String.valueOf(lt_price);
    }

    public String getGtPercent() {
        if (gt_change == 0) {
            return "";
        }
        return String.valueOf(gt_change);
    }

    public String getLtPercent() {
        if (lt_change == 0) {
            return "";
        }
        return String.valueOf(lt_change);
    }

    public boolean enabled() {
        // Only 1 counts as enabled; setEnabled writes 1 or 0 to keep that.
        return enabled == 1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled ? 1 : 0;
    }
}
