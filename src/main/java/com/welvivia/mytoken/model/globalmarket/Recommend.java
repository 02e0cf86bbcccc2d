/*
 * Groups recommendation entries with a position value. It is filled by Gson and passed between
 * components as a Parcelable, with the list written as a typed list of RecommendList.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Recommend implements Parcelable {
    @SerializedName("position")
    public int position;
    @SerializedName("list")
    public List<RecommendList> list;

    public Recommend() {
    }

    /**
     * Builds a JSON-like string for logging. The list part uses the list's own toString, so each
     * entry prints in RecommendList's default Object form.
     */
    @Override
    public String toString() {
        return "{" +
                ",\"positionTag\":" + position +
                ",\"list\":" + list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores the length and then each element's fields; a null list reads back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeTypedList(this.list);
    }

    protected Recommend(Parcel in) {
        this.position = in.readInt();
        this.list = in.createTypedArrayList(RecommendList.CREATOR);
    }

    public static final Parcelable.Creator<Recommend> CREATOR = new Parcelable.Creator<Recommend>() {
        @Override
        public Recommend createFromParcel(Parcel source) {
            return new Recommend(source);
        }

        @Override
        public Recommend[] newArray(int size) {
            return new Recommend[size];
        }
    };
}
