/*
 * Describes a market index by symbol and type, with its TickerMarketItem rows in list.
 * TickerMarketIndex can travel in a Parcel, but writeToParcel and the Parcel constructor handle
 * symbol alone. An unparceled instance therefore comes back with type 0 and list null.
 * TickerMarketItem writes and reads its fourteen fields in one fixed order.
 */
package com.welvivia.mytoken.model.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TickerMarketIndex implements Parcelable {
    public String symbol;
    public int type;
    public ArrayList<TickerMarketItem> list;

    /**
     * The public constructor leaves list null until something assigns it.
     */
    public TickerMarketIndex(String symbol, int type) {
        this.symbol = symbol;
        this.type = type;
    }

    /**
     * Reads only symbol, matching writeToParcel. Any field added to one side must be added to the
     * other at the same position.
     */
    protected TickerMarketIndex(Parcel in) {
        symbol = in.readString();
    }

    public static final Creator<TickerMarketIndex> CREATOR = new Creator<TickerMarketIndex>() {
        @Override
        public TickerMarketIndex createFromParcel(Parcel in) {
            return new TickerMarketIndex(in);
        }

        @Override
        public TickerMarketIndex[] newArray(int size) {
            return new TickerMarketIndex[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symbol);
    }

    /**
     * Inner, non-static class, so each item needs an enclosing TickerMarketIndex instance.
     */
    public class TickerMarketItem implements Parcelable {
        public String title;
        public String key;
        public String middle_left;
        public String middle_middle;
        public String middle_right;
        public String down_left;
        public String down_middle;
        public String down_right;
        public String link;
        public String com_id;
        public String market_id;
        public int middle_color;
        public int down_color;
        public String id;

        /**
         * Reads strings, then two ints, then a string, in the exact order writeToParcel writes
         * them. Reading out of order would shift every later value into the wrong field.
         */
        protected TickerMarketItem(Parcel in) {
            title = in.readString();
            key = in.readString();
            middle_left = in.readString();
            middle_middle = in.readString();
            middle_right = in.readString();
            down_left = in.readString();
            down_middle = in.readString();
            down_right = in.readString();
            link = in.readString();
            com_id = in.readString();
            market_id = in.readString();
            middle_color = in.readInt();
            down_color = in.readInt();
            id = in.readString();
        }

        public final Creator<TickerMarketItem> CREATOR = new Creator<TickerMarketItem>() {
            @Override
            public TickerMarketItem createFromParcel(Parcel in) {
                return new TickerMarketItem(in);
            }

            @Override
            public TickerMarketItem[] newArray(int size) {
                return new TickerMarketItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(key);
            dest.writeString(middle_left);
            dest.writeString(middle_middle);
            dest.writeString(middle_right);
            dest.writeString(down_left);
            dest.writeString(down_middle);
            dest.writeString(down_right);
            dest.writeString(link);
            dest.writeString(com_id);
            dest.writeString(market_id);
            dest.writeInt(middle_color);
            dest.writeInt(down_color);
            dest.writeString(id);
        }
    }
}
