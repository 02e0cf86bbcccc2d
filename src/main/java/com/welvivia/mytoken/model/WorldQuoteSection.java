/*
 * A section of quote coins inside a group, Parcelable so sections can be passed between
 * components. Text getters map null or empty values to "", while hasBadge and showEntrance report
 * whether badge or caption text exists. The parcel order is title, caption, tag, coin list, market
 * id, badge, logo, then the first-section flag, and the Parcel constructor and writeToParcel must
 * follow it together.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorldQuoteSection implements Parcelable {
    public String title;
    @SerializedName("entrance_caption")
    public String entranceCaption;//市场页跳转，如未空不展示
    public String tag;
    @SerializedName("list")
    public ArrayList<Coin> coinList;
    @SerializedName("market_id")
    public String marketId;

    public String logo;
    /**
     * A no-argument constructor exists, so Gson runs it and this starts true unless the JSON sets
     * it; it is carried through the parcel as a byte.
     */
    public boolean isFirstSection = true;
    public String badge;

    public WorldQuoteSection() {
    }

    protected WorldQuoteSection(Parcel in) {
        title = in.readString();
        entranceCaption = in.readString();
        tag = in.readString();
        // Read with Coin.CREATOR at the same position where writeTypedList wrote it; a null list
        // comes back null.
        coinList = in.createTypedArrayList(Coin.CREATOR);
        marketId = in.readString();
        badge = in.readString();
        logo = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isFirstSection = in.readByte() != 0;
    }

    public String getBadge() {
        if (TextUtils.isEmpty(badge)) {
            return "";
        }
        return badge;
    }

    /**
     * True exactly when getBadge returns non-empty text.
     */
    public boolean hasBadge() {
        return !TextUtils.isEmpty(badge);
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public String getEntranceCaption() {
        if (TextUtils.isEmpty(entranceCaption)) {
            return "";
        }
        return entranceCaption;
    }

    public boolean showEntrance() {
        return !TextUtils.isEmpty(entranceCaption);
    }

    public static final Creator<WorldQuoteSection> CREATOR = new Creator<WorldQuoteSection>() {
        @Override
        public WorldQuoteSection createFromParcel(Parcel in) {
            return new WorldQuoteSection(in);
        }

        @Override
        public WorldQuoteSection[] newArray(int size) {
            return new WorldQuoteSection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(entranceCaption);
        dest.writeString(tag);
        dest.writeTypedList(coinList);
        dest.writeString(marketId);
        dest.writeString(badge);
        dest.writeString(logo);
        dest.writeByte((byte) (isFirstSection ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
