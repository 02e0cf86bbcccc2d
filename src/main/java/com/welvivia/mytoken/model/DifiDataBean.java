/*
 * Holds one DeFi data row with two percent-change strings and picks which one to show from the
 * user's rate setting. getTextColor and getIncrease both apply that choice. When both strings are
 * present, SettingInstance.getRateSetting() equal to 0 selects percent_change_utc8_display, and
 * any other value selects percent_change_display.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class DifiDataBean {
    public String volume_24h_usd_total;
    public String percent_change_utc8_display;
    public String percent_change_display;
    public String market_id;
    public String title;
    public String com_id;

    /**
     * If either string is empty, only percent_change_display is used, and when it is empty too the
     * method returns 0, meaning no color. Zero counts as a rise, so with isRedUp true a value of
     * "0" maps to red.
     */
    public int getTextColor() {
        boolean isRead = User.isRedUp();
        int color = 0;

        if (TextUtils.isEmpty(percent_change_utc8_display) || TextUtils.isEmpty(percent_change_display)) {
            if (!TextUtils.isEmpty(percent_change_display)) {
                if (MoneyUtils.toLargeNumber(percent_change_display) >= 0) {
                    color = isRead ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
                }
                if (MoneyUtils.toLargeNumber(percent_change_display) < 0) {
                    color = isRead ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (SettingInstance.getRateSetting() == 0 ? MoneyUtils.toLargeNumber(percent_change_utc8_display) >= 0
                    : MoneyUtils.toLargeNumber(percent_change_display) >= 0) {
                color = isRead ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            }
            if (SettingInstance.getRateSetting() == 0 ? MoneyUtils.toLargeNumber(percent_change_utc8_display) < 0
                    : MoneyUtils.toLargeNumber(percent_change_display) < 0) {
                color = isRead ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
        return color;
    }

    /**
     * Unlike getTextColor, this falls back to percent_change_display only when the utc8 value is
     * empty. A strictly positive value gets "+" and zero gets no sign, so "2.5" gives "+",
     * two-decimal text and "%". If the chosen string is empty, or the first parse throws
     * NumberFormatException, the result stays a single space.
     */
    public String getIncrease() {
        String increase = " ";
        try {
            if (TextUtils.isEmpty(percent_change_utc8_display)) {
                if (!TextUtils.isEmpty(percent_change_display)) {
                    increase = MoneyUtils.toLargeNumber(percent_change_display) > 0
                            ? "+" : "";
                    increase += MoneyUtils.formatUpTo2Decimals(MoneyUtils.toLargeNumber(percent_change_display)) + "%";
                }
            } else {
                if (SettingInstance.getRateSetting() == 0) {
                    increase = MoneyUtils.toLargeNumber(percent_change_utc8_display) > 0
                            ? "+" : "";
                    increase += MoneyUtils.formatUpTo2Decimals(MoneyUtils.toLargeNumber(percent_change_utc8_display)) + "%";
                } else if (!TextUtils.isEmpty(percent_change_display)) {
                    increase = MoneyUtils.toLargeNumber(percent_change_display) > 0
                            ? "+" : "";
                    increase += MoneyUtils.formatUpTo2Decimals(MoneyUtils.toLargeNumber(percent_change_display)) + "%";
                }
            }
        } catch (NumberFormatException e) {
        }
        return increase;
    }

}
