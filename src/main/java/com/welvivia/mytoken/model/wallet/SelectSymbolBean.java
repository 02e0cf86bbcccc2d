/*
 * Holds per-coin minimums, maximums and status codes and implements Parcelable; the minimums are
 * doubles, while the maximums are strings.
 */
package com.welvivia.mytoken.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectSymbolBean implements Parcelable {

    public String coin;
    public double withdrawFeeMin;
    public double withdrawOneMinNew;
    public int coinsDepositStatus;
    public int coinsWithdrawStatus;
    public int coinsWithdrawNumber;
    public String withdrawOneMaxNew;
    public String withdrawFeeMax;

    /**
     * Reads in writeToParcel's order: one string, two doubles, three ints, then two strings. Any
     * change to one side must be mirrored on the other.
     */
    protected SelectSymbolBean(Parcel in) {
        coin = in.readString();
        withdrawFeeMin = in.readDouble();
        withdrawOneMinNew = in.readDouble();
        coinsDepositStatus = in.readInt();
        coinsWithdrawStatus = in.readInt();
        coinsWithdrawNumber = in.readInt();
        withdrawOneMaxNew = in.readString();
        withdrawFeeMax = in.readString();
    }

    public static final Creator<SelectSymbolBean> CREATOR = new Creator<SelectSymbolBean>() {
        @Override
        public SelectSymbolBean createFromParcel(Parcel in) {
            return new SelectSymbolBean(in);
        }

        @Override
        public SelectSymbolBean[] newArray(int size) {
            return new SelectSymbolBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two maximums travel as strings, so they keep the text form they were given rather than
     * being parsed into numbers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coin);
        dest.writeDouble(withdrawFeeMin);
        dest.writeDouble(withdrawOneMinNew);
        dest.writeInt(coinsDepositStatus);
        dest.writeInt(coinsWithdrawStatus);
        dest.writeInt(coinsWithdrawNumber);
        dest.writeString(withdrawOneMaxNew);
        dest.writeString(withdrawFeeMax);
    }
}
