/*
 * Holds the hot concept section of the market response, filled by Gson: a titled, linked block
 * with an ordinal position and a list of HotConceptList entries. In the parcel the strings come
 * first, then position, then the typed list. This matches the Parcel constructor's read order
 * rather than the field declaration order.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotConcept implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("list")
    public List<HotConceptList> list;
    @SerializedName("link")
    public String link;

    @SerializedName("position")
    public int position;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeInt(this.position);
        dest.writeTypedList(this.list);
    }

    public HotConcept() {
    }

    protected HotConcept(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.position = in.readInt();
        // Entries are rebuilt with HotConceptList.CREATOR, matching the writeTypedList call above.
        this.list = in.createTypedArrayList(HotConceptList.CREATOR);
    }

    public static final Parcelable.Creator<HotConcept> CREATOR = new Parcelable.Creator<HotConcept>() {
        @Override
        public HotConcept createFromParcel(Parcel source) {
            return new HotConcept(source);
        }

        @Override
        public HotConcept[] newArray(int size) {
            return new HotConcept[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
