/*
 * Wraps the global info section of the market response: an ordinal position plus a list of
 * GlobalInfoList entries, filled by Gson and passed through parcels. The position int is written
 * before the typed list and read back in that order, with GlobalInfoList.CREATOR rebuilding each
 * entry.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalInfo implements Parcelable {
    @SerializedName("position")
    public int position;
    @SerializedName("list")
    public List<GlobalInfoList> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeTypedList(this.list);
    }

    public GlobalInfo() {
    }

    protected GlobalInfo(Parcel in) {
        this.position = in.readInt();
        this.list = in.createTypedArrayList(GlobalInfoList.CREATOR);
    }

    public static final Parcelable.Creator<GlobalInfo> CREATOR = new Parcelable.Creator<GlobalInfo>() {
        @Override
        public GlobalInfo createFromParcel(Parcel source) {
            return new GlobalInfo(source);
        }

        @Override
        public GlobalInfo[] newArray(int size) {
            return new GlobalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
