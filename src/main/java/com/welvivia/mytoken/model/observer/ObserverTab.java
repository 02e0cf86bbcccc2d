/*
 * Tab descriptor with a title and a filter_field parsed from JSON, which can also travel in a
 * Parcel. writeToParcel and the Parcel constructor must handle the two strings in the same order,
 * title then filterField, because CREATOR rebuilds tabs through that constructor.
 */
package com.welvivia.mytoken.model.observer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObserverTab implements Parcelable {
    public String title;
    @SerializedName("filter_field")
    public String filterField;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.filterField);
    }

    public ObserverTab() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ObserverTab(Parcel in) {
        this.title = in.readString();
        this.filterField = in.readString();
    }

    public static final Creator<ObserverTab> CREATOR = new Creator<ObserverTab>() {
        @Override
        public ObserverTab createFromParcel(Parcel source) {
            return new ObserverTab(source);
        }

        @Override
        public ObserverTab[] newArray(int size) {
            return new ObserverTab[size];
        }
    };
}
