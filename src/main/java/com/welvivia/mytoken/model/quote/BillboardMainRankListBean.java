/*
 * Describes one entry of a ranked list and turns its percent strings into the text and color shown
 * for it. Both methods read the UTC+8 field when SettingInstance.getRateSetting() returns 0 and
 * the UTC+0 field otherwise. When both percent fields are empty they fall back to the amount and
 * the type.
 */
package com.welvivia.mytoken.model.quote;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class BillboardMainRankListBean {

    public String currency_id;
    public String symbol;
    public String price_cny;
    public String percent_change_utc0;
    public String percent_change_utc8;
    public int type;  // 1:涨幅榜  2：跌幅榜
    public String amount; // 24H成交量
    public String title;
    public String with_type;

    /**
     * The color follows User.isRedUp(): with red-up on, a rise is red and a fall is green, and
     * with it off the two are swapped.
     */
    public int getPercentColor() {
        boolean redUP = User.isRedUp();
        int color = 0;
        // When both percent fields are empty there is no sign to read, so type alone decides: type
        // 1 gets the rising color and any other type gets the falling one.
        if (TextUtils.isEmpty(percent_change_utc0) && TextUtils.isEmpty(percent_change_utc8)) {
            // 成交量
            if (redUP) {
                return type == 1 ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return type == 1 ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
        // Past the guard, the field for the active setting is read without a null check, so it
        // must hold a value; the two startsWith tests are complementary, so color is always
        // assigned once that field is non-null.
        if (SettingInstance.getRateSetting() == 0) {
            if (!percent_change_utc8.startsWith("-")) {
                if (redUP) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc8.startsWith("-")) {
                if (redUP) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        } else {
            if (!percent_change_utc0.startsWith("-")) {
                if (redUP) {
                    color = ResourceUtils.getColor(R.color.red);
                } else {
                    color = ResourceUtils.getColor(R.color.green);
                }
            }
            if (percent_change_utc0.startsWith("-")) {
                if (redUP) {
                    color = ResourceUtils.getColor(R.color.green);
                } else {
                    color = ResourceUtils.getColor(R.color.red);
                }
            }
        }
        return color;
    }

    public String getPercent() {
        if (TextUtils.isEmpty(percent_change_utc0) && TextUtils.isEmpty(percent_change_utc8)) {
            return amount;
        }
        if (SettingInstance.getRateSetting() == 0) {
            // The sign comes from the raw text: "2.5" becomes "+", then the formatUpTo2Decimals
            // result, then "%", while "-1.3" gets no "+". Double.parseDouble throws
            // NumberFormatException on text that is not a number.
            return (percent_change_utc8.startsWith("-") ? "" : "+") + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(percent_change_utc8)) + "%";
        } else {
            return (percent_change_utc0.startsWith("-") ? "" : "+") + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(percent_change_utc0)) + "%";
        }
    }

}
