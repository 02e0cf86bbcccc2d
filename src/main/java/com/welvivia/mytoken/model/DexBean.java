/*
 * Describes one decentralized exchange row and turns its 24h change into a signed percent label
 * and a matching colored background.
 */
package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class DexBean {
    public String id;
    public String market_id;
    public String rank;
    public String name;
    public String website;
    public String legal_currency_sign;
    public int full;
    public String locked_24h_usd_display;
    public String volume_24h_usd_display;
    public String deal_num;
    public String unfull_logo;
    public String full_logo;
    public String logo;
    public String main_chain_display;
    public String percent_change_24h;
    public String user_num;

    /**
     * A value of zero or more gets a leading "+", so "1.5" yields "+", its formatted value and
     * "%", while "-0.3" keeps its own minus sign. An empty value gives two spaces.
     */
    public String getRange() {
        if (!TextUtils.isEmpty(percent_change_24h)) {
            if (Double.parseDouble(percent_change_24h) >= 0) {
                return "+" + MoneyUtils.formatUpTo8Decimals(percent_change_24h) + "%";
            } else {
                return MoneyUtils.formatUpTo8Decimals(percent_change_24h) + "%";
            }
        } else {
            return "  ";
        }
    }

    /**
     * User.isRedUp picks the color scheme: when it is true a rise is red and a fall green,
     * otherwise the reverse. An empty change falls back to gray.
     */
    public Drawable getBackGround() {
        boolean isRead = User.isRedUp();
        Drawable gray = ResourceUtils.getDrawable(R.drawable.corner_background_gray);
        return TextUtils.isEmpty(percent_change_24h) ? gray
                : Double.parseDouble(percent_change_24h) >= 0
                ? isRead ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green)
                : isRead ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
    }
}
