/*
 * Titled list of Plate items, filled by Gson from "title" and "list" and parceled so a whole group
 * can be passed between components.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlateGroup implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("list")
    public ArrayList<Plate> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeList tags each element by its value type, so each Plate is written through its own
        // Parcelable code.
        dest.writeList(this.list);
    }

    public PlateGroup() {
    }

    protected PlateGroup(Parcel in) {
        this.title = in.readString();
        // The list is created before readList, which only appends into it, so list is never null
        // after unparceling.
        this.list = new ArrayList<Plate>();
        in.readList(this.list, Plate.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlateGroup> CREATOR = new Parcelable.Creator<PlateGroup>() {
        @Override
        public PlateGroup createFromParcel(Parcel source) {
            return new PlateGroup(source);
        }

        @Override
        public PlateGroup[] newArray(int size) {
            return new PlateGroup[size];
        }
    };
}
