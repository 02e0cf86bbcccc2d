/*
 * Holds four strings (title, content, logo and link) that can be carried between components in a
 * Parcel.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    public String title;
    public String content;
    public String logo;
    public String link;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.logo);
        dest.writeString(this.link);
    }

    public ShareInfo() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them. Parcel string calls carry
     * null, so an unset field comes back null.
     */
    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.logo = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
