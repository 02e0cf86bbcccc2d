/*
 * Parcelable holder of a title, a value and a time string for futures detail extras. writeToParcel
 * and the Parcel constructor handle only title and value, in the same order, so time is not
 * carried through a parcel and comes back null.
 */
package com.welvivia.mytoken.model.futures;

import android.os.Parcel;
import android.os.Parcelable;

public class FuturesDetailExtra implements Parcelable {
    public String title;
    public String value;
    public String time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new field must be
        // added at the same position in both.
        dest.writeString(this.title);
        dest.writeString(this.value);
    }

    public FuturesDetailExtra() {
    }

    protected FuturesDetailExtra(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
    }

    public static final Creator<FuturesDetailExtra> CREATOR = new Creator<FuturesDetailExtra>() {
        @Override
        public FuturesDetailExtra createFromParcel(Parcel source) {
            return new FuturesDetailExtra(source);
        }

        @Override
        public FuturesDetailExtra[] newArray(int size) {
            return new FuturesDetailExtra[size];
        }
    };
}
