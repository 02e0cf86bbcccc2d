/*
 * A list answer of exchange API key entries, each Parcelable so it can be handed to another
 * screen; three strings are written and read back in the same order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The user's exchange API keys; the list itself is the payload.
 */
public class PlatformAPIKeyListBean extends ArrayList<PlatformAPIKeyListBean.Data> {

    public static class Data implements Parcelable {
        public String id;
        public String exchange;
        public String key;

        /**
         * Reads id, exchange and key in the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            id = in.readString();
            exchange = in.readString();
            key = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(exchange);
            dest.writeString(key);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Android under this exact name to rebuild entries from a parcel.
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
