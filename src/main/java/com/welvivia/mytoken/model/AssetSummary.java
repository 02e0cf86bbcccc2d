/*
 * Holds a portfolio summary parsed by Gson from JSON fields such as total_value and list, and
 * turns its totals into display strings and colors. saveToLocal writes the whole object as JSON
 * under one preference key, and getPreData reads it back. Percent methods treat the change fields
 * as fractions and multiply them by 100. Several methods pick one of the two daily change fields
 * by SettingInstance.getRateSetting(), using the utc8 field when it returns 0. getNestPercentColor
 * picks its color from the sign of getNestPercent's text.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AssetSummary {
    /**
     * Preference key shared by saveToLocal and getPreData; if it changes, getPreData no longer
     * finds JSON saved under the old key and returns null.
     */
    private static final String TAG_PRE_ASSET = "tag_pre_asset";

    @SerializedName("total_net_cost")
    public double totalCost;

    @SerializedName("total_value")
    public double totalValue;

    @SerializedName("total_value_btc")
    public double totalBtcValue;

    /**
     * Today's change as a fraction held in a string, e.g. "0.05" for 5%; used when the rate
     * setting is not 0.
     */
    @SerializedName("percent_change_today")
    public String percentChangeToday;

    /**
     * Same fraction form as percentChangeToday, chosen when SettingInstance.getRateSetting()
     * returns 0.
     */
    @SerializedName("percent_change_utc8_today")
    public String percentChangeUtc8Today;

    @SerializedName("list")
    public ArrayList<AssetItemRecord> assetList;

    @SerializedName("asset_book_id")
    public String assetBookId;

    @SerializedName("asset_book_name")
    public String assetBookName;

    @SerializedName("wallet_address_refresh_time")
    public long walletAddressRefreshTime;


    /**
     * Transient, so Gson neither writes nor reads it; "#0.##" keeps at most two decimals and drops
     * trailing zeros, e.g. 33.333 becomes "33.33" and 25.0 becomes "25".
     */
    private transient DecimalFormat percentFormat = new DecimalFormat("#0.##");

    /**
     * Serializes every non-transient field, including assetList, into one preference string,
     * replacing any earlier save.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        PreferenceUtils.setPrefString(TAG_PRE_ASSET, json);
    }

    /**
     * Returns null when nothing has been saved; otherwise returns a new instance rebuilt from the
     * stored JSON.
     */
    public static AssetSummary getPreData() {
        String preAsset = PreferenceUtils.getPrefString(TAG_PRE_ASSET, "");
        if (!TextUtils.isEmpty(preAsset)) {
            Gson gson = new Gson();

            return gson.fromJson(preAsset, new TypeToken<AssetSummary>() {
            }.getType());
        }
        return null;
    }

    /**
     * 净值涨跌
     */
    public String getNestPercent() {
        // A cost of zero or below gives "--", which also avoids dividing by zero.
        if (totalCost > 0) {
            double percent = (totalValue - totalCost) / totalCost;
            double max = 10000;
            // percent is a fraction, so 10000 means 1000000%; e.g. cost 1 and value 10001 give
            // exactly 10000 and hit the cap.
            if (percent >= max) {
                return "> 1000000%";
            } else {
                // Negative values already carry "-" from the formatter; e.g. cost 100 and value
                // 125 give 0.25 and "+25%", value 80 gives "-20%", and equal values give "+0%".
                return (percent < 0 ? "" : "+") + percentFormat.format(percent * 100) + "%";
            }
        } else {
            return "--";
        }
    }

    /**
     * 正负号为空或者“-”
     */
    public String getTotalEarn() {
        // The sign comes from comparing value with cost and the amount from the absolute
        // difference; e.g. cost 120 and value 100 give "-" plus the symbol plus an amount of 20.
        String pre = totalValue >= totalCost ? "" : "-";
        return pre + SettingInstance.getCurrencySymble() + MoneyUtils.getAssetMoneyWithoutSymbole(Math.abs(totalValue - totalCost));
    }

    public String getTotalEqualBtc() {
        return "≈" + MoneyUtils.getMoneyWithoutSymbole(totalBtcValue) + " BTC";
    }

    public String getTotalValue() {
        return MoneyUtils.getAssetMoneyWithoutSymbole(totalValue);
    }
    public String getTotalValueAccount() {
        return SettingInstance.getCurrencySymble() + MoneyUtils.getAssetMoneyWithoutSymbole(totalValue);
    }

    /**
     * 保留一个小数
     */
    public String getChangeTodayValues() {
        float rate;
        try {
            // Null is swapped for an empty string, which fails to parse; that case and any other
            // unparseable text land in the catch and count as no change.
            rate = Float.parseFloat(SettingInstance.getRateSetting() == 0 ? (null == percentChangeUtc8Today ? "" : percentChangeUtc8Today) : (null == percentChangeToday ? "" : percentChangeToday));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        // Works back to the earlier value from the fractional rate; e.g. value 105 and rate 0.05
        // give 100, so todayAdd is 5 and the text is "+" plus the symbol plus 5.
        double preValue = totalValue / (1 + rate);
        double todayAdd = totalValue - preValue;
        String add = MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Math.abs(todayAdd)));
        // A change of exactly zero gets no sign.
        String pre = (todayAdd != 0) ? (todayAdd < 0 ? "-" : "+") : "";
        return pre + SettingInstance.getCurrencySymble() + add;
    }

    /**
     * 带百分号
     */
    public String getPercent() {
        String percent;
        if (SettingInstance.getRateSetting() == 0) {
            // Only an empty value or the exact text "0" takes this shortcut; "0.0" goes through
            // parsing and yields "+0%".
            if (TextUtils.isEmpty(percentChangeUtc8Today) || "0".equals(percentChangeUtc8Today)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            } else {
                try {
                    float ratio = Float.parseFloat(percentChangeUtc8Today);
                    percent = percentFormat.format(ratio * 100);
                } catch (NumberFormatException e) {
                    // Unparseable text ends up as "+0%" after the sign step below.
                    percent = "0";
                }
                // The formatter already puts "-" on negatives, so only the others need "+"; e.g.
                // "0.0123" gives 1.23 and "+1.23%".
                if (!percent.startsWith("-")) {
                    percent = "+" + percent;
                }
                return percent + "%" + ResourceUtils.getResString(R.string.today_tag);
            }
        }
        // Reached when the rate setting is not 0, with the same handling applied to
        // percentChangeToday.
        if (TextUtils.isEmpty(percentChangeToday) || "0".equals(percentChangeToday)) {
            return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
        } else {
            try {
                float ratio = Float.parseFloat(percentChangeToday);
                percent = percentFormat.format(ratio * 100);
            } catch (NumberFormatException e) {
                percent = "0";
            }
            if (!percent.startsWith("-")) {
                percent = "+" + percent;
            }
            return percent + "%" + ResourceUtils.getResString(R.string.today_tag);
        }
    }

    /**
     * 仓位排序里面收益
     */
    public String getNestSortPercent() {
        // Same calculation as getNestPercent, but the cap and "--" results start with a space, and
        // the sign is added by checking the formatted text.
        if (totalCost > 0) {
            double percent = (totalValue - totalCost) / totalCost;
            double max = 10000;
            if (percent >= max) {
                return " > 1000000%";
            } else {
                String text = percentFormat.format(percent * 100) + "%";
                if (!text.startsWith("-")) {
                    text = "+" + text;
                }
                return text;
            }
        } else {
            return " --";
        }
    }

    /**
     * 带百分号，不带今日标签
     */
    public String getPercentAccount() {
        // Same rules as getPercent, but the today tag is not appended.
        String percent;
        if (SettingInstance.getRateSetting() == 0) {
            if (TextUtils.isEmpty(percentChangeUtc8Today) || "0".equals(percentChangeUtc8Today)) {
                return "0.00%";
            } else {
                try {
                    float ratio = Float.parseFloat(percentChangeUtc8Today);
                    percent = percentFormat.format(ratio * 100);
                } catch (NumberFormatException e) {
                    percent = "0";
                }
                if (!percent.startsWith("-")) {
                    percent = "+" + percent;
                }
                return percent + "%";
            }
        }
        if (TextUtils.isEmpty(percentChangeToday) || "0".equals(percentChangeToday)) {
            return "0.00%";
        } else {
            try {
                float ratio = Float.parseFloat(percentChangeToday);
                percent = percentFormat.format(ratio * 100);
            } catch (NumberFormatException e) {
                percent = "0";
            }
            if (!percent.startsWith("-")) {
                percent = "+" + percent;
            }
            return percent + "%";
        }
    }


    /**
     * 总收益率
     */
    public String getEarnPercent() {
        if (totalCost > 0) {
            // Computed in float after multiplying by 100; e.g. cost 200 and value 250 pass 25 to
            // DataFormatTools.getFormatPercent.
            return ResourceUtils.getResString(R.string.earn_percent) + DataFormatTools.getFormatPercent((float) ((totalValue - totalCost) * 100 / totalCost)) + "%";
        } else {
            return ResourceUtils.getResString(R.string.earn_percent) + "--";
        }
    }


    /**
     * The color depends only on which daily field the rate setting selects;
     * DataFormatTools.getColor decides it from that text.
     */
    public int getPercentColor() {
        if (SettingInstance.getRateSetting() == 0) {
            return DataFormatTools.getColor(percentChangeUtc8Today);
        }
        return DataFormatTools.getColor(percentChangeToday);
    }

    /**
     * Returns the same result as getPercentColor for every input.
     */
    public int getPercentColor2() {
        if (SettingInstance.getRateSetting() == 0) {

            return DataFormatTools.getColor(percentChangeUtc8Today);
        }
        return DataFormatTools.getColor(percentChangeToday);
    }

    public int getNestPercentColor() {
        // Only text starting with "+" counts as a gain, so "--" and the "> 1000000%" cap take the
        // other branch; isRedUp swaps which of the two colors marks a rise.
        boolean isRedUp = User.isRedUp();
        String nestPercent = getNestPercent();
        if (nestPercent.startsWith("+")) {
            if (isRedUp) {
                return ResourceUtils.getColor(R.color.text_red2);
            } else {
                return ResourceUtils.getColor(R.color.text_green2);
            }
        } else {
            if (isRedUp) {
                return ResourceUtils.getColor(R.color.text_green2);
            } else {
                return ResourceUtils.getColor(R.color.text_red2);
            }
        }
    }
}
