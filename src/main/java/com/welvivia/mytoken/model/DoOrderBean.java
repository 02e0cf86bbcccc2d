/*
 * Carries a placed order's fields, all text, across an Android Parcel: writeToParcel flattens them
 * and CREATOR rebuilds an instance through the protected constructor.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hash power order just placed; amounts stay text. Parcelable so the confirm screen gets it.
 */
public class DoOrderBean implements Parcelable {
    public String order_id;
    public String product_name;
    public String price;
    public String buy_num;
    public String amount;

    /**
     * Fields are read in the exact order writeToParcel wrote them (order_id, product_name, price,
     * buy_num, amount); a new field must go in at the same position on both sides.
     */
    protected DoOrderBean(Parcel in) {
        order_id = in.readString();
        product_name = in.readString();
        price = in.readString();
        buy_num = in.readString();
        amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(product_name);
        dest.writeString(price);
        dest.writeString(buy_num);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoOrderBean> CREATOR = new Creator<DoOrderBean>() {
        @Override
        public DoOrderBean createFromParcel(Parcel in) {
            return new DoOrderBean(in);
        }

        @Override
        public DoOrderBean[] newArray(int size) {
            return new DoOrderBean[size];
        }
    };
}
