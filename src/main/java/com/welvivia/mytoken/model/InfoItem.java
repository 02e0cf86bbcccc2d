/*
 * Parcelable record of a key, caption, type and content string, so instances can be written to
 * Android Parcels and rebuilt through CREATOR.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoItem implements Parcelable {
    public String key;
    public String caption;
    public String type;
    public String content;

    public static final Creator<InfoItem> CREATOR = new Creator<InfoItem>() {
        @Override
        public InfoItem createFromParcel(Parcel in) {
            return new InfoItem(in);
        }

        @Override
        public InfoItem[] newArray(int size) {
            return new InfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the read order in the Parcel constructor; changing one side alone
        // would shift every later field into the wrong slot.
        parcel.writeString(key);
        parcel.writeString(caption);
        parcel.writeString(type);
        parcel.writeString(content);
    }

    public InfoItem() {
    }

    protected InfoItem(Parcel in) {
        key = in.readString();
        caption = in.readString();
        type = in.readString();
        content = in.readString();
    }

}
