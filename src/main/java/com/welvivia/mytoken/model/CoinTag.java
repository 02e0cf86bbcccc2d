/*
 * A tag with an id, a name and a currency id, read by Gson, that implements Parcelable so it can
 * travel in an Intent or Bundle.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoinTag implements Parcelable {
    public String id;
    public String name;
    @SerializedName("currency_id")
    public String currencyId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.currencyId);
    }

    public CoinTag() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: id, name, currencyId. Changing one
     * side without the other would swap field values.
     */
    protected CoinTag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.currencyId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CoinTag> CREATOR = new Parcelable.Creator<CoinTag>() {
        @Override
        public CoinTag createFromParcel(Parcel source) {
            return new CoinTag(source);
        }

        @Override
        public CoinTag[] newArray(int size) {
            return new CoinTag[size];
        }
    };
}
