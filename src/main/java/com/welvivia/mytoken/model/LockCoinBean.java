/*
 * Parcelable time and volume pair kept as strings; ListKlineData.setData later parses time as a
 * long and volumefrom as a float to plot it.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LockCoinBean implements Parcelable {
    public String time;
    public String volumefrom;

    public LockCoinBean(String time, String volumefrom) {
        this.time = time;
        this.volumefrom = volumefrom;
    }

    protected LockCoinBean(Parcel in) {
        time = in.readString();
        volumefrom = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the read order in the Parcel constructor, so keep both in step when
        // adding fields.
        dest.writeString(time);
        dest.writeString(volumefrom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LockCoinBean> CREATOR = new Creator<LockCoinBean>() {
        @Override
        public LockCoinBean createFromParcel(Parcel in) {
            return new LockCoinBean(in);
        }

        @Override
        public LockCoinBean[] newArray(int size) {
            return new LockCoinBean[size];
        }
    };


    public LockCoinBean() {
    }

}
