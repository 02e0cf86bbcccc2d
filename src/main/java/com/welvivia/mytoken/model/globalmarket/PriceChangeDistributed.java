/*
 * Holds counts of rising, falling and flat items under a title, with captions for gainers and
 * losers and a position value, all filled by Gson. It is Parcelable and writes and reads its seven
 * fields in one fixed order.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceChangeDistributed implements Parcelable {
    @SerializedName("title")
    public String title;
    /**
     * The counts come straight from the payload; nothing here checks them or derives a total from
     * them.
     */
    @SerializedName("up_cnt")
    public int upCnt;
    @SerializedName("down_cnt")
    public int downCnt;
    @SerializedName("position")
    public int position;
    @SerializedName("gainers_text")
    public String gainersText;
    @SerializedName("losers_text")
    public String losersText;
    @SerializedName("flat_cnt")
    public int flatCnt;


    public PriceChangeDistributed() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field, or every later value is
     * read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.upCnt);
        dest.writeInt(this.downCnt);
        dest.writeInt(this.position);
        dest.writeString(this.gainersText);
        dest.writeString(this.losersText);
        dest.writeInt(this.flatCnt);
    }

    /**
     * Reads title, the up and down counts, position, both captions and finally flatCnt, mirroring
     * writeToParcel.
     */
    protected PriceChangeDistributed(Parcel in) {
        this.title = in.readString();
        this.upCnt = in.readInt();
        this.downCnt = in.readInt();
        this.position = in.readInt();
        this.gainersText = in.readString();
        this.losersText = in.readString();
        this.flatCnt = in.readInt();
    }

    /**
     * Creator that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PriceChangeDistributed> CREATOR = new Creator<PriceChangeDistributed>() {
        @Override
        public PriceChangeDistributed createFromParcel(Parcel source) {
            return new PriceChangeDistributed(source);
        }

        @Override
        public PriceChangeDistributed[] newArray(int size) {
            return new PriceChangeDistributed[size];
        }
    };
}
