/*
 * Holds one cost or income entry, parsed by Gson from JSON keys such as source_id, price and
 * time_group, and passed between Android components as a Parcelable. The three-argument
 * constructor builds entries flagged isJustTime that carry only time fields. isSameDay compares
 * entries by their timeDisplay text, so records can be grouped by display date. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AssetCostRecord implements Parcelable {
    public String id;

    /**
     * 1 收入
     */
    public String type;

    public String logo;
    public String name;
    public String remark;
    @SerializedName("source_id")
    public String sourceId;
    @SerializedName("price")
    public String cost;
    public long time;

    @SerializedName("time_group")
    public long timegroup;
    @SerializedName("time_display")
    public String timeDisplay;
    @SerializedName("price_display")
    public String priceDisplay;
    public boolean isJustTime;
    public String anchor;
    /**
     * Used only by getDetailDate. It goes through the Parcel as a Serializable, after every other
     * field.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public String getDate() {
        return timeDisplay;
    }


    public AssetCostRecord() {
    }

    /**
     * Builds a time-only entry: isJustTime is set, and every other field keeps its null or default
     * value.
     */
    public AssetCostRecord(long time, long timegroup, String timeDisplay) {
        isJustTime = true;
        this.time = time;
        this.timegroup = timegroup;
        this.timeDisplay = timeDisplay;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    protected AssetCostRecord(Parcel in) {
        id = in.readString();
        type = in.readString();
        logo = in.readString();
        name = in.readString();
        remark = in.readString();
        sourceId = in.readString();
        cost = in.readString();
        time = in.readLong();
        timegroup = in.readLong();
        timeDisplay = in.readString();
        priceDisplay = in.readString();
        isJustTime = in.readByte() != 0;
        anchor = in.readString();
        simpleDateFormat = (SimpleDateFormat) in.readSerializable();
    }

    public static final Creator<AssetCostRecord> CREATOR = new Creator<AssetCostRecord>() {
        @Override
        public AssetCostRecord createFromParcel(Parcel in) {
            return new AssetCostRecord(in);
        }

        @Override
        public AssetCostRecord[] newArray(int size) {
            return new AssetCostRecord[size];
        }
    };

    public String getDetailDate() {
        // time is in seconds and Date takes milliseconds, so time 86400 becomes 86400000 ms, one
        // day after the epoch. That instant is then formatted in the default time zone.
        return simpleDateFormat.format(new Date(time * 1000));
    }

    public boolean isSameDay(AssetCostRecord record) {
        // TextUtils.equals counts two null timeDisplay values as equal, so two entries without a
        // display date are the same day. record itself must not be null.
        return TextUtils.equals(timeDisplay, record.timeDisplay);
    }

    public boolean isIn() {
        // The constant is compared first, so a null type gives false rather than an exception.
        return "1".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(sourceId);
        dest.writeString(cost);
        dest.writeLong(time);
        dest.writeLong(timegroup);
        dest.writeString(timeDisplay);
        dest.writeString(priceDisplay);
        dest.writeByte((byte) (isJustTime ? 1 : 0));
        dest.writeString(anchor);
        dest.writeSerializable(simpleDateFormat);
    }
}
