/*
 * A list-shaped answer whose elements hold the details of a user's plans and can be passed between
 * Android components as Parcelables. The Parcel constructor reads every field in exactly the order
 * writeToParcel writes it, and CREATOR hands Android that constructor for rebuilding. Adding,
 * removing or reordering a field on one side without the other shifts every later value.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class MyLeadTradeProjectInfoBean extends ArrayList<MyLeadTradeProjectInfoBean.Data> {

    /**
     * Details of one of the user's plans. status 0 is under review, 1 in effect, 3 rejected,
     * others offline; is_private 1 needs an invite code. Times are millis.
     */
    public static class Data implements Parcelable {
        public String id;
        public String plan_name;
        public String exchange;
        public String apikey;
        public int status;
        public long updated;
        public long online_time;
        public long offline_time;
        public int is_private;
        public String private_code;
        public String max_user_num;
        public String current_follow;
        public String follow_margin;
        public String follow_margin_total;
        public String min_follow_margin;
        public String max_follow_margin;
        public String reward_current;
        public String reward_total;
        public String profit_ratio;
        /**
         * Open positions of the plan; a plan with positions can't go offline.
         */
        public ArrayList<MyCopyTradeInfoBean.HoldPosition> positions;

        /**
         * Called through CREATOR; each read must match the type and position of its write below,
         * since a Parcel carries no field names.
         */
        protected Data(Parcel in) {
            id = in.readString();
            plan_name = in.readString();
            exchange = in.readString();
            apikey = in.readString();
            status = in.readInt();
            updated = in.readLong();
            online_time = in.readLong();
            offline_time = in.readLong();
            is_private = in.readInt();
            private_code = in.readString();
            max_user_num = in.readString();
            current_follow = in.readString();
            follow_margin = in.readString();
            follow_margin_total = in.readString();
            min_follow_margin = in.readString();
            max_follow_margin = in.readString();
            reward_current = in.readString();
            reward_total = in.readString();
            profit_ratio = in.readString();
            // Rebuilds each element with the position class's own CREATOR; a list written as null
            // comes back as null rather than empty.
            positions = in.createTypedArrayList(MyCopyTradeInfoBean.HoldPosition.CREATOR);
        }

        /**
         * flags are not consulted; ints and longs are written at their own widths, so the
         * constructor must read them with readInt and readLong at the same positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(plan_name);
            dest.writeString(exchange);
            dest.writeString(apikey);
            dest.writeInt(status);
            dest.writeLong(updated);
            dest.writeLong(online_time);
            dest.writeLong(offline_time);
            dest.writeInt(is_private);
            dest.writeString(private_code);
            dest.writeString(max_user_num);
            dest.writeString(current_follow);
            dest.writeString(follow_margin);
            dest.writeString(follow_margin_total);
            dest.writeString(min_follow_margin);
            dest.writeString(max_follow_margin);
            dest.writeString(reward_current);
            dest.writeString(reward_total);
            dest.writeString(profit_ratio);
            // Each position writes itself through its own writeToParcel, so that class must stay
            // Parcelable.
            dest.writeTypedList(positions);
        }

        /**
         * 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparceling; newArray
         * lets it build typed arrays of plans.
         */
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
