/*
 * A DeFi page tab that is parcelled inside DefiChain, whose tab list is rebuilt through this
 * CREATOR with createTypedArrayList.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of the DeFi page; key picks the page, e.g. "defi". Parcelable as part of DefiChain.
 */
public class DefiTabData implements Parcelable {
    public String key;
    public String name;

    /**
     * Reads key then name, the same order writeToParcel writes them; swapping either side would
     * put each value into the other field.
     */
    protected DefiTabData(Parcel in) {
        key = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DefiTabData> CREATOR = new Creator<DefiTabData>() {
        @Override
        public DefiTabData createFromParcel(Parcel in) {
            return new DefiTabData(in);
        }

        @Override
        public DefiTabData[] newArray(int size) {
            return new DefiTabData[size];
        }
    };
}
