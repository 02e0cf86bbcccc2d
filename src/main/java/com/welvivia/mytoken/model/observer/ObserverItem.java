/*
 * Gson model for one observer entry: a price move, a signal, or a futures position. Its getters
 * turn raw string fields into display text, a styled name and colours. The percent and colour
 * getters read SettingInstance.getRateSetting() to choose which percent field to use. They read
 * User.isRedUp() to decide whether red or green means a rise.
 */
package com.welvivia.mytoken.model.observer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ObserverItem {
    /**
     * Shared by getTime and getFutureTime, and formats in the device's default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    public String id;
    public String symbol;
    @SerializedName("currency_on_market_id")
    public String coinId;
    public String market_id;
    public String anchor;
    public String content;
    @SerializedName("percent_change")
    public String percentChange;

    public String percent_change_display;

    public String percent_change_utc8;


    @SerializedName("price")
    public String price;


    public String price_display;
    @SerializedName("exchange_name")
    public String exchName;
    /**
     * Used as milliseconds by getTime, passed straight to Date.
     */
    @SerializedName("ts")
    public long timestamp;

    @SerializedName("amount_usd")
    public String amount_usd;

    public String hr_price_display;

    public int direction;

    public String signal;

    public String getTime() {
        return dateFormat.format(new Date(timestamp));
    }


    /**
     * 期货持仓部分
     */

    @SerializedName("futures_id")
    public String futuresId;

    /**
     * Used as seconds by getFutureTime, which multiplies it by 1000 before formatting.
     */
    @SerializedName("period")
    public long period;

    public String burst_price;//爆仓价格


    public String getFutureTime() {
        return dateFormat.format(new Date(period * 1000));
    }

    /**
     * Rate setting 0 reads percent_change_utc8; any other setting reads percent_change_display. A
     * "+" is added unless the text already starts with "-", then the number is formatted by
     * MoneyUtils and "%" is appended. A null or non-numeric field makes this throw.
     */
    public String getPercentUtc8() {
        if (SettingInstance.getRateSetting() == 0) {
            return (percent_change_utc8.startsWith("-") ? "" : "+") + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(percent_change_utc8)) + "%";
        } else {
            return (percent_change_display.startsWith("-") ? "" : "+") + MoneyUtils.formatUpTo2Decimals(Double.parseDouble(percent_change_display)) + "%";
        }
    }

    /**
     * The smaller grey span runs from the end of the symbol to the end of the text, so it covers
     * the space and the anchor. For example, "BTC USDT" gets begin 3 and a span from 3 to 8.
     * symbol.length() runs before the empty check, so a null symbol throws.
     */
    public SpannableString getSpannableName() {
        String text = symbol + " " + anchor;
        int begin = symbol.length();
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        if (begin >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), begin, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_grey)), begin,
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Setting 0 colours by percent_change_utc8; any other setting colours by percentChange.
     */
    public int getTextColor() {
        if (SettingInstance.getRateSetting() == 0) {
            return getPercentUtc8Color();
        } else {
            return getPercentColor();
        }
    }

    /**
     * A rise or fall is judged only by a leading "-", so "0" counts as a rise. With red-up, rises
     * are red and falls are green; otherwise the colours swap.
     */
    public int getPercentColor() {
        boolean isRedUp = User.isRedUp();
        if (percentChange.startsWith("-")) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }

    public int getPercentUtc8Color() {
        boolean isRedUp = User.isRedUp();
        if (percent_change_utc8.startsWith("-")) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }

    /**
     * Same sign rule as getPercentUtc8Color, but uses the text_red2 and text_green2 colours.
     */
    public int getPercentUtc8Color2() {
        boolean isRedUp = User.isRedUp();
        if (percent_change_utc8.startsWith("-")) {
            return isRedUp ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
        }
    }

    /**
     * Only direction 0 takes the falling colour; every other value takes the rising one.
     */
    public int getColor() {
        boolean isRedUp = User.isRedUp();
        if (direction == 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }

    /**
     * Even directions take the falling colour and odd ones the rising one. For example, 3 is red
     * under red-up, and -1 counts as odd because -1 % 2 is -1.
     */
    public int getFutureColor() {
        boolean isRedUp = User.isRedUp();
        if (direction % 2 == 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
    }

    public int getFutureColor2() {
        boolean isRedUp = User.isRedUp();
        if (direction % 2 == 0) {
            return isRedUp ? ResourceUtils.getColor(R.color.text_green2) : ResourceUtils.getColor(R.color.text_red2);
        } else {
            return isRedUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2);
        }
    }
}
