/*
 * Gson model for the total-asset summary, turned into display strings. Which daily change is used
 * (UTC+8 or the other) follows SettingInstance.getRateSetting(): 0 picks percentChangeUtc8Today.
 * The total, today's money change, and the signed percent are all formatted here, and the colour
 * comes from DataFormatTools.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AllAssertBean {


    public double total_value;
    public double total_net_cost;

    @SerializedName("percent_change_utc8_today")
    public String percentChangeUtc8Today;
    @SerializedName("percent_change_today")
    public String percentChangeToday;
    public ArrayList<AssetSummary> list;

    /**
     * transient keeps Gson from serialising the formatter; "#0.##" shows at most two decimals.
     */
    private transient DecimalFormat percentFormat = new DecimalFormat("#0.##");


    public String getTotalValue() {
        String money = MoneyUtils.getMoneyWithSymbol(total_value);
        return ResourceUtils.getResString(R.string.asset_total_value) + "  " + money;
    }

    /**
     * Works back from the current value and the fractional change: value 110 with percent "0.1"
     * gives 110 - 110/1.1 = 10, shown as "+" plus the symbol and 10.
     */
    public String getChangeTodayValues() {
        String symbol;
        String money;
        float percent = 0;
        try {
            // A null field becomes "", which fails to parse; the catch leaves percent at 0, so the
            // change is 0 and no sign is shown.
            percent = Float.parseFloat(SettingInstance.getRateSetting() == 0
                    ? (percentChangeUtc8Today == null ? "" : percentChangeUtc8Today)
                    : (percentChangeToday == null ? "" : percentChangeToday));
        } catch (NumberFormatException e) {

        }
        double changeToday = total_value - total_value / (1 + percent);
        symbol = SettingInstance.getCurrencySymble();
        money = MoneyUtils.fmtMicrometer(MoneyUtils.getDecimalFormat(Math.abs(changeToday)).format(Math.abs(changeToday)));
        // Zero gets no sign, negatives get "-" and positives "+", all before the currency symbol.
        return (changeToday == 0 ? "" : (changeToday < 0 ? "-" : "\u002b")) + symbol + money;

    }

    /**
     * Turns a fraction into a signed percent with the today label: "0.0123" becomes "+1.23%"; an
     * empty value or "0" returns "0.00%" straight away, and an unparseable one yields "+0%".
     */
    public String getPercent() {
        String value = null;
        if (SettingInstance.getRateSetting() == 0) {
            if (TextUtils.isEmpty(percentChangeUtc8Today) || "0".equals(percentChangeUtc8Today)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
            try {
                float percent = Float.parseFloat(percentChangeUtc8Today) * 100;
                value = percentFormat.format(percent);
            } catch (NumberFormatException ignore) {
                value = "0";
            }
        } else {
            if (TextUtils.isEmpty(percentChangeToday) || "0".equals(percentChangeToday)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
            try {
                float percent = Float.parseFloat(percentChangeToday) * 100;
                value = percentFormat.format(percent);
            } catch (NumberFormatException ignore) {
                value = "0";
            }
        }
        // The formatter already prefixes negatives with "-", so only non-negative values need "+".
        if (!value.startsWith("-")) {
            value = "\u002b" + value;
        }
        return value + "%" + ResourceUtils.getResString(R.string.today_tag);
    }

    /**
     * 获取对应颜色
     */
    public int getPercentColor() {
        return DataFormatTools.getColor(SettingInstance.getRateSetting() == 0 ? percentChangeUtc8Today : percentChangeToday);


    }
}
