package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A chain of the DeFi page with its tabs. is_enabled "1" makes it selectable. Parcelable so the
 * chain list can be handed to the trend screen and the chain dialog.
 */
public class DefiChain implements Parcelable {
    public String name;
    public String subject;
    public String plate_id;
    public String is_enabled;
    public ArrayList<DefiTabData> tab;

    protected DefiChain(Parcel in) {
        name = in.readString();
        subject = in.readString();
        plate_id = in.readString();
        is_enabled = in.readString();
        tab = in.createTypedArrayList(DefiTabData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(subject);
        dest.writeString(plate_id);
        dest.writeString(is_enabled);
        dest.writeTypedList(tab);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DefiChain> CREATOR = new Creator<DefiChain>() {
        @Override
        public DefiChain createFromParcel(Parcel in) {
            return new DefiChain(in);
        }

        @Override
        public DefiChain[] newArray(int size) {
            return new DefiChain[size];
        }
    };
}
