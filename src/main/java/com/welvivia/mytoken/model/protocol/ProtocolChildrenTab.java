/*
 * Name and key pair, built either directly or through a Parcel. CREATOR rebuilds it with the
 * protected Parcel constructor, which reads the two strings in the order writeToParcel writes
 * them.
 */
package com.welvivia.mytoken.model.protocol;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolChildrenTab implements Parcelable {

    public String name;

    public String key;

    public ProtocolChildrenTab(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /**
     * Leaves both name and key null.
     */
    public ProtocolChildrenTab() {
    }

    /**
     * The order, name then key, must match the Parcel constructor, or the two values swap on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProtocolChildrenTab(Parcel in) {
        this.name = in.readString();
        this.key = in.readString();
    }

    public static final Parcelable.Creator<ProtocolChildrenTab> CREATOR = new Parcelable.Creator<ProtocolChildrenTab>() {
        @Override
        public ProtocolChildrenTab createFromParcel(Parcel source) {
            return new ProtocolChildrenTab(source);
        }

        @Override
        public ProtocolChildrenTab[] newArray(int size) {
            return new ProtocolChildrenTab[size];
        }
    };
}
