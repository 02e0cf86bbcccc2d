/*
 * A JSON array is deserialised into this list, whose Data elements hold today's and total profit
 * as text plus two lists of copy trades, current and finished. Only the item type is Parcelable;
 * it writes its four strings, then its two longs, and reads them back in that order through
 * CREATOR.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds the user's totals with the current
 * and the finished copy trades.
 */
public class MyCopyTradeListBean extends ArrayList<MyCopyTradeListBean.Data> {

    public static class Data {
        public String profitToday;
        public String profitTotal;
        /**
         * curItems holds the current copy trades and hisItems the finished ones; both lists use
         * the same item type.
         */
        public ArrayList<MyCopyTradeItem> curItems;
        public ArrayList<MyCopyTradeItem> hisItems;
    }

    /**
     * One copy trade. Parcelable so the lists fit into fragment
     * arguments.
     */
    public static class MyCopyTradeItem implements Parcelable {
        public String id;
        public String master_plan_id;
        public String master_name;
        public String profit_total;
        public long start_time;
        public long end_time;

        /**
         * Read order mirrors writeToParcel: four readString calls, then start_time and end_time
         * with readLong.
         */
        protected MyCopyTradeItem(Parcel in) {
            id = in.readString();
            master_plan_id = in.readString();
            master_name = in.readString();
            profit_total = in.readString();
            start_time = in.readLong();
            end_time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(master_plan_id);
            dest.writeString(master_name);
            dest.writeString(profit_total);
            dest.writeLong(start_time);
            dest.writeLong(end_time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR lets Bundle and Parcel code rebuild single items and arrays of items when
         * fragment arguments are restored.
         */
        public static final Creator<MyCopyTradeItem> CREATOR = new Creator<MyCopyTradeItem>() {
            @Override
            public MyCopyTradeItem createFromParcel(Parcel in) {
                return new MyCopyTradeItem(in);
            }

            @Override
            public MyCopyTradeItem[] newArray(int size) {
                return new MyCopyTradeItem[size];
            }
        };
    }
}
