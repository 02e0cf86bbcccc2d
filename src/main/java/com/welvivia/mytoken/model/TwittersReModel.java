/*
 * Reposted content nested in a TwitterNews, Parcelable so the outer object's writeToParcel can
 * embed it. Both writeToParcel and the Parcel constructor use the order account, nickname, link,
 * media list, content, and must keep that order together.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.news.Media;

import java.util.ArrayList;

public class TwittersReModel implements Parcelable {
    public String account;
    public String nickname;
    public String link;
    public String content;
    @SerializedName("media")
    public ArrayList<Media> mediaList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(nickname);
        dest.writeString(link);
        // The media list sits between link and content on both sides; a null list written by
        // writeTypedList is recreated as null by createTypedArrayList.
        dest.writeTypedList(mediaList);
        dest.writeString(content);
    }

    public TwittersReModel() {
    }

    protected TwittersReModel(Parcel in) {
        account = in.readString();
        nickname = in.readString();
        link = in.readString();
        mediaList = in.createTypedArrayList(Media.CREATOR);
        content = in.readString();
    }

    public static final Creator<TwittersReModel> CREATOR = new Creator<TwittersReModel>() {
        @Override
        public TwittersReModel createFromParcel(Parcel in) {
            return new TwittersReModel(in);
        }

        @Override
        public TwittersReModel[] newArray(int size) {
            return new TwittersReModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
