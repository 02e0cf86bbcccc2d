/*
 * A reminder range can be built empty through the public constructor and filled field by field, or
 * rebuilt from a Parcel. min, max, remind and enable are written and read back in that order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reminder range of a market value realization entry: between min and max, remind is the
 * advice shown; enable "1" turns it on.
 */
public class MonitoringChildrenBean implements Parcelable {
    public String min;
    public String max;
    public String remind;
    public String enable;

    /**
     * The public no-argument constructor lets code create a new range before setting its four text
     * fields.
     */
    public MonitoringChildrenBean() {
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected MonitoringChildrenBean(Parcel in) {
        min = in.readString();
        max = in.readString();
        remind = in.readString();
        enable = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeString(this.remind);
        dest.writeString(this.enable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MonitoringChildrenBean> CREATOR = new Creator<MonitoringChildrenBean>() {
        @Override
        public MonitoringChildrenBean createFromParcel(Parcel in) {
            return new MonitoringChildrenBean(in);
        }

        @Override
        public MonitoringChildrenBean[] newArray(int size) {
            return new MonitoringChildrenBean[size];
        }
    };
}
