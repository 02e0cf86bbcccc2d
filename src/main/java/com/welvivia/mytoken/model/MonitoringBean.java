/*
 * Models a monitored currency entry whose fields all stay strings, plus a nested list of
 * MonitoringChildrenBean. It travels between Android components as a Parcelable. writeToParcel
 * writes the thirteen strings and then the list, and the protected constructor reads them back in
 * the same order, so both must change together.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MonitoringBean implements Parcelable {

    public String id;
    public String currency_id;
    public String symbol;
    public String logo;
    public String rank;
    public String current_cap;
    public String current_price;
    public String expect_price;
    public String expect_market_cap;
    public String realize_change;
    public String remind;
    public String is_default;
    public String price;
    public ArrayList<MonitoringChildrenBean> remind_set;

    public MonitoringBean() {
    }

    protected MonitoringBean(Parcel in) {
        id = in.readString();
        currency_id = in.readString();
        symbol = in.readString();
        logo = in.readString();
        rank = in.readString();
        current_cap = in.readString();
        current_price = in.readString();
        expect_price = in.readString();
        expect_market_cap = in.readString();
        realize_change = in.readString();
        remind = in.readString();
        is_default = in.readString();
        price = in.readString();
        // createTypedArrayList uses the child class's CREATOR, matching the writeTypedList call,
        // so MonitoringChildrenBean must itself be Parcelable with a CREATOR.
        remind_set = in.createTypedArrayList(MonitoringChildrenBean.CREATOR);
    }


    /**
     * Field order here is the wire format. A new field must be written at the same position where
     * the Parcel constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.currency_id);
        dest.writeString(this.symbol);
        dest.writeString(this.logo);
        dest.writeString(this.rank);
        dest.writeString(this.current_cap);
        dest.writeString(this.current_price);
        dest.writeString(this.expect_price);
        dest.writeString(this.expect_market_cap);
        dest.writeString(this.realize_change);
        dest.writeString(this.remind);
        dest.writeString(this.is_default);
        dest.writeString(this.price);
        dest.writeTypedList(this.remind_set);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this creator to rebuild instances and arrays from a Parcel through the
     * protected constructor.
     */
    public static final Creator<MonitoringBean> CREATOR = new Creator<MonitoringBean>() {
        @Override
        public MonitoringBean createFromParcel(Parcel source) {
            return new MonitoringBean(source);
        }

        @Override
        public MonitoringBean[] newArray(int size) {
            return new MonitoringBean[size];
        }
    };
}
