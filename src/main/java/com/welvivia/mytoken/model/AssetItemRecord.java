/*
 * Models one coin holding or one buy/sell transaction. Gson fills it, it is parceled between
 * Android components, and it is turned into display text, colors and drawables. The money getters
 * read the server totals total_cost, total_value and total_net_cost, and some fall back to
 * per-unit fields when a total is zero. A rate setting from SettingInstance picks which of the two
 * today-percent strings drives getTodayPercent, getColor, getChangeTodayValues and the percent
 * sort modes. compareTo sorts by this record's sortType. The Parcel constructor and writeToParcel
 * share one fixed field order.
 */
package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.coinasset.AssetSortType;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AssetItemRecord implements Parcelable, Comparable<AssetItemRecord> {
    public int id;
    public int user_id;
    public int currency_id;
    /**
     * 成本价格
     */
    public double cost_price;
    /**
     * 成本价格
     */
    @SerializedName("currency_cost_price")
    public double cost_price_cny;
    public double amount;
    public String anchor;
    @SerializedName("wallet_address")
    public String wallet;

    public long buy_time;
    /**
     * 市场id
     */
    public int market_id;
    public String market_name;
    public String market_alias;
    /**
     * 币种名称
     */
    public String name;
    /**
     * 币种缩写
     */
    public String symbol;
    /**
     * 别名
     */
    public String alias;
    /**
     * icon
     */
    public String logo;
    public String percent_change_today;
    public String percent_change_utc8_today;
    public double total_net_cost;
    public double total_cost;
    public double total_amount;
    public double total_value;
    public double profit_utc0;
    /**
     * Read only by isByWallet and getSource, where the value 2 selects the wallet branch; it is
     * also parceled.
     */
    private int type;
    @SerializedName("transaction_type")
    public int transactionType;
    @SerializedName("asset_book_id")
    public String assetBookId;
    /**
     * 市场价格
     */
    public double currency_price;
    /**
     * 现价
     */
    @SerializedName("price")
    public double price_cny;
    public String remark;
    public boolean is_auto_import;

    /**
     * compareTo reads only the receiver's sortType, so every record in a list should get the same
     * mode before sorting. Otherwise the result depends on which element is the receiver.
     */
    public void setSortType(AssetSortType sortType) {
        this.sortType = sortType;
    }

    /**
     * Defaults to TOTAL_PRICE. A null mode makes compareTo return 0 for every pair.
     */
    public AssetSortType sortType = AssetSortType.TOTAL_PRICE;
    /**
     * Prints at most two decimals and drops trailing zeros, so 12.5 gives "12.5" and 3.0 gives
     * "3". Negative numbers keep their own minus sign.
     */
    private static transient DecimalFormat percentFormat = new DecimalFormat("#0.##");//持仓盈亏收益

    public AssetItemRecord() {
    }


    /**
     * Reads fields in the same order writeToParcel writes them, including anchor before amount.
     * sortType arrives as an ordinal and -1 is restored as null, so the order of the AssetSortType
     * constants must match on both sides.
     */
    protected AssetItemRecord(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        currency_id = in.readInt();
        cost_price = in.readDouble();
        cost_price_cny = in.readDouble();
        anchor = in.readString();
        amount = in.readDouble();
        wallet = in.readString();
        buy_time = in.readLong();
        market_id = in.readInt();
        market_name = in.readString();
        market_alias = in.readString();
        name = in.readString();
        symbol = in.readString();
        alias = in.readString();
        currency_price = in.readDouble();
        logo = in.readString();
        percent_change_today = in.readString();
        percent_change_utc8_today = in.readString();
        total_net_cost = in.readDouble();
        total_cost = in.readDouble();
        total_amount = in.readDouble();
        total_value = in.readDouble();
        profit_utc0 = in.readDouble();
        type = in.readInt();
        transactionType = in.readInt();
        assetBookId = in.readString();
        price_cny = in.readDouble();
        remark = in.readString();
        is_auto_import = in.readByte() != 0;
        int tmpSortType = in.readInt();
        sortType = tmpSortType == -1 ? null : AssetSortType.values()[tmpSortType];
    }

    public static final Creator<AssetItemRecord> CREATOR = new Creator<AssetItemRecord>() {
        @Override
        public AssetItemRecord createFromParcel(Parcel in) {
            return new AssetItemRecord(in);
        }

        @Override
        public AssetItemRecord[] newArray(int size) {
            return new AssetItemRecord[size];
        }
    };

    public boolean isBuy() {
        // A transactionType of 1 counts as a buy; any other value, including the default 0, is
        // treated as a sell by the getters below.
        return transactionType == 1;
    }

    public String getActionStr() {
        // Joins the localized buy or sell word, the amount without a currency symbol, and the
        // symbol, separated by spaces.
        return ResourceUtils.getResString(isBuy() ? R.string.buy : R.string.sell) + " " + MoneyUtils.getMoneyWithoutSymbole(amount) + " " + symbol;
    }

    public String getBuySellTag() {
        if (isBuy()) {
            return ResourceUtils.getResString(R.string.asset_buy_ag);
        }
        return ResourceUtils.getResString(R.string.asset_sell_tag);
    }

    /**
     * Both drawables are loaded on every call. The User.isRedUp() convention decides the color,
     * and buy and sell always take opposite colors.
     */
    public Drawable getDirectionBgDrawable() {
        Drawable green = ResourceUtils.getDrawable(R.drawable.bg_circle_green);
        Drawable red = ResourceUtils.getDrawable(R.drawable.bg_circle_red);
        if (isBuy()) {
            return User.isRedUp() ? red : green;
        } else {
            return User.isRedUp() ? green : red;
        }
    }

    public double getAvgCost() {
        // A zero amount returns 0 instead of dividing; otherwise total_cost 300 over amount 3
        // gives 100.
        if (amount == 0) {
            return 0;
        }
        return total_cost / amount;
    }

    public String getAmount() {
        // A nonzero total_amount takes priority. A record that has only amount set shows amount.
        if (total_amount == 0) {
            return MoneyUtils.getMoneyWithoutSymbole(amount);
        }
        return MoneyUtils.getMoneyWithoutSymbole(total_amount);
    }


    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm");

    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        // buy_time is in seconds and Calendar takes milliseconds. The static formatter shared by
        // all records then renders the value in the default time zone.
        calendar.setTimeInMillis(buy_time * 1000);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Value change today from the percent ratio: total_value 110 with a ratio of 0.1 gives 110 - 100 =
     * 10. A missing or unparsable percent leaves the ratio at 0, so the result is 0.
     */
    public double getChangeTodayValues() {
        float todayRatio = 0;
        try {
            // A rate setting of 0 picks the UTC+8 field and any other value picks the plain one. A
            // null string throws inside parseFloat and is caught like a malformed one.
            todayRatio = Float.parseFloat(SettingInstance.getRateSetting() == 0 ? percent_change_utc8_today : percent_change_today);
        } catch (Exception e) {

        }
        double startOfDayValue = total_value / (todayRatio + 1);
        return total_value - startOfDayValue;
    }

    public String getAmountWithSymbol() {
        return DataFormatTools.getMoney(amount) + " " + symbol;
    }

    public String getAssetName() {
        // A null or empty name shows the symbol alone; otherwise the text reads name followed by
        // the symbol in parentheses.
        if (TextUtils.isEmpty(name)) {
            return symbol;
        }
        return name + " (" + symbol + ")";
    }

    public String getCurrentPrice() {
        // A zero or negative price is treated as unknown and shown as "--" with no currency
        // symbol.
        if (price_cny <= 0) {
            return "--";
        }
        return SettingInstance.getCurrencySymble() + DataFormatTools.getMoney(price_cny);
    }

    /**
     * The profit ratio: cost 100 and value 150 give 0.5, shown as "+50%". Zero or negative cost gives
     * "". A ratio of 10000 or more is capped at the fixed text.
     */
    public String getNestPercent() {
        double totalCost = getTotalCost();
        if (totalCost <= 0) {
            return "";
        }
        // Measured against getTotalCost, so a zero total_cost falls back here to amount times
        // cost_price, unlike in getPercent.
        double ratio = (total_value - totalCost) / totalCost;
        String result;
        if (ratio >= 10000) {
            result = "> +1000000%";
            return result;
        }
        // A ratio of 0.5 formats 50 as "50%" and gains a plus sign. A zero ratio stays "0%" with
        // no sign, and a loss keeps the formatter's minus.
        result = percentFormat.format(ratio * 100) + "%";
        if (ratio > 0) {
            result = "+" + result;
        }
        return result;
    }

    public int getNestPercentColor() {
        int red = ResourceUtils.getColor(R.color.red);
        int green = ResourceUtils.getColor(R.color.green);
        double totalCost = getTotalCost();
        if (totalCost <= 0) {
            //没有成本算盈利
            return User.isRedUp() ? red : green;
        }
        // Break-even counts as a gain, like the zero-cost case above; a loss swaps the two colors.
        if (total_value - totalCost >= 0) {
            return User.isRedUp() ? red : green;
        } else {
            return User.isRedUp() ? green : red;
        }
    }

    public boolean isByWallet() {
        // The value 2 marks a wallet-sourced holding, the same test that getSource uses.
        return type == 2;
    }

    public String getEqual() {
        StringBuilder sb = new StringBuilder();
        sb.append("≈ ")
                .append(SettingInstance.getCurrencySymble()).append(DataFormatTools.getMoney(total_value));
        return sb.toString();
    }

    public String getTotalValueStr() {
        return DataFormatTools.getMoney(total_value);
    }


    public double getTotalCost() {
        // Uses the server total unless it is exactly 0, in which case it derives one: amount 2 at
        // cost_price 50 gives 100. getNestPercent and getNestPercentColor rely on this fallback.
        return total_cost == 0 ? amount * cost_price : total_cost;
    }

    public double getTotalValue() {
        return total_value;
    }

    public String getTitle() {
        // Gives alias, a full-width comma, then name with the symbol in parentheses. Without an
        // alias the name part stands alone. When name is empty only the bare symbol is shown, and
        // alias is ignored.
        String title = name;
        if (TextUtils.isEmpty(title)) {
            title = symbol;
        } else {
            title += (" (" + symbol + ")");
            if (!TextUtils.isEmpty(alias)) {
                title = alias + "，" + title;
            }
        }
        return title;
    }

    public String getSource() {
        // Type 2 shows the wallet address and every other type shows the market from getMarket. In
        // either branch an empty value shows the localized not-selected text.
        if (type == 2) {
            return ResourceUtils.getResString(R.string.wallet_format) + (TextUtils.isEmpty(wallet) ? ResourceUtils.getResString(R.string.without_selected) : wallet);
        } else {
            String market = getMarket();
            return ResourceUtils.getResString(R.string.exchange_format) + (TextUtils.isEmpty(market) ? ResourceUtils.getResString(R.string.without_selected) : market);
        }
    }

    public String getMarket() {
        // market_alias takes priority; market_name is returned even when it is also empty or null.
        if (!TextUtils.isEmpty(market_alias)) {
            return market_alias;
        }
        return market_name;
    }

    public String getTodayPercent() {
        // The two branches differ only in the field: a rate setting of 0 reads
        // percent_change_utc8_today, any other value reads percent_change_today.
        if (SettingInstance.getRateSetting() == 0) {
            // An empty string or exactly "0" skips parsing and shows zero. A value such as "0.00"
            // still goes through formatting.
            if (TextUtils.isEmpty(percent_change_utc8_today) || "0".equals(percent_change_utc8_today)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
            String todayPercent = percent_change_utc8_today;
            // The string is a ratio, so it is scaled by 100 before formatting. If parsing fails,
            // the raw string is shown unchanged.
            try {
                todayPercent = DataFormatTools.getFormatPercent(Float.parseFloat(todayPercent) * 100);
            } catch (Exception e) {

            }
            // Anything without a leading minus, including a formatted zero, gets a plus sign.
            if (!todayPercent.startsWith("-")) {
                todayPercent = "+" + todayPercent;
            }
            return todayPercent + "%" + ResourceUtils.getResString(R.string.today_tag);
        } else {
            if (TextUtils.isEmpty(percent_change_today) || "0".equals(percent_change_today)) {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
            String todayPercent = percent_change_today;
            try {
                todayPercent = DataFormatTools.getFormatPercent(Float.parseFloat(todayPercent) * 100);
            } catch (Exception e) {

            }
            if (!todayPercent.startsWith("-")) {
                todayPercent = "+" + todayPercent;
            }
            return todayPercent + "%" + ResourceUtils.getResString(R.string.today_tag);
        }
    }

    public String getPercent() {
        // Uses total_cost directly, so a zero total returns "--" instead of falling back the way
        // getTotalCost does.
        double profit = total_value - total_cost;
        if (total_cost == 0) {
            return "--";
        }
        // total_cost 200 and total_value 250 give a profit of 50, and 50*100/200 = 25 is shown as
        // "+25%". Break-even shows "+0%".
        String rate = percentFormat.format(profit * 100 / total_cost) + "%";
        if (!rate.startsWith("-")) {
            rate = "+" + rate;
        }
        return rate;
    }

    public int getColor() {
        // Picks the same today-percent field as getTodayPercent and lets DataFormatTools map it to
        // a color.
        return DataFormatTools.getColor(SettingInstance.getRateSetting() == 0 ? percent_change_utc8_today : percent_change_today);
    }

    public int getColor2() {
        return DataFormatTools.getColorOrGray(SettingInstance.getRateSetting() == 0 ? percent_change_utc8_today : percent_change_today, false);
    }


    @Override
    public int compareTo(AssetItemRecord o) {
        // Every pair compares equal here, so a stable sort keeps the incoming order.
        if (sortType == null) {
            return 0;
        }
        // Each numeric case computes a difference, and the tail maps a positive difference to -1,
        // so larger values sort first. Comparing total_value 500 with 200 gives 300, and this
        // record goes ahead.
        double preResult = 1;
        switch (sortType) {
            case TOTAL_PRICE:
                preResult = total_value - o.total_value;
                break;
            case ABC:
                // ABC is the only ascending mode and returns String.compareTo directly. It is
                // case-sensitive and needs both symbols to be non-null.
                return symbol.compareTo(o.symbol);
            case RAISE_PERCENT_TODAY:
                String preStr;
                String afterStr;
                if (SettingInstance.getRateSetting() == 0) {
                    preStr = this.percent_change_utc8_today;
                    afterStr = o.percent_change_utc8_today;
                } else {
                    preStr = this.percent_change_today;
                    afterStr = o.percent_change_today;
                }
                // Records missing a percent sort after those that have one, and two missing
                // percents compare equal.
                if (TextUtils.isEmpty(preStr)) {
                    return TextUtils.isEmpty(afterStr) ? 0 : 1;
                }
                if (TextUtils.isEmpty(afterStr)) {
                    return -1;
                }
                // Both strings must parse as numbers here, or parseDouble throws out of compareTo.
                preResult = Double.parseDouble(preStr) - Double.parseDouble(afterStr);
                break;
            case DOWN_PERCENT_TODAY:
                if (SettingInstance.getRateSetting() == 0) {
                    preStr = this.percent_change_utc8_today;
                    afterStr = o.percent_change_utc8_today;
                } else {
                    preStr = this.percent_change_today;
                    afterStr = o.percent_change_today;
                }
                // Here missing percents sort first, the reverse of the rising mode.
                if (TextUtils.isEmpty(preStr)) {
                    return TextUtils.isEmpty(afterStr) ? 0 : -1;
                }
                if (TextUtils.isEmpty(afterStr)) {
                    return 1;
                }
                // The operands are swapped so the larger drop comes first. This record at -0.05
                // against 0.02 gives 0.07, so this record goes ahead.
                preResult = Double.parseDouble(afterStr) - Double.parseDouble(preStr);
                break;
            case RAISE_TODAY:
                // Compares the absolute value change from getChangeTodayValues, which reads the
                // rate setting itself.
                preResult = getChangeTodayValues() - o.getChangeTodayValues();
                break;
            case COST:
                preResult = total_net_cost - o.total_net_cost;
                break;
            case TOTAL_ERN:
                // Total profit here is value minus net cost, not minus total_cost.
                preResult = (total_value - total_net_cost) - (o.total_value - o.total_net_cost);
                break;
            case TOTAL_ERN_PERCENT:
                // getTotalErnPercent returns 0 for a zero or negative net cost, so such records
                // sort as break-even.
                preResult = getTotalErnPercent() - o.getTotalErnPercent();
                break;
            default:
                preResult = 0;
                break;
        }
        // A NaN difference fails both tests and yields 1.
        if (preResult > 0) {
            return -1;
        } else if (preResult == 0) {
            return 0;
        }
        return 1;
    }

    public double getTotalErnPercent() {
        // A zero or negative net cost returns 0 instead of dividing. A net cost of 100 and a value
        // of 120 give 0.2.
        if (total_net_cost <= 0) {
            return 0;
        }
        return (total_value - total_net_cost) / total_net_cost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field; sortType goes last as its ordinal,
        // or -1 for null.
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(currency_id);
        dest.writeDouble(cost_price);
        dest.writeDouble(cost_price_cny);
        dest.writeString(anchor);
        dest.writeDouble(amount);
        dest.writeString(wallet);
        dest.writeLong(buy_time);
        dest.writeInt(market_id);
        dest.writeString(market_name);
        dest.writeString(market_alias);
        dest.writeString(name);
        dest.writeString(symbol);
        dest.writeString(alias);
        dest.writeDouble(currency_price);
        dest.writeString(logo);
        dest.writeString(percent_change_today);
        dest.writeString(percent_change_utc8_today);
        dest.writeDouble(total_net_cost);
        dest.writeDouble(total_cost);
        dest.writeDouble(total_amount);
        dest.writeDouble(total_value);
        dest.writeDouble(profit_utc0);
        dest.writeInt(type);
        dest.writeInt(transactionType);
        dest.writeString(assetBookId);
        dest.writeDouble(price_cny);
        dest.writeString(remark);
        dest.writeByte((byte) (is_auto_import ? 1 : 0));
        dest.writeInt(sortType == null ? -1 : sortType.ordinal());
    }
}
