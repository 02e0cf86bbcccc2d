package com.welvivia.mytoken.model.quote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pair found for a price reminder. pair is "BASE/QUOTE". A contract has a contract_title and
 * its reminder title in Chinese and English.
 */
public class PairSearchBean implements Parcelable {
    public String id;
    public String pair;
    public String symbol;
    public String name;
    public String contract_title;
    public String contract_reminder_title_cn;
    public String contract_reminder_title_en;

    public PairSearchBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PairSearchBean(Parcel in) {
        id = in.readString();
        pair = in.readString();
        symbol = in.readString();
        name = in.readString();
        contract_title = in.readString();
        contract_reminder_title_cn = in.readString();
        contract_reminder_title_en = in.readString();
    }

    public static final Creator<PairSearchBean> CREATOR = new Creator<PairSearchBean>() {
        @Override
        public PairSearchBean createFromParcel(Parcel in) {
            return new PairSearchBean(in);
        }

        @Override
        public PairSearchBean[] newArray(int size) {
            return new PairSearchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(pair);
        parcel.writeString(symbol);
        parcel.writeString(name);
        parcel.writeString(contract_title);
        parcel.writeString(contract_reminder_title_cn);
        parcel.writeString(contract_reminder_title_en);
    }
}
