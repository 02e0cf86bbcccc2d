/*
 * Holds the mining state of one item as Gson reads it from JSON: whether the user may mine,
 * whether mining is open, an amount left, and server-supplied display texts for each state. The
 * two flags travel through a Parcel as single bytes, and the other fields are written after them
 * in declaration order. The Parcel constructor reads everything back in that same order.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MineInfo implements Parcelable {
    /**
     * can_mine : false
     * mining : false
     * left : 0
     * left_display :
     * mine_display :
     * can_mine_display :
     * entity_type :
     * entity_id :
     */

    /**
     * 用户能否挖矿
     */
    @SerializedName("can_mine")
    public boolean userCanMine;
    /**
     * 是否可挖矿
     */
    @SerializedName("mining")
    public boolean mineAble;
    /**
     * 配置各状态文字显示
     */
    @SerializedName("can_mine_display")
    public String canMineDisplay;
    public long left;
    @SerializedName("left_display")
    public String leftDisplay;
    @SerializedName("mine_display")
    public String mineDisplay;
    /**
     * entityType and entityId are kept as strings and passed through unchanged.
     */
    @SerializedName("entity_type")
    public String entityType;
    @SerializedName("entity_id")
    public String entityId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.userCanMine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mineAble ? (byte) 1 : (byte) 0);
        dest.writeString(this.canMineDisplay);
        dest.writeLong(this.left);
        dest.writeString(this.leftDisplay);
        dest.writeString(this.mineDisplay);
        dest.writeString(this.entityType);
        dest.writeString(this.entityId);
    }

    /**
     * Builds an empty instance with both flags false, left 0 and every text null.
     */
    public MineInfo() {
    }

    protected MineInfo(Parcel in) {
        // Any non-zero byte reads back as true, so only 0 gives false.
        this.userCanMine = in.readByte() != 0;
        this.mineAble = in.readByte() != 0;
        this.canMineDisplay = in.readString();
        this.left = in.readLong();
        this.leftDisplay = in.readString();
        this.mineDisplay = in.readString();
        this.entityType = in.readString();
        this.entityId = in.readString();
    }

    public static final Parcelable.Creator<MineInfo> CREATOR = new Parcelable.Creator<MineInfo>() {
        @Override
        public MineInfo createFromParcel(Parcel source) {
            return new MineInfo(source);
        }

        @Override
        public MineInfo[] newArray(int size) {
            return new MineInfo[size];
        }
    };
}
