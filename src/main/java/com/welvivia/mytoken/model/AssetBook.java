/*
 * Asset book model read by Gson and passed between screens as a Parcelable. The int flags map to
 * booleans, and getNestPercent computes the overall return from value and net cost. getPercent and
 * getPercentColor format today's change, picking the UTC+8 or the other field by
 * SettingInstance.getRateSetting().
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;

import java.text.DecimalFormat;

public class AssetBook implements Parcelable {

    public String id;
    public String name;
    @SerializedName("is_selected")
    public int isSelected;
    @SerializedName("is_default")
    public int isDefault;
    /**
     * JSON key "result" lands here as a string id.
     */
    @SerializedName("result")
    public String resultId;

    @SerializedName("total_value")
    public double totalValue;
    @SerializedName("total_net_cost")
    public double totalCost;
    @SerializedName("percent_change_today")
    public String percentChangeToday;
    @SerializedName("percent_change_utc8_today")
    public String percentChangeUtc8Today;
    public String total_value_btc;

    /**
     * transient excludes the formatter from Gson; at most two decimals.
     */
    private transient DecimalFormat percentFormat = new DecimalFormat("#0.##");

    /**
     * Only 1 counts as selected; any other value, including 0, is false.
     */
    public boolean isSelected() {
        return isSelected == 1;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public AssetBook() {

    }

    public AssetBook(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id, name and the two flags go into the Parcel; values, costs and percentages come back
     * as defaults on the other side. The write order must match the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.isSelected);
        dest.writeInt(this.isDefault);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected AssetBook(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isSelected = in.readInt();
        this.isDefault = in.readInt();
    }

    public static final Creator<AssetBook> CREATOR = new Creator<AssetBook>() {
        @Override
        public AssetBook createFromParcel(Parcel source) {
            return new AssetBook(source);
        }

        @Override
        public AssetBook[] newArray(int size) {
            return new AssetBook[size];
        }
    };

    /**
     * A zero or negative cost gives "--", so there is no division by zero. Example: cost 100,
     * value 150 gives 0.5, returned as "+50%"; cost 100, value 80 gives "-20%".
     */
    public String getNestPercent() {
        if (totalCost <= 0) {
            return "--";
        }
        double percent = (totalValue - totalCost) / totalCost;
        // Ratios of 10000 (1000000%) or more return a fixed label instead of a formatted number.
        if (percent >= 10000) {
            return "> 1000000%";
        }
        return (percent < 0 ? "" : "\u002b") + percentFormat.format(percent * 100) + "%";
    }

    /**
     * Same rules as the summary percent but with no label: "0.0123" becomes "+1.23%", and an empty
     * value or "0" becomes "0.00%".
     */
    public String getPercent() {
        String value;
        if (SettingInstance.getRateSetting() == 0) {
            if (TextUtils.isEmpty(percentChangeUtc8Today) || "0".equals(percentChangeUtc8Today)) {
                return "0.00%";
            }
            try {
                float percent = Float.parseFloat(percentChangeUtc8Today) * 100;
                value = percentFormat.format(percent);
            } catch (NumberFormatException ignore) {
                value = "0";
            }
        } else {
            if (TextUtils.isEmpty(percentChangeToday) || "0".equals(percentChangeToday)) {
                return "0.00%";
            }
            try {
                float percent = Float.parseFloat(percentChangeToday) * 100;
                value = percentFormat.format(percent);
            } catch (NumberFormatException ignore) {
                value = "0";
            }
        }
        if (!value.startsWith("-")) {
            value = "\u002b" + value;
        }
        return value + "%";
    }

    /**
     * 获取对应颜色
     */
    public int getPercentColor() {
        // The same field that getPercent reads is passed to DataFormatTools, so the colour matches
        // the number shown.
        return DataFormatTools.getColor(SettingInstance.getRateSetting() == 0 ? percentChangeUtc8Today : percentChangeToday);


    }
}
