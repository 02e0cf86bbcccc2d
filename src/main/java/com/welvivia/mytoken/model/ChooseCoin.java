/*
 * Coin choice with its default-buy and default-sell flags and amount limits, carried between
 * Android components as a Parcelable.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseCoin implements Parcelable {

    public List<String> pair;

    public String icon;
    public String symbol;
    public String currency_id;
    public String buy_is_default;
    public String sale_is_default;
    public String min_amount;
    public String max_amount;

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every following value into the wrong field.
     */
    public ChooseCoin(Parcel in){
        this.icon=in.readString();
        this.symbol=in.readString();
        this.currency_id=in.readString();
        this.buy_is_default=in.readString();
        this.sale_is_default=in.readString();
        this.min_amount=in.readString();
        this.max_amount=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.symbol);
        dest.writeString(this.currency_id);
        dest.writeString(this.buy_is_default);
        dest.writeString(this.sale_is_default);
        dest.writeString(this.min_amount);
        dest.writeString(this.max_amount);
    }

    /**
     * No-arg constructor for Gson and direct creation; all fields start null.
     */
    public ChooseCoin() {
    }

    public static final Creator<ChooseCoin> CREATOR = new Creator<ChooseCoin>() {
        @Override
        public ChooseCoin createFromParcel(Parcel source) {
            return new ChooseCoin(source);
        }

        @Override
        public ChooseCoin[] newArray(int size) {
            return new ChooseCoin[size];
        }
    };
}
