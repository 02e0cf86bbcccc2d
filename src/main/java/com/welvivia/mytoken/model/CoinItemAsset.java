/*
 * Holds one holding's aggregate position as read by Gson, with getters that format values for
 * display. Which daily-change field is used depends on SettingInstance.getRateSetting(): 0 picks
 * the UTC+8 fields and any other value picks the plain ones, the same way in getChangeTodayValues,
 * getPercent and getColor. Change fields are fractions that are multiplied by 100 for display.
 * Profit percentages show "--" when their cost base is zero or negative.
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

public class CoinItemAsset {
    public String symbol;
    public String logo;
    @SerializedName("currency_price")
    public String currentPrice;
    public double total_value;
    public double total_cost;
    public double total_net_cost;
    @SerializedName("market_alias")
    public String marketAlias;
    public Coin currency_info;
    public String name;
    public String alias;
    public double total_amount;
    @SerializedName("market_id")
    public String marketId;
    @SerializedName("percent_change_today")
    public String percentChangeToday;
    @SerializedName("market_name")
    public String marketName;
    @SerializedName("list")
    public ArrayList<AssetItemRecord> arrayList;
    @SerializedName("avg_buy_price")
    public double avgBuyPrice;
    @SerializedName("avg_sell_price")
    public double avgSellPrice;
    @SerializedName("percent_change_utc8_today")
    public String percentChangeUtc8Today;

    /**
     * The first call adopts the passed list object itself, and later calls append into that same
     * object. A null first list leaves arrayList null, and a later null argument makes addAll
     * throw.
     */
    public void addDataList(ArrayList<AssetItemRecord> list) {
        if (arrayList == null) {
            arrayList = list;
        } else {
            arrayList.addAll(list);
        }
    }

    /**
     * At most two decimals with no trailing zeros, for example 12.5 gives "12.5" and 50.0 gives
     * "50".
     */
    private static DecimalFormat percentFormat = new DecimalFormat("#0.##");
    public String getNestPercent() {
        String head = ResourceUtils.getResString(R.string.earn_percent) + " ";
        String tail = "--";
        // A cost of zero or less would divide by zero or flip the sign, so "--" is shown instead.
        if (total_net_cost <= 0) {
            return head + tail;
        }
        // For example, value 150 and net cost 100 give 0.5, shown as "50%".
        double value = (total_value - total_net_cost) / total_net_cost;
        // Any ratio whose percentage reaches a million is shown as fixed capped text instead of a
        // number.
        if (value * 100 >= 1000000) {
            tail = "> 1000000%";
        } else {
            tail = percentFormat.format(value*100) + "%";
        }
        return head + tail;
    }

    public String getAmount() {
        return MoneyUtils.getMoneyWithoutSymbole(total_amount) + " " + (TextUtils.isEmpty(symbol) ? "" : symbol);
    }

    public String getCurrentPrice() {
        return MoneyUtils.getMoneyWithSymbol(currentPrice);
    }

    public String getAvgBuy() {
        return MoneyUtils.getMoneyWithSymbol(avgBuyPrice);
    }

    public String getAvgSell() {
        return MoneyUtils.getMoneyWithSymbol(avgSellPrice);
    }

    public String getExchName() {
        if (TextUtils.isEmpty(marketAlias)) {
            return marketName;
        } else {
            return marketAlias;
        }
    }

    public String getChangeTodayValues() {
        if (SettingInstance.getRateSetting() == 0) {
            String moneyNum = "0.00";
            if (!TextUtils.isEmpty(percentChangeUtc8Today)) {
                try {
                    float percentF = Float.parseFloat(percentChangeUtc8Today);
                    // Recovers the start-of-day value from a fractional change. For example, total
                    // 110 and percent "0.1" give 100, so the change is 10.
                    double startOfDayValue = total_value / (1 + percentF);
                    moneyNum = DataFormatTools.getMoney(total_value - startOfDayValue);
                } catch (Exception e) {
                }
            }
            // Zero and positive amounts get a "+". A parse failure keeps "0.00", shown as "+0.00".
            if (!moneyNum.startsWith("-")) {
                moneyNum = "+" + moneyNum;
            }
            return SettingInstance.getCurrencySymble() + moneyNum + ResourceUtils.getResString(R.string.today_tag);
        } else {
            String moneyNum = "0.00";
            if (!TextUtils.isEmpty(percentChangeToday)) {
                try {
                    float percentF = Float.parseFloat(percentChangeToday);
                    double startOfDayValue = total_value / (1 + percentF);
                    moneyNum = DataFormatTools.getMoney(total_value - startOfDayValue);
                } catch (Exception e) {
                }
            }
            if (!moneyNum.startsWith("-")) {
                moneyNum = "+" + moneyNum;
            }
            return SettingInstance.getCurrencySymble() + moneyNum + ResourceUtils.getResString(R.string.today_tag);
        }
    }

    public String getPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            // Only an empty value or the exact text "0" takes this branch. "0.0" goes on to
            // formatting and gives "+0%".
            if (TextUtils.isEmpty(percentChangeUtc8Today) || "0".equals(percentChangeUtc8Today)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            } else {
                String percent = "0";
                try {
                    float percentF = Float.parseFloat(percentChangeUtc8Today);
                    // For example, "0.0523" times 100 is 5.23, shown as "+5.23%".
                    percent = percentFormat.format(percentF * 100);
                } catch (NumberFormatException e) {
                    percent = "0";
                }
                if (!percent.startsWith("-")) {
                    percent = "+" + percent;
                }
                return percent + "%"+ ResourceUtils.getResString(R.string.today_tag);
            }
        } else {
            if (TextUtils.isEmpty(percentChangeToday) || "0".equals(percentChangeToday)) {
                return "0.00%"+ ResourceUtils.getResString(R.string.today_tag);
            } else {
                String percent;
                try {
                    float percentF = Float.parseFloat(percentChangeToday);
                    percent = percentFormat.format(percentF * 100);
                } catch (NumberFormatException e) {
                    percent = "0";
                }
                if (!percent.startsWith("-")) {
                    percent = "+" + percent;
                }
                return percent + "%"+ ResourceUtils.getResString(R.string.today_tag);
            }
        }
    }

    /**
     * Measured against total_cost, whereas getNestPercent uses total_net_cost. For example, value
     * 120 and cost 100 give 20%.
     */
    public String getEarnPercent() {
        if (total_cost <= 0) {
            return ResourceUtils.getResString(R.string.earn_percent) + "--";
        }
        return ResourceUtils.getResString(R.string.earn_percent) +
                DataFormatTools.getFormatPercent(
                        (float) ((total_value - total_cost) * 100 / total_cost)) + "%";
    }

    /**
     * Uses the same field chosen by the rate setting as the text getters, so colour and sign
     * agree.
     */
    public int getColor() {
        if (SettingInstance.getRateSetting() == 0) {
            return DataFormatTools.getColor(percentChangeUtc8Today);
        } else {
            return DataFormatTools.getColor(percentChangeToday);
        }
    }
}
