/*
 * Carries the data for one compact cell: symbol, percent change, turnover text, logo, a count, a
 * link, net text and a nested Logs object, all filled by Gson. It is Parcelable, and the nested
 * Logs value is written as its own Parcelable inside this one.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShrinkCellInfo implements Parcelable {
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("percent_change_display")
    public double percentChangeDisplay;
    @SerializedName("tumover_rate_display")
    public String tumoverRateDisplay;
    @SerializedName("logo")
    public String logo;
    @SerializedName("half_fire_cnt")
    public int halfFireCnt;
    @SerializedName("link")
    public String link;
    @SerializedName("net")
    public String net;
    @SerializedName("logs")
    public Logs logs;

    public ShrinkCellInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor exactly, with logs last in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeDouble(this.percentChangeDisplay);
        dest.writeString(this.tumoverRateDisplay);
        dest.writeString(this.logo);
        dest.writeInt(this.halfFireCnt);
        dest.writeString(this.link);
        dest.writeString(this.net);
        // writeParcelable records the class name before the object, and a null logs is written as
        // a null marker, so the reading side gets null back.
        dest.writeParcelable(this.logs, flags);
    }

    protected ShrinkCellInfo(Parcel in) {
        this.symbol = in.readString();
        this.percentChangeDisplay = in.readDouble();
        this.tumoverRateDisplay = in.readString();
        this.logo = in.readString();
        this.halfFireCnt = in.readInt();
        this.link = in.readString();
        this.net = in.readString();
        // The Logs class loader is passed so the stored class name can be resolved when reading.
        this.logs = in.readParcelable(Logs.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ShrinkCellInfo> CREATOR = new Parcelable.Creator<ShrinkCellInfo>() {
        @Override
        public ShrinkCellInfo createFromParcel(Parcel source) {
            return new ShrinkCellInfo(source);
        }

        @Override
        public ShrinkCellInfo[] newArray(int size) {
            return new ShrinkCellInfo[size];
        }
    };
}
