/*
 * Holds one exchange's open amount and 24h percent, and derives signed percent text and rise or
 * fall colors.
 */
package com.welvivia.mytoken.model.futures;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class OpenAmount {

    public String exchange_name;
    public String future_open_amount;
    public double future_open_24h_percent;

    /**
     * Only values above zero get a plus sign, so zero is shown unsigned and counts as falling in
     * getColor and getColor2.
     */
    public String getPercent() {
        if (future_open_24h_percent > 0) {
            return "+" + MoneyUtils.formatUpTo2Decimals(future_open_24h_percent) + "%";
        } else {
            return MoneyUtils.formatUpTo2Decimals(future_open_24h_percent) + "%";
        }
    }

    /**
     * Reads the sign back from getPercent: with red-up a plus means red, otherwise green.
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
     * Mirrors getColor with the text_red2 and text_green2 shades.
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
