/*
 * Describes one image or video attached to a post and gives the thumbnail to show for it. Gson
 * fills most fields from snake_case keys, and the one-argument constructor builds an image
 * straight from a source link. Instances travel between components as Parcelables; writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Media implements Parcelable {

    /**
     * 类型：image / video
     */
    public String type;
    /**
     * 缩略图
     */
    public String thumbnail;
    /**
     * 图片链接
     */
    public String src;

    public int id;

    @SerializedName("news_id")
    public int newsId;
    @SerializedName("img_key")
    public String imgKey;
    @SerializedName("created_at")
    public int createdAt;
    @SerializedName("updated_at")
    public int updatedAt;

    /**
     * Creates an image entry from a bare link; all other fields stay null or 0, so getThumbnail
     * falls back to src.
     */
    public Media(String src) {
        this.src = src;
        this.type = "image";
    }

    /**
     * An image with a null or empty thumbnail returns src, so the picture itself is used as its
     * preview. A video returns thumbnail as it is, even when that is null or empty.
     */
    public String getThumbnail() {
        if (TextUtils.isEmpty(thumbnail) && isImage()) {
            return src;
        }
        return thumbnail;
    }

    /**
     * The check is exact and case-sensitive: only "image" matches, so "Image" or null gives false.
     */
    public boolean isImage() {
        return "image".equals(type);
    }

    public boolean isVideo() {
        return "video".equals(type);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, thumbnail, src, id, newsId, imgKey, createdAt, updatedAt in that order. The
     * Parcel constructor reads them back positionally, so reordering or adding a field here needs
     * the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.src);
        dest.writeInt(this.id);
        dest.writeInt(this.newsId);
        dest.writeString(this.imgKey);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.updatedAt);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected Media(Parcel in) {
        this.type = in.readString();
        this.thumbnail = in.readString();
        this.src = in.readString();
        this.id = in.readInt();
        this.newsId = in.readInt();
        this.imgKey = in.readString();
        this.createdAt = in.readInt();
        this.updatedAt = in.readInt();
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
