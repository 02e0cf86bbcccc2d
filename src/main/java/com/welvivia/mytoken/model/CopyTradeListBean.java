/*
 * Models a copy-trading plan listing as a list of Data groups, each holding an items list of
 * CopyTradeBean plans. CopyTradeBean carries one plan's figures, mostly as strings, and implements
 * Parcelable so a plan can travel in an Intent or Bundle. Its writeToParcel and its Parcel
 * constructor must handle the same fields in the same order. isFull compares two of those strings
 * to tell whether the plan has reached its follower cap.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CopyTradeListBean extends ArrayList<CopyTradeListBean.Data> {
    public static class Data {
        public ArrayList<CopyTradeBean> items;
    }

    public static class CopyTradeBean implements Parcelable {
        public String id;
        public String master_uid;
        public String exchange;
        public String payment_type;
        public String private_code;
        public long online_time;
        public int is_private;
        public String follow_count;
        public String follow_profit;//累计收益 %
        public String max_user_num;
        public String plan_name;
        public String plan_desc;
        public String follow_days;//累计跟随天数（免费/收费）
        public String profit_total;//总收益 USDT
        public String profit_ratio;//总收益（相对投入本金的收益率） %
        public String profit_30day;
        public String profit_30day_ratio;//近30天相对本金的收益率 %
        public String total_follow;//累计跟随人数（含分享免费）
        public String current_follow;//当前跟随人数（含体验和收费）
        public String avatar;
        public String max_retreat_30day;
        public String my_private_code;

        /**
         * Compares current_follow with max_user_num as exact strings. So "10" and "10" count as
         * full, but "10" and "10.0" do not, and a count above the cap is not full either.
         * current_follow must be non-null, or equals throws a NullPointerException.
         */
        public boolean isFull() {
            return current_follow.equals(max_user_num);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with online_time as a long
         * and is_private as an int. Adding a field means inserting it at the same spot in both
         * methods.
         */
        protected CopyTradeBean(Parcel in) {
            id = in.readString();
            master_uid = in.readString();
            exchange = in.readString();
            payment_type = in.readString();
            private_code = in.readString();
            online_time = in.readLong();
            is_private = in.readInt();
            follow_count = in.readString();
            follow_profit = in.readString();
            max_user_num = in.readString();
            plan_name = in.readString();
            plan_desc = in.readString();
            follow_days = in.readString();
            profit_total = in.readString();
            profit_ratio = in.readString();
            profit_30day = in.readString();
            profit_30day_ratio = in.readString();
            total_follow = in.readString();
            current_follow = in.readString();
            avatar = in.readString();
            max_retreat_30day = in.readString();
            my_private_code = in.readString();
        }

        /**
         * Required by Parcelable: Android uses it to rebuild plans, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<CopyTradeBean> CREATOR = new Creator<CopyTradeBean>() {
            @Override
            public CopyTradeBean createFromParcel(Parcel in) {
                return new CopyTradeBean(in);
            }

            @Override
            public CopyTradeBean[] newArray(int size) {
                return new CopyTradeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format that the Parcel constructor reads back; the
         * flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(master_uid);
            dest.writeString(exchange);
            dest.writeString(payment_type);
            dest.writeString(private_code);
            dest.writeLong(online_time);
            dest.writeInt(is_private);
            dest.writeString(follow_count);
            dest.writeString(follow_profit);
            dest.writeString(max_user_num);
            dest.writeString(plan_name);
            dest.writeString(plan_desc);
            dest.writeString(follow_days);
            dest.writeString(profit_total);
            dest.writeString(profit_ratio);
            dest.writeString(profit_30day);
            dest.writeString(profit_30day_ratio);
            dest.writeString(total_follow);
            dest.writeString(current_follow);
            dest.writeString(avatar);
            dest.writeString(max_retreat_30day);
            dest.writeString(my_private_code);
        }
    }
}
