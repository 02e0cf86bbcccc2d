/*
 * Holds one premium entry from JSON and derives a signed percent text and rise or fall colors from
 * premium.
 */
package com.welvivia.mytoken.model.futures;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.Locale;

public class OTCPremiumBean {

    public String name;
    public String symbol;
    public String cmc_price;
    public String currency_id;
    public String premium;
    public String value_change;
    public String usd2cny;
    public String legal_currency_mark;

    /**
     * premium must parse as a double; it is rounded to two decimals in the default locale and
     * signed from the raw string, so "1.236" gives "+1.24%" and "-0.5" gives "-0.50%".
     */
    public String getPercent() {
        String formatted = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(premium));
        if (premium.startsWith("-")) {
            return formatted + "%";
        } else return "+" + formatted + "%";
    }

    /**
     * Reads the sign back from getPercent, so the color follows the sign of premium and
     * User.isRedUp: with red-up a plus means red.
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
     * Same choice as getColor, using the text_red2 and text_green2 shades.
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
