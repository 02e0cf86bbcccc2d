/*
 * Holds one quote row parsed from JSON, with SerializedName mapping the keys, and turns its change
 * percentage into a display color and styled text. SettingInstance.getRateSetting() picks which
 * percentage counts: 0 selects percent_change_utc8, and any other value selects
 * percent_change_utc0. getPriceAndPercent builds the text and calls getPercentColor for its span.
 * User.isRedUp() decides whether gains are red or green.
 */
package com.welvivia.mytoken.model.quote;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class IoAnalysesBean {
    public String symbol;
    public double symbol_id;
    @SerializedName("currency_on_market_id")
    public String currency_on_market_id;
    public double percent_change_utc8;
    public double percent_change_utc0;
    @SerializedName("price_display")
    public String price_display;
    @SerializedName("market_id")
    public String marketId;
    public double total;
    @SerializedName("net_display")
    public String netDisplay;
    public double net;
    @SerializedName("com_id")
    public String comId;

    /**
     * Starts at 0 and is overwritten by at most one of the two tests. A NaN percentage passes
     * neither test, so 0 comes back. Example: rate setting 0, percent_change_utc8 = -1.5 and
     * isRedUp true give green.
     */
    public int getPercentColor() {
        boolean isRedUp = User.isRedUp();
        int color = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_utc0 >= 0) {
            if (isRedUp) {
                color = ResourceUtils.getColor(R.color.red);
            } else
                color = ResourceUtils.getColor(R.color.green);
        }

        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_utc0 < 0) {
            if (isRedUp) {
                color = ResourceUtils.getColor(R.color.green);
            } else
                color = ResourceUtils.getColor(R.color.red);
        }
        return color;
    }

    public SpannableString getPriceAndPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            String percentStr = MoneyUtils.formatUpTo2Decimals(percent_change_utc8);
            // Only a value above zero gets a "+" prefix, so zero is shown exactly as the formatter
            // returns it.
            String content = price_display + "  " + (percent_change_utc8 > 0 ? "+" + percentStr + "%" : percentStr + "%");
            SpannableString spannableString = new SpannableString(content);
            // The span starts after price_display and the two spaces, so only the percentage is
            // colored. price_display must be non-null, because its length is read here.
            spannableString.setSpan(new ForegroundColorSpan(getPercentColor()), price_display.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            String percentStr = MoneyUtils.formatUpTo2Decimals(percent_change_utc0);
            String content = price_display + "  " + (percent_change_utc0 > 0 ? "+" + percentStr + "%" : percentStr + "%");
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(getPercentColor()), price_display.length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
