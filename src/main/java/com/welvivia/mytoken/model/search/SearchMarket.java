/*
 * Describes one exchange search hit that Gson can read from JSON and Android can pass between
 * components as a Parcelable. It also formats its own display name and volume label.
 */
package com.welvivia.mytoken.model.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchMarket implements Parcelable {
    public String id;
    public String name;
    public String logo;
    public String alias;
    /**
     * The JSON key "synchronized" is a Java keyword, so it is mapped onto this field name.
     */
    @SerializedName("synchronized")
    public int synchronizedTag;
    @SerializedName("volume")
    public MarketValume marketValume;
    public String description;
    public ArrayList<String> tags;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other scrambles every field that follows.
     */
    protected SearchMarket(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        alias = in.readString();
        synchronizedTag = in.readInt();
        description = in.readString();
        tags = in.createStringArrayList();
    }

    public static final Creator<SearchMarket> CREATOR = new Creator<SearchMarket>() {
        @Override
        public SearchMarket createFromParcel(Parcel in) {
            return new SearchMarket(in);
        }

        @Override
        public SearchMarket[] newArray(int size) {
            return new SearchMarket[size];
        }
    };

    /**
     * Prefixes the alias unless it is empty or the literal "[]". For example, alias "X" and name
     * "Y" give "X,Y", with no space after the comma.
     */
    public String getName() {
        if (!TextUtils.isEmpty(alias) && !alias.equals("[]"))
            return alias + "," + name;
        return name;
    }

    /**
     * Delegates to the volume object and returns "" when no volume was supplied.
     */
    public String getTradeMsg() {
        if (marketValume == null)
            return "";
        return marketValume.getTradeMsgForList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(alias);
        dest.writeInt(synchronizedTag);
        dest.writeString(description);
        dest.writeStringList(tags);
    }
}
