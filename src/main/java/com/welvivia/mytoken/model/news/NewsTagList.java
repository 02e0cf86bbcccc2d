/*
 * Gson model of a tag on a news item, with the snake_case JSON keys mapped to fields, that can
 * also travel in a Parcel. The Parcel layout is seven ints and one string in a fixed order.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsTagList implements Parcelable {
    public int id;
    public String name;
    public int type;
    @SerializedName("is_deleted")
    public int isDeleted;
    @SerializedName("created_at")
    public int createdAt;
    @SerializedName("updated_at")
    public int updatedAt;
    @SerializedName("news_id")
    public int newsId;
    @SerializedName("news_tag_id")
    public int newsTagId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.isDeleted);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.updatedAt);
        dest.writeInt(this.newsId);
        dest.writeInt(this.newsTagId);
    }

    /**
     * Gson uses this empty constructor to create instances before it sets the fields.
     */
    public NewsTagList() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Both methods must change
     * together, or every later field gets the wrong value.
     */
    protected NewsTagList(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.isDeleted = in.readInt();
        this.createdAt = in.readInt();
        this.updatedAt = in.readInt();
        this.newsId = in.readInt();
        this.newsTagId = in.readInt();
    }

    public static final Parcelable.Creator<NewsTagList> CREATOR = new Parcelable.Creator<NewsTagList>() {
        @Override
        public NewsTagList createFromParcel(Parcel source) {
            return new NewsTagList(source);
        }

        @Override
        public NewsTagList[] newArray(int size) {
            return new NewsTagList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
