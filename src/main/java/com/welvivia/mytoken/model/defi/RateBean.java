/*
 * Holds one currency's loan and deposit rate figures as strings and turns the 30-day rates into
 * display text and a sign-based color. The text getters parse the value, format it as a percent
 * and append '%'. The color getters pick red or green from the sign and the user's red-up
 * preference, and fall back to the title color when the rate is empty.
 */
package com.welvivia.mytoken.model.defi;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class RateBean {

    public String currency_id;
    public String name;
    public String logo;
    public String deposit_profit_year;
    public String loan_profit_year;
    public String symbol;
    public String loan_profit_year_30d;
    public String deposit_profit_year_30d;

    /**
     * An empty or null 30-day loan rate yields two spaces rather than an empty string. A
     * non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    public String getLoanText() {
        if (!TextUtils.isEmpty(loan_profit_year_30d)) {
            return MoneyUtils.formatPercent(Double.parseDouble(loan_profit_year_30d)) + "%";
        } else {
            return "  ";
        }
    }

    public String getDepositText() {
        if (!TextUtils.isEmpty(deposit_profit_year_30d)) {
            return MoneyUtils.formatPercent(Double.parseDouble(deposit_profit_year_30d)) + "%";
        } else {
            return "  ";

        }
    }

    /**
     * Zero counts as a gain and takes the same branch as a positive rate. With isRedUp true, '1.5'
     * gives red and '-1.5' gives green; with it false the two colors swap.
     */
    public int getLoanColor() {
        boolean isRedUp = User.isRedUp();
        int color = ResourceUtils.getColor(R.color.text_title);
        if (!TextUtils.isEmpty(loan_profit_year_30d)) {
            if (Double.parseDouble(loan_profit_year_30d) >= 0) {
                return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
        return color;
    }

    public int getDepositColor() {
        boolean isRedUp = User.isRedUp();
        int color = ResourceUtils.getColor(R.color.text_title);
        if (!TextUtils.isEmpty(deposit_profit_year_30d)) {
            if (Double.parseDouble(deposit_profit_year_30d) >= 0) {
                return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
        return color;
    }
}
