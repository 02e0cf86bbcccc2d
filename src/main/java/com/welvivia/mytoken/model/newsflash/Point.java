/*
 * Vote tally for a flash item: up and down counts plus the user's own vote, carried in a Parcel as
 * three ints.
 */
package com.welvivia.mytoken.model.newsflash;

import android.os.Parcel;
import android.os.Parcelable;

public class Point implements Parcelable {
    public static final int EMPTY = 0;
    public static final int UP = 1;
    public static final int DOWN = -1;

    public int up;
    public int down;
    /**
     * Holds one of EMPTY, UP or DOWN. A fresh Point starts at 0, which is EMPTY, and
     * NewsFlash.state keeps the counts in step with it.
     */
    public int me;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.up);
        dest.writeInt(this.down);
        dest.writeInt(this.me);
    }

    public Point() {
    }

    protected Point(Parcel in) {
        this.up = in.readInt();
        this.down = in.readInt();
        this.me = in.readInt();
    }

    public static final Parcelable.Creator<Point> CREATOR = new Parcelable.Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel source) {
            return new Point(source);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
}
