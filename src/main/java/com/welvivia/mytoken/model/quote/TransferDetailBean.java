/*
 * Holds one transfer record with market, address, amount and time fields, and can travel in a
 * Parcel. The Parcel constructor and writeToParcel move all twenty fields in the same order. That
 * order differs from the declaration order, so these two lists are the contract to keep in step.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.welvivia.mytoken.model.quote;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferDetailBean implements Parcelable {
    public String id;
    public String currency_id;
    public String from_market_id;
    public String to_market_id;
    public String symbol;
    public String from_market_name;
    public String to_market_name;
    public String from_address;
    public String to_address;
    public String contract_address;
    public double amount_usd;
    public int direction;
    public String tx;
    public String volume;
    public String big_order_level;
    public String order_time;
    public String markname;
    public String time;
    public String outSideMarketId;
    public String marketname;

    /**
     * Reads direction with readInt and amount_usd with readDouble at the same positions
     * writeToParcel uses. A type or position mismatch would misread every later field.
     */
    protected TransferDetailBean(Parcel in) {
        id = in.readString();
        currency_id = in.readString();
        symbol = in.readString();
        contract_address = in.readString();
        from_market_id = in.readString();
        from_market_name = in.readString();
        to_market_id = in.readString();
        to_market_name = in.readString();
        from_address = in.readString();
        to_address = in.readString();
        direction = in.readInt();
        volume = in.readString();
        amount_usd = in.readDouble();
        tx = in.readString();
        big_order_level = in.readString();
        order_time = in.readString();
        markname = in.readString();
        time = in.readString();
        outSideMarketId = in.readString();
        marketname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(currency_id);
        dest.writeString(symbol);
        dest.writeString(contract_address);
        dest.writeString(from_market_id);
        dest.writeString(from_market_name);
        dest.writeString(to_market_id);
        dest.writeString(to_market_name);
        dest.writeString(from_address);
        dest.writeString(to_address);
        dest.writeInt(direction);
        dest.writeString(volume);
        dest.writeDouble(amount_usd);
        dest.writeString(tx);
        dest.writeString(big_order_level);
        dest.writeString(order_time);
        dest.writeString(markname);
        dest.writeString(time);
        dest.writeString(outSideMarketId);
        dest.writeString(marketname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static, so Android can find it when unparceling. newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<TransferDetailBean> CREATOR = new Parcelable.Creator<TransferDetailBean>() {
        @Override
        public TransferDetailBean createFromParcel(Parcel source) {
            return new TransferDetailBean(source);
        }

        @Override
        public TransferDetailBean[] newArray(int size) {
            return new TransferDetailBean[size];
        }
    };

    /**
     * Builds an instance with every field at its default, for code that fills the public fields
     * itself.
     */
    public TransferDetailBean() {
    }
}
