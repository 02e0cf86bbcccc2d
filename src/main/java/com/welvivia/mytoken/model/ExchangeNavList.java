/*
 * Describes one navigation tab for exchange views, parsed from snake_case JSON keys and Parcelable
 * for passing between components. toString emits a JSON-shaped string that uses the Java field
 * names instead of the JSON keys. writeToParcel and the Parcel constructor share a field order
 * that differs from the declaration order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExchangeNavList implements Parcelable {

    @SerializedName("smart_group_id")
    public int smartGroupId;
    @SerializedName("smart_group_name")
    public String smartGroupName;
    @SerializedName("id")
    public int id;
    @SerializedName("link")
    public String link;
    @SerializedName("group_type")
    public int groupType;
    @SerializedName("tab_type")
    public int tabType;
    @SerializedName("enabled")
    public int enabled;
    @SerializedName("weight")
    public int weight;
    @SerializedName("lang_type")
    public String langType;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("unique_ids")
    public String uniqueIds;
    @SerializedName("smart_group_type")
    public int smartGroupType;
    @SerializedName("version")
    public String version;
    @SerializedName("max_version")
    public String maxVersion;
    @SerializedName("is_top")
    public int isTop;

    /**
     * Keys are camelCase field names in a fixed order, so the result starts like
     * {"weight":3,"version":"1.0",...}. Keys such as uniqueIds differ from the unique_ids key that
     * Gson reads through the annotations. String fields are inserted as they are, so a null name
     * appears as "null" inside quotes.
     */
    @Override
    public String toString() {
        return "{\"weight\":" + weight + ",\"version\":\"" + version + "\",\"uniqueIds\":\"" + uniqueIds
                + "\",\"tabType\":" + tabType + ",\"smartGroupType\":" + smartGroupType + ",\"smartGroupName\":\"" + smartGroupName
                + "\",\"smartGroupId\":" + smartGroupId + ",\"name\":\"" + name + "\",\"maxVersion\":\"" + maxVersion
                + "\",\"link\":\"" + link + "\",\"langType\":\"" + langType + "\",\"isTop\":" + isTop
                + ",\"image\":\"" + image + "\",\"id\":" + id + ",\"groupType\":" + groupType
                + ",\"enabled\":" + enabled +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved in a custom order. The Parcel constructor reads in this
        // same order, so any new field must go at the same position in both methods.
        dest.writeInt(this.smartGroupType);
        dest.writeString(this.smartGroupName);
        dest.writeString(this.name);
        dest.writeString(this.uniqueIds);
        dest.writeString(this.langType);

        dest.writeInt(this.id);
        dest.writeInt(this.tabType);
        dest.writeInt(this.groupType);
        dest.writeInt(this.smartGroupId);

        dest.writeString(this.image);
        dest.writeInt(this.weight);
        dest.writeInt(this.enabled);
        dest.writeString(this.version);
        dest.writeString(this.maxVersion);
        dest.writeString(this.link);
        dest.writeInt(this.isTop);
    }

    public ExchangeNavList() {
    }

    /**
     * Mirrors writeToParcel step by step. Reading one field out of place shifts every later value;
     * for example, swapping id and tabType would give each the other's number.
     */
    protected ExchangeNavList(Parcel in) {
        this.smartGroupType = in.readInt();
        this.smartGroupName = in.readString();
        this.name = in.readString();
        this.uniqueIds = in.readString();
        this.langType = in.readString();

        this.id = in.readInt();
        this.tabType = in.readInt();
        this.groupType = in.readInt();
        this.smartGroupId = in.readInt();

        this.image = in.readString();
        this.weight = in.readInt();
        this.enabled = in.readInt();
        this.version = in.readString();
        this.maxVersion = in.readString();
        this.link = in.readString();
        this.isTop = in.readInt();
    }

    public static final Parcelable.Creator<ExchangeNavList> CREATOR = new Parcelable.Creator<ExchangeNavList>() {
        @Override
        public ExchangeNavList createFromParcel(Parcel source) {
            return new ExchangeNavList(source);
        }

        @Override
        public ExchangeNavList[] newArray(int size) {
            return new ExchangeNavList[size];
        }
    };
}
