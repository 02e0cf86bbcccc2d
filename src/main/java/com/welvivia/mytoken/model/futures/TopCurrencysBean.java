/*
 * Holds one top coin's price fields and two change values, choosing between them by rate setting
 * to give signed percent text and colors.
 */
package com.welvivia.mytoken.model.futures;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class TopCurrencysBean {

    public String id;
    public String symbol;
    public double percent_change_utc8;
    public double percent_change_utc0;
    public String price;
    public String price_display;
    public String price_usd_display;

    /**
     * Setting 0 reads percent_change_utc8 and any other setting reads percent_change_utc0; the
     * double is concatenated with Java's default formatting, so 1.5 gives "+1.5%" and 0 gives
     * "0.0%" with no plus sign.
     */
    public String getPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 > 0) {
                return "+" + percent_change_utc8 + "%";
            } else {
                return percent_change_utc8 + "%";
            }
        } else {
            if (percent_change_utc0 > 0) {
                return "+" + percent_change_utc0 + "%";
            } else {
                return percent_change_utc0 + "%";
            }
        }
    }

    /**
     * Because zero gets no plus, it takes the falling color here, red when rises are green.
     */
    public int getColor() {
        if (User.isRedUp()) {
            if (getPercent().startsWith("+")) {
                return ResourceUtils.getColor(R.color.red);
            } else {
                return ResourceUtils.getColor(R.color.green);
            }
        } else {
            if (getPercent().startsWith("+")) {
                return ResourceUtils.getColor(R.color.green);
            } else {
                return ResourceUtils.getColor(R.color.red);
            }
        }
    }

    /**
     * Same rule as getColor with the text_red2 and text_green2 shades.
     */
    public int getColor2() {
        if (User.isRedUp()) {
            if (getPercent().startsWith("+")) {
                return ResourceUtils.getColor(R.color.text_red2);
            } else {
                return ResourceUtils.getColor(R.color.text_green2);
            }
        } else {
            if (getPercent().startsWith("+")) {
                return ResourceUtils.getColor(R.color.text_green2);
            } else {
                return ResourceUtils.getColor(R.color.text_red2);
            }
        }
    }
}
