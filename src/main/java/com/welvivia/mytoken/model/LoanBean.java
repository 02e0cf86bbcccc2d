/*
 * Lending-market row whose figures arrive as strings. Two pairs of methods turn the deposit change
 * and the loan change into a signed percent label and a rise or fall color.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class LoanBean {
    public String id;
    public String currency_id;
    public String name;
    public String logo;
    public String rank;
    public String website;
    public String loan_24h_usd_display;
    public String deposit_24h_usd_display;
    public String locked_24h_usd_display;
    public String global_rate;
    /**
     * 涨跌幅百分比
     */
    public String deposit_change_24h;
    public String loan_change_24h;
    public String user_num;
    public String main_chain_display;
    public String locked_change_24h;

    /**
     * Empty or null deposit_change_24h gives the title color. Zero or more counts as a rise, red
     * when User.isRedUp() is true and green otherwise, with the colors swapped for a fall. A
     * non-numeric value throws NumberFormatException.
     */
    public int getPercentTextColor() {
        boolean isRedUp = User.isRedUp();
        int color = ResourceUtils.getColor(R.color.text_title);
        if (TextUtils.isEmpty(deposit_change_24h)) {
            return color;
        }
        if (Double.parseDouble(deposit_change_24h) >= 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        }
    }

    /**
     * Empty input gives two spaces as a placeholder. Zero or more gets a plus before the formatted
     * value, so "1.5" gives "+" + formatPercent(1.5) + "%". A negative value relies on the
     * formatter to show its minus.
     */
    public String getPercentText() {
        if (TextUtils.isEmpty(deposit_change_24h)) {
            return "  " ;
        }
        if (Double.parseDouble(deposit_change_24h) >= 0) {
            return "+" + MoneyUtils.formatPercent(Double.parseDouble(deposit_change_24h)) + "%";
        } else {
            return MoneyUtils.formatPercent(Double.parseDouble(deposit_change_24h)) + "%";
        }
    }


    /**
     * Same rules as getPercentTextColor, applied to loan_change_24h.
     */
    public int getRangeTextColor() {
        boolean isRedUp = User.isRedUp();
        int color = ResourceUtils.getColor(R.color.text_title);
        if (TextUtils.isEmpty(loan_change_24h)) {
            return color;
        }
        if (Double.parseDouble(loan_change_24h) >= 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        }
    }

    /**
     * Same rules as getPercentText, applied to loan_change_24h.
     */
    public String getRangeText() {
        if (TextUtils.isEmpty(loan_change_24h)) {
            return "  " ;
        }
        if (Double.parseDouble(loan_change_24h) >= 0) {
            return "+" + MoneyUtils.formatPercent(Double.parseDouble(loan_change_24h)) + "%";
        } else {
            return MoneyUtils.formatPercent(Double.parseDouble(loan_change_24h)) + "%";
        }
    }

}
