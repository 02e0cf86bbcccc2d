/*
 * Groups MainStreamList quotes with a position value. It is filled by Gson and parcelled as the
 * position followed by a typed list.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainStream implements Parcelable {

    @SerializedName("position")
    public int position;
    @SerializedName("list")
    public List<MainStreamList> list;

    public MainStream() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        // writeTypedList stores the list length and then each element's own fields, with no class
        // names.
        dest.writeTypedList(this.list);
    }

    protected MainStream(Parcel in) {
        this.position = in.readInt();
        // createTypedArrayList uses MainStreamList's creator for each element; a null list written
        // out comes back as null, not empty.
        this.list = in.createTypedArrayList(MainStreamList.CREATOR);
    }

    public static final Parcelable.Creator<MainStream> CREATOR = new Parcelable.Creator<MainStream>() {
        @Override
        public MainStream createFromParcel(Parcel source) {
            return new MainStream(source);
        }

        @Override
        public MainStream[] newArray(int size) {
            return new MainStream[size];
        }
    };
}
