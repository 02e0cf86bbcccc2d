/*
 * Holds one announcement block of the global market response: a titled, linked section with an
 * ordinal position and its list of announcement entries, filled by Gson from the annotated JSON
 * keys. writeToParcel and the Parcel constructor must keep the same field order. That order is
 * link, title, position, then the typed entry list, which differs from the declaration order.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Announcement implements Parcelable {
    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
    @SerializedName("list")
    public List<AnnouncementList> list;
    @SerializedName("position")
    public int position;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeInt(this.position);
        // The entries are written as a typed list, so reading must use AnnouncementList.CREATOR,
        // as the constructor below does.
        dest.writeTypedList(this.list);
    }

    public Announcement() {
    }

    protected Announcement(Parcel in) {
        this.link = in.readString();
        this.title = in.readString();
        this.position = in.readInt();
        this.list = in.createTypedArrayList(AnnouncementList.CREATOR);
    }

    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
