/*
 * One hot search entry parsed by Gson, with helpers that derive its percent text and colors. Each
 * helper reads percent_change_utc8 when SettingInstance.getRateSetting() returns 0 and
 * percent_change_utc0 otherwise.
 */
package com.welvivia.mytoken.model.quote;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class HotSearchListBean {

    @SerializedName("market_id")
    public String market_id;
    @SerializedName("currency_id")
    public String currency_id;
    @SerializedName("com_id")
    public String com_id;
    @SerializedName("price")
    public String price;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("logo")
    public String logo;
    /**
     * Doubles and ints default to 0 when their key is missing, so an absent percent is colored as
     * a rise.
     */
    @SerializedName("volume_24h_legal_currency")
    public double volume_24h_legal_currency;
    @SerializedName("percent_change_utc0")
    public double percent_change_utc0;
    @SerializedName("percent_change_utc8")
    public double percent_change_utc8;
    /**
     * The _0 fields come from their own keys, and no helper in this class reads them.
     */
    @SerializedName("percent_change_utc0_0")
    public double percent_change_utc0_0;
    @SerializedName("percent_change_utc8_0")
    public double percent_change_utc8_0;
    @SerializedName("half_fire_cnt")
    public int half_fire_cnt;
    @SerializedName("search_cnt")
    public int search_cnt;

    /**
     * Zero or above is a rise, shown red with red-up on and green with it off; below zero the two
     * are swapped. For example, setting 1, percent_change_utc0 = -4.1 and red-up off returns red.
     * Only NaN leaves the initial 0.
     */
    public int getPercentColor() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc8 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (percent_change_utc0 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc0 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        }
        return color;
    }


    /**
     * Applies the same rule with text_red2 and text_green2.
     */
    public int getPercentColor2() {
        boolean redUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_utc8 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_green2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_red2);
                }
            }
        } else {
            if (percent_change_utc0 >= 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_red2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_green2);
                }
            }
            if (percent_change_utc0 < 0) {
                if (redUp) {
                    color = ResourceUtils.getColor(R.color.text_green2);
                } else {
                    color = ResourceUtils.getColor(R.color.text_red2);
                }
            }
        }
        return color;
    }

    /**
     * The "+" needs a strictly positive value, while the colors treat zero as a rise: 0 gives
     * "0.0%" in the rising color, 2.5 gives "+2.5%" and -1.75 gives "-1.75%". Double.toString
     * prints the value without rounding, so 1.23456 stays "+1.23456%".
     */
    public String getPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            return (percent_change_utc8 > 0 ? "+" : "") + percent_change_utc8 + "%";
        } else {
            return (percent_change_utc0 > 0 ? "+" : "") + percent_change_utc0 + "%";
        }
    }
}
