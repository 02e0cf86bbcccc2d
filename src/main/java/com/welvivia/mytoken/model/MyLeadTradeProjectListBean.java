/*
 * Holds one page of a user's plans as a list answer. Each plan row is a Parcelable that writes
 * eight fields and reads them back through CREATOR in the same order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds one page of the user's plans.
 */
public class MyLeadTradeProjectListBean extends ArrayList<MyLeadTradeProjectListBean.Data> {

    public static class Data {
        /**
         * The rows of the page; unlike the outer list, these rows can be put into an Intent or
         * Bundle.
         */
        public ArrayList<MyLeadTradeProjectBean> items;
    }

    /**
     * status 0 is under review, 1 in effect, 3 rejected, others offline.
     */
    public static class MyLeadTradeProjectBean implements Parcelable {
        public String id;
        public String plan_name;
        public String exchange;
        public int status;
        public long created;
        public String reward_current;
        public String current_follow;
        public String follow_margin;

        /**
         * Reads the fields in the order writeToParcel writes them; status is an int and created a
         * long, so a reorder or type change on one side corrupts every later field.
         */
        protected MyLeadTradeProjectBean(Parcel in) {
            id = in.readString();
            plan_name = in.readString();
            exchange = in.readString();
            status = in.readInt();
            created = in.readLong();
            reward_current = in.readString();
            current_follow = in.readString();
            follow_margin = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(plan_name);
            dest.writeString(exchange);
            dest.writeInt(status);
            dest.writeLong(created);
            dest.writeString(reward_current);
            dest.writeString(current_follow);
            dest.writeString(follow_margin);
        }

        /**
         * 0 means no file descriptors are in the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by name to rebuild rows and arrays of rows.
         */
        public static final Creator<MyLeadTradeProjectBean> CREATOR = new Creator<MyLeadTradeProjectBean>() {
            @Override
            public MyLeadTradeProjectBean createFromParcel(Parcel in) {
                return new MyLeadTradeProjectBean(in);
            }

            @Override
            public MyLeadTradeProjectBean[] newArray(int size) {
                return new MyLeadTradeProjectBean[size];
            }
        };
    }
}
