/*
 * Holds one ad banner decoded from JSON by Gson, with the img_url key filling imageUrl, and lets
 * it pass between Android components as a Parcelable.
 */
package com.welvivia.mytoken.model.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdBanner implements Parcelable {

    public String id;
    @SerializedName("img_url")
    public String imageUrl;
    public String link;

    public AdBanner() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing the order on
     * one side alone puts each value in the wrong field.
     */
    protected AdBanner(Parcel in) {
        id = in.readString();
        imageUrl = in.readString();
        link = in.readString();
    }

    public static final Creator<AdBanner> CREATOR = new Creator<AdBanner>() {
        @Override
        public AdBanner createFromParcel(Parcel in) {
            return new AdBanner(in);
        }

        @Override
        public AdBanner[] newArray(int size) {
            return new AdBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(imageUrl);
        parcel.writeString(link);
    }
}
