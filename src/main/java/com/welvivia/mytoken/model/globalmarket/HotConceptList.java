/*
 * Describes one hot concept group, mapped from JSON by Gson. It carries the id, group type, name,
 * a unique_ids string, deletion and hot flags, currency count, percent change, creation and update
 * times, link and description. The twelve fields are parceled in declaration order and read back
 * in the same order by the Parcel constructor.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotConceptList implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("smart_group_type")
    public int smartGroupType;
    @SerializedName("name")
    public String name;
    @SerializedName("unique_ids")
    public String uniqueIds;
    /**
     * is_deleted and is_hot arrive as int flags rather than booleans, and both are parceled with
     * writeInt.
     */
    @SerializedName("is_deleted")
    public int isDeleted;
    @SerializedName("currency_cnt")
    public int currencyCnt;
    /**
     * Gson matches this field by the annotated key, so its Java name can change without affecting
     * parsing. writeToParcel and the Parcel constructor refer to it by name, though, and must
     * change with it.
     */
    @SerializedName("percent_change_display")
    public double percentChagneDisplay;
    @SerializedName("is_hot")
    public int isHot;
    /**
     * Both timestamps are ints, written and read with writeInt and readInt right after the hot
     * flag.
     */
    @SerializedName("created_at")
    public int createdAt;
    @SerializedName("updated_at")
    public int updatedAt;
    @SerializedName("link")
    public String link;
    @SerializedName("desc")
    public String desc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.smartGroupType);
        dest.writeString(this.name);
        dest.writeString(this.uniqueIds);
        dest.writeInt(this.isDeleted);
        dest.writeInt(this.currencyCnt);
        dest.writeDouble(this.percentChagneDisplay);
        dest.writeInt(this.isHot);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.updatedAt);
        dest.writeString(this.link);
        dest.writeString(this.desc);
    }

    public HotConceptList() {
    }

    protected HotConceptList(Parcel in) {
        this.id = in.readInt();
        this.smartGroupType = in.readInt();
        this.name = in.readString();
        this.uniqueIds = in.readString();
        this.isDeleted = in.readInt();
        this.currencyCnt = in.readInt();
        this.percentChagneDisplay = in.readDouble();
        this.isHot = in.readInt();
        this.createdAt = in.readInt();
        this.updatedAt = in.readInt();
        this.link = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<HotConceptList> CREATOR = new Creator<HotConceptList>() {
        @Override
        public HotConceptList createFromParcel(Parcel source) {
            return new HotConceptList(source);
        }

        @Override
        public HotConceptList[] newArray(int size) {
            return new HotConceptList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
