/*
 * Carries a user submission made of an anonymity flag, a text comment and a list of image strings.
 * toString renders the fields as JSON-like text, and the Parcel code writes and reads albumList
 * first, then isAnonymous, then comment.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 爆料
 */
public class NewsBurst implements Parcelable {
    public int isAnonymous;
    public String comment;
    public List<String> albumList;

    @Override
    public String toString() {
        // Joins the fields without escaping, and albumList uses its own toString. With isAnonymous
        // 1, comment "hi" and no list it gives {"isAnonymous":1,"comment":"hi","albumList":null}.
        return "{" +
                "\"isAnonymous\":" + isAnonymous +
                ",\"comment\":\"" + comment + '\"' +
                ",\"albumList\":" + albumList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the field declarations, and the Parcel constructor must follow
        // it.
        dest.writeStringList(this.albumList);
        dest.writeInt(this.isAnonymous);
        dest.writeString(this.comment);
    }

    public NewsBurst() {
    }

    protected NewsBurst(Parcel in) {
        this.albumList = in.createStringArrayList();
        this.isAnonymous = in.readInt();
        this.comment = in.readString();
    }

    public static final Parcelable.Creator<NewsBurst> CREATOR = new Parcelable.Creator<NewsBurst>() {
        @Override
        public NewsBurst createFromParcel(Parcel source) {
            return new NewsBurst(source);
        }

        @Override
        public NewsBurst[] newArray(int size) {
            return new NewsBurst[size];
        }
    };
}
