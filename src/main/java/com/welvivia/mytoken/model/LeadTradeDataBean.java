/*
 * A JSON array of lead-trade plans is deserialised straight into this list, and each Data element
 * can be parcelled so a plan moves between screens. writeToParcel writes sixteen values in
 * declaration order, and the protected constructor reads them back in that same order. Only the
 * two time fields use readLong. CREATOR is the entry Android uses to rebuild one Data or an array
 * of them.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class LeadTradeDataBean extends ArrayList<LeadTradeDataBean.Data> {

    /**
     * One lead-trade plan with its figures. Amounts and ratios stay text; times are millis.
     * Parcelable so it can travel between the copy-trade screens.
     */
    public static class Data implements Parcelable {
        public String id;
        public String plan_name;
        public String master_name;
        public String exchange;
        /**
         * online_time and updated are the only long fields, so they are the two values written
         * with writeLong and read with readLong; reading either as text would misalign every later
         * field.
         */
        public long online_time;
        public long updated;
        public String follow_count;
        public String current_follow;
        public String max_user_num;
        public String min_follow_margin;
        public String max_follow_margin;
        public String profit_total;
        public String profit_ratio;
        public String profit_30day;
        public String profit_30day_ratio;
        public String max_retreat_30day;

        /**
         * Each read mirrors a write below at the same position, e.g. the fifth read is readLong
         * for online_time because the fifth write is writeLong(online_time).
         */
        protected Data(Parcel in) {
            id = in.readString();
            plan_name = in.readString();
            master_name = in.readString();
            exchange = in.readString();
            online_time = in.readLong();
            updated = in.readLong();
            follow_count = in.readString();
            current_follow = in.readString();
            max_user_num = in.readString();
            min_follow_margin = in.readString();
            max_follow_margin = in.readString();
            profit_total = in.readString();
            profit_ratio = in.readString();
            profit_30day = in.readString();
            profit_30day_ratio = in.readString();
            max_retreat_30day = in.readString();
        }

        /**
         * flags is ignored; every field is written unconditionally, null strings included, which
         * writeString accepts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(plan_name);
            dest.writeString(master_name);
            dest.writeString(exchange);
            dest.writeLong(online_time);
            dest.writeLong(updated);
            dest.writeString(follow_count);
            dest.writeString(current_follow);
            dest.writeString(max_user_num);
            dest.writeString(min_follow_margin);
            dest.writeString(max_follow_margin);
            dest.writeString(profit_total);
            dest.writeString(profit_ratio);
            dest.writeString(profit_30day);
            dest.writeString(profit_30day_ratio);
            dest.writeString(max_retreat_30day);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
