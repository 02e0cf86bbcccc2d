package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list itself is the payload; an empty list means no application yet.
 */
public class LeadTraderApplyDetailBean extends ArrayList<LeadTraderApplyDetailBean.Data> {

    /**
     * status 1 is under review, 2 rejected. fail_type names the unmet conditions ("1" to "6").
     */
    public static class Data implements Parcelable {
        public int status;
        public String fail_type;

        protected Data(Parcel in) {
            status = in.readInt();
            fail_type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(fail_type);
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
