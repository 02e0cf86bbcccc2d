/*
 * Project summary filled from JSON and passed between Android components as a Parcelable. Most
 * currency and ICO fields are private with no accessor here, so outside this class they only
 * travel through the parcel; getName is the one private field exposed. writeToParcel and the
 * Parcel constructor form a pair that must list every field in the same order with matching types,
 * because a Parcel is a flat stream with no field names.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectNews implements Parcelable {
    public int id;
    public int currency_id;
    private String currency_symbol;
    private String currency_name;
    private String currency_alias;
    private String max_supply;
    @SerializedName("brief_intro")
    public String briefIntro;
    private String ico_brief;
    private String ico_hardcap;
    private String ico_accepts;
    private String ico_price;
    private String ico_datetime;
    private String ico_amount;
    private String ico_distribution;
    private int ico_started_at;
    private int ico_ended_at;
    public String description;
    private String name;
    public String logo;
    public ArrayList<CoinTag> tags;

    @SerializedName("sub_titles")
    public ArrayList<String> subTitles;

    public String getName() {
        // Returns the raw name only, unlike ProjectDetail.getName, which appends the symbol.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: briefIntro goes last though it is declared near the top,
        // and the constructor reads it last too. A new field must be appended at the same spot on
        // both sides.
        dest.writeInt(this.id);
        dest.writeInt(this.currency_id);
        dest.writeString(this.currency_symbol);
        dest.writeString(this.currency_name);
        dest.writeString(this.currency_alias);
        dest.writeString(this.max_supply);
        dest.writeString(this.ico_brief);
        dest.writeString(this.ico_hardcap);
        dest.writeString(this.ico_accepts);
        dest.writeString(this.ico_price);
        dest.writeString(this.ico_datetime);
        dest.writeString(this.ico_amount);
        dest.writeString(this.ico_distribution);
        // Written as int to match readInt; changing either timestamp to long needs both sides
        // changed together.
        dest.writeInt(this.ico_started_at);
        dest.writeInt(this.ico_ended_at);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        // writeTypedList writes a null marker for a null list, which createTypedArrayList turns
        // back into null; CoinTag.CREATOR must build the same type that was written.
        dest.writeTypedList(this.tags);
        // Pairs with createStringArrayList on the read side.
        dest.writeStringList(this.subTitles);
        dest.writeString(this.briefIntro);
    }

    public ProjectNews() {
    }

    protected ProjectNews(Parcel in) {
        this.id = in.readInt();
        this.currency_id = in.readInt();
        this.currency_symbol = in.readString();
        this.currency_name = in.readString();
        this.currency_alias = in.readString();
        this.max_supply = in.readString();
        this.ico_brief = in.readString();
        this.ico_hardcap = in.readString();
        this.ico_accepts = in.readString();
        this.ico_price = in.readString();
        this.ico_datetime = in.readString();
        this.ico_amount = in.readString();
        this.ico_distribution = in.readString();
        this.ico_started_at = in.readInt();
        this.ico_ended_at = in.readInt();
        this.description = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.tags = in.createTypedArrayList(CoinTag.CREATOR);
        this.subTitles = in.createStringArrayList();
        this.briefIntro = in.readString();
    }

    public static final Parcelable.Creator<ProjectNews> CREATOR = new Parcelable.Creator<ProjectNews>() {
        @Override
        public ProjectNews createFromParcel(Parcel source) {
            return new ProjectNews(source);
        }

        @Override
        public ProjectNews[] newArray(int size) {
            return new ProjectNews[size];
        }
    };
}
