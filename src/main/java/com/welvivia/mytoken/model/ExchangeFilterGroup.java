/*
 * A titled group of exchange filter items, parsed by Gson from the "list" key and made Parcelable
 * so groups can be passed between Android components.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExchangeFilterGroup implements Parcelable {
    public String title;
    @SerializedName("list")
    public ArrayList<ExchangeFilterItem> itemsList;

    public ExchangeFilterGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the title first, then the item list, and the Parcel constructor must read them in
        // this order. A null list is written as a null marker and comes back null.
        dest.writeString(this.title);
        dest.writeTypedList(this.itemsList);
    }

    protected ExchangeFilterGroup(Parcel in) {
        this.title = in.readString();
        this.itemsList = in.createTypedArrayList(ExchangeFilterItem.CREATOR);
    }

    public static final Parcelable.Creator<ExchangeFilterGroup> CREATOR = new Parcelable.Creator<ExchangeFilterGroup>() {
        @Override
        public ExchangeFilterGroup createFromParcel(Parcel source) {
            return new ExchangeFilterGroup(source);
        }

        @Override
        public ExchangeFilterGroup[] newArray(int size) {
            return new ExchangeFilterGroup[size];
        }
    };
}
