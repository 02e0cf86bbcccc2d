/*
 * Holds one recommendation entry: a title, a link to open and the title for that web page. It is
 * filled by Gson and parcelled as three strings.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendList implements Parcelable {
    @SerializedName("title")
    public String title;
    //jump H5 link
    @SerializedName("link")
    public String link;

    @SerializedName("web_title")
    public String webTitle;

    public RecommendList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order the Parcel constructor reads them; a null string
     * survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.webTitle);
    }

    protected RecommendList(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.webTitle = in.readString();
    }

    /**
     * Recommend uses this creator when it rebuilds its list from a parcel.
     */
    public static final Parcelable.Creator<RecommendList> CREATOR = new Parcelable.Creator<RecommendList>() {
        @Override
        public RecommendList createFromParcel(Parcel source) {
            return new RecommendList(source);
        }

        @Override
        public RecommendList[] newArray(int size) {
            return new RecommendList[size];
        }
    };
}
