/*
 * Pairs two strings, entire and half, taken from JSON by Gson, and can be parceled or rendered as
 * a small JSON-style text by toString.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Logs implements Parcelable {

    @SerializedName("entire")
    public String entire;
    @SerializedName("half")
    public String half;


    /**
     * Half comes before entire, each inserted as given inside quotes. So half a and entire b yield
     * {"half":"a","entire":"b"}, and a null value appears as the quoted word null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"half\":\"" + half + "\"" +
                ",\"entire\":\"" + entire + "\"" +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entire);
        dest.writeString(this.half);
    }

    public Logs() {
    }

    protected Logs(Parcel in) {
        this.entire = in.readString();
        this.half = in.readString();
    }

    public static final Parcelable.Creator<Logs> CREATOR = new Parcelable.Creator<Logs>() {
        @Override
        public Logs createFromParcel(Parcel source) {
            return new Logs(source);
        }

        @Override
        public Logs[] newArray(int size) {
            return new Logs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
