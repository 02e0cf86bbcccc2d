package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of the exchange list filter; type and value are sent as filter_type and
 * filter_filed. The item of type "all" stands for no filter.
 */
public class ExchangeFilterItem implements Parcelable {
    public String name;
    public String type;
    public String value;

    public boolean isAll() {
        return "all".equals(type);
    }

    public ExchangeFilterItem() {
    }

    protected ExchangeFilterItem(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExchangeFilterItem> CREATOR = new Parcelable.Creator<ExchangeFilterItem>() {
        @Override
        public ExchangeFilterItem createFromParcel(Parcel source) {
            return new ExchangeFilterItem(source);
        }

        @Override
        public ExchangeFilterItem[] newArray(int size) {
            return new ExchangeFilterItem[size];
        }
    };
}
