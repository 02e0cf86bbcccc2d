/*
 * Holds one entry of the global info section, all mapped from JSON by Gson: logo, title, symbol,
 * market cap display text, percent change, average premium, and a link with its web page title.
 * Parceling writes the six strings and two doubles in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GlobalInfoList implements Parcelable {
    @SerializedName("logo")
    public String logo;
    @SerializedName("title")
    public String title;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("market_cap_display")
    public String marketCapDisplay;
    /**
     * The change is kept as a double, unlike the preformatted market cap string, so formatting is
     * left to the code that shows it.
     */
    @SerializedName("percent_change_display")
    public double percentChangeDisplay;
    @SerializedName("avg_premium")
    public double avgPremium;
    @SerializedName("link")
    public String link;
    @SerializedName("web_title")
    public String webTitle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeString(this.symbol);
        dest.writeString(this.marketCapDisplay);
        // The two doubles sit between the market cap string and the link in the parcel; moving
        // either side breaks the reading of every later field.
        dest.writeDouble(this.percentChangeDisplay);
        dest.writeDouble(this.avgPremium);
        dest.writeString(this.link);
        dest.writeString(this.webTitle);
    }

    public GlobalInfoList() {
    }

    protected GlobalInfoList(Parcel in) {
        this.logo = in.readString();
        this.title = in.readString();
        this.symbol = in.readString();
        this.marketCapDisplay = in.readString();
        this.percentChangeDisplay = in.readDouble();
        this.avgPremium = in.readDouble();
        this.link = in.readString();
        this.webTitle = in.readString();
    }

    public static final Parcelable.Creator<GlobalInfoList> CREATOR = new Parcelable.Creator<GlobalInfoList>() {
        @Override
        public GlobalInfoList createFromParcel(Parcel source) {
            return new GlobalInfoList(source);
        }

        @Override
        public GlobalInfoList[] newArray(int size) {
            return new GlobalInfoList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
