/*
 * Parcelable model of a title, a symbol and a percent change, filled by Gson from snake_case keys
 * and carried in Parcels through CREATOR and writeToParcel.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeadingUpInfo implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("percent_change_display")
    public String percentChangeDisplay;
    /**
     * The numeric change and percentChangeDisplay come from separate JSON keys; nothing here
     * derives one from the other.
     */
    @SerializedName("percent_change")
    public double percentChange;

    /**
     * Reads in exactly the order writeToParcel writes, three strings and then the double, so any
     * change must be made on both sides.
     */
    protected LeadingUpInfo(Parcel in) {
        title = in.readString();
        symbol = in.readString();
        percentChangeDisplay = in.readString();
        percentChange = in.readDouble();
    }

    public static final Creator<LeadingUpInfo> CREATOR = new Creator<LeadingUpInfo>() {
        @Override
        public LeadingUpInfo createFromParcel(Parcel in) {
            return new LeadingUpInfo(in);
        }

        @Override
        public LeadingUpInfo[] newArray(int size) {
            return new LeadingUpInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(symbol);
        dest.writeString(percentChangeDisplay);
        dest.writeDouble(percentChange);
    }

    public LeadingUpInfo() {
    }
}
