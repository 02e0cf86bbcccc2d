/*
 * User note tied to a currency and optionally to a market, filled by Gson and passed between
 * components as a Parcelable. Helper methods turn fields into UI values: a formatted creation
 * time, a display name, a loaded logo and a visibility for the market link. The formatter is
 * created on first use and cached on the instance, and the parcel code writes and reads fields in
 * one fixed order that both sides must keep.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.base.tools.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe:备注本bean
 */
public class RemarkBook implements Parcelable {

    public String id;
    @SerializedName("com_id")
    public String comId;
    @SerializedName("market_id")
    public String marektId;
    @SerializedName("currency_id")
    public String currencyId;
    @SerializedName("note")
    public String remark;
    /**
     * Seconds, since getTime multiplies by 1000 before building a Date.
     */
    @SerializedName("created_at")
    public long createdAt;
    public String symbol;
    public String logo;
    public String name;
    public String alias;
    @SerializedName("market_name")
    public String marketName;


    /**
     * Built lazily by getTime with the default locale and time zone, so the same createdAt can
     * print differently on devices set to different zones.
     */
    private SimpleDateFormat simpleDateFormat;

    public String getTime() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // Long arithmetic, so seconds times 1000 cannot overflow as an int product would.
        return simpleDateFormat.format(new Date(createdAt * 1000));
    }

    public String getShowName() {
        // Prefers a non-empty alias: alias "" with name "Bitcoin" and symbol "BTC" gives
        // "Bitcoin(BTC)", while alias "Alpha" gives "Alpha(BTC)".
        return (TextUtils.isEmpty(alias) ? name : alias) + "(" + symbol + ")";
    }

    //加载币的icon
    public void loadImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageUtils.getInstance().displayImage(imageView, logo, 0);
    }

    //是否有对应的行情数据
    public boolean hasCoin() {
        // Both ids must be non-empty; a note with only currencyId has no market data to link to.
        return !TextUtils.isEmpty(marektId) && !TextUtils.isEmpty(comId);
    }

    public int getCoinStatus() {
        // Returns a View visibility constant so it can be passed straight to setVisibility.
        return hasCoin() ? View.VISIBLE : View.GONE;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createdAt is written first, not in declaration order; the constructor mirrors this exact
        // sequence.
        dest.writeLong(this.createdAt);
        dest.writeString(this.alias);
        dest.writeString(this.logo);
        dest.writeString(this.symbol);
        dest.writeString(this.name);
        dest.writeString(this.marketName);
        dest.writeString(this.comId);
        dest.writeString(this.marektId);
        dest.writeString(this.currencyId);
        dest.writeString(this.remark);
        dest.writeString(this.id);
        // The cached formatter is parceled too, as a Serializable that is null if getTime was
        // never called.
        dest.writeSerializable(this.simpleDateFormat);
    }

    public RemarkBook() {
    }

    protected RemarkBook(Parcel in) {
        this.createdAt = in.readLong();
        this.alias = in.readString();
        this.logo = in.readString();
        this.symbol = in.readString();
        this.name = in.readString();
        this.marketName = in.readString();
        this.comId = in.readString();
        this.marektId = in.readString();
        this.currencyId = in.readString();
        this.remark = in.readString();
        this.id = in.readString();
        this.simpleDateFormat = (SimpleDateFormat) in.readSerializable();
    }

    public static final Parcelable.Creator<RemarkBook> CREATOR = new Parcelable.Creator<RemarkBook>() {
        @Override
        public RemarkBook createFromParcel(Parcel source) {
            return new RemarkBook(source);
        }

        @Override
        public RemarkBook[] newArray(int size) {
            return new RemarkBook[size];
        }
    };
}
