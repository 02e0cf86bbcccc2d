/*
 * Describes a single announcement entry, mapped from JSON by Gson: its title, link, exchange name,
 * posting time as an int, language type and web title. writeToParcel and the Parcel constructor
 * move the six fields in one fixed order, so adding or reordering a field means changing both
 * together. Announcement rebuilds lists of these through CREATOR.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnnouncementList implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("link")
    public String link;
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * Kept as an int, written with writeInt and read back with readInt, so its parcel slot sits
     * between the exchange name string and the language type string.
     */
    @SerializedName("posted_at")
    public int postedAt;
    @SerializedName("lang_type")
    public String langType;
    @SerializedName("web_title")
    public String webTitle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.exchangeName);
        dest.writeInt(this.postedAt);
        dest.writeString(this.langType);
        dest.writeString(this.webTitle);
    }

    public AnnouncementList() {
    }

    protected AnnouncementList(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.exchangeName = in.readString();
        this.postedAt = in.readInt();
        this.langType = in.readString();
        this.webTitle = in.readString();
    }

    public static final Creator<AnnouncementList> CREATOR = new Creator<AnnouncementList>() {
        @Override
        public AnnouncementList createFromParcel(Parcel source) {
            return new AnnouncementList(source);
        }

        @Override
        public AnnouncementList[] newArray(int size) {
            return new AnnouncementList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
