/*
 * Describes one chart tab, filled by Gson and passed between Android components as a Parcelable.
 * The private type has no setter and is filled by Gson or the Parcel constructor; it decides which
 * is* predicate is true. getPeriods uses those predicates to pick the trend periods for chart tabs
 * or the kline periods for kline tabs. writeToParcel and the Parcel constructor share one field
 * order, and changing one without the other misreads every later field.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChartType implements Parcelable {
    private static final int TYPE_K = 1;
    private static final int TYPE_DEEP = 2;
    private static final int TYPE_RECORD = 3;
    private static final int TYPE_CHART = 4;
    private static final int TYPE_WEB = 5;

    private int type;
    public String title;
    @SerializedName("com_id")
    public String comId;
    @SerializedName("market_id")
    public String marketId;
    @SerializedName("marekt_index_id")
    public String marketIndexId;//open_interest 接口专有
    public String link;
    @SerializedName("is_request")
    public boolean isWsKline;
    @SerializedName("anchor")
    public ArrayList<String> anchorList;
    @SerializedName("kline_period")
    public ArrayList<LinePeriod> klinePeriods;//kline 周期
    @SerializedName("trend_option")
    public ArrayList<LinePeriod> pricePeriods;//chart 周期

    /**
     * Returns null for web, depth, record and any unknown type, so callers must check for null
     * before iterating.
     */
    public ArrayList<LinePeriod> getPeriods() {
        if (isChart()) {
            return pricePeriods;
        } else if (isKLine()) {
            return klinePeriods;
        }
        return null;
    }

    public boolean isWeb() {
        return TYPE_WEB == type;
    }

    public boolean isKLine() {
        return TYPE_K == type;
    }

    public boolean isDepth() {
        return TYPE_DEEP == type;
    }

    public boolean isRecord() {
        return TYPE_RECORD == type;
    }

    public boolean isChart() {
        return TYPE_CHART == type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.comId);
        dest.writeString(this.marketId);
        dest.writeString(this.marketIndexId);
        dest.writeString(this.link);
        // The boolean travels as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isWsKline ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.anchorList);
        dest.writeTypedList(this.klinePeriods);
        dest.writeTypedList(this.pricePeriods);
    }

    /**
     * No-arg constructor used for plain creation and by Gson; type then stays 0 until filled, so
     * every is* check is false.
     */
    public ChartType() {
    }

    protected ChartType(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.comId = in.readString();
        this.marketId = in.readString();
        this.marketIndexId = in.readString();
        this.link = in.readString();
        this.isWsKline = in.readByte() != 0;
        // Reads the lists in the order they were written; a null list written by writeTypedList or
        // writeStringList comes back as null, not empty.
        this.anchorList = in.createStringArrayList();
        this.klinePeriods = in.createTypedArrayList(LinePeriod.CREATOR);
        this.pricePeriods = in.createTypedArrayList(LinePeriod.CREATOR);
    }

    public static final Parcelable.Creator<ChartType> CREATOR = new Parcelable.Creator<ChartType>() {
        @Override
        public ChartType createFromParcel(Parcel source) {
            return new ChartType(source);
        }

        @Override
        public ChartType[] newArray(int size) {
            return new ChartType[size];
        }
    };
}
