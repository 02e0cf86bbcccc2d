/*
 * Holds one recharge record and implements Parcelable so it can travel between Android components;
 * its fields are written and read back in one fixed order.
 */
package com.welvivia.mytoken.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeRecordBean implements Parcelable {

    public int coin_id;
    public String addressTo;
    public String symbol;
    public long orderId;
    public String confirmDesc;
    public String amount;
    public long updatedAt;
    public long createdAt;
    public String txid;
    public String status;

    /**
     * Each read must match writeToParcel in order and width: int, string, string, long, string,
     * string, long, long, string, string. A mismatch shifts every later field.
     */
    protected RechargeRecordBean(Parcel in) {
        coin_id = in.readInt();
        addressTo = in.readString();
        symbol = in.readString();
        orderId = in.readLong();
        confirmDesc = in.readString();
        amount = in.readString();
        updatedAt = in.readLong();
        createdAt = in.readLong();
        txid = in.readString();
        status = in.readString();
    }

    public static final Creator<RechargeRecordBean> CREATOR = new Creator<RechargeRecordBean>() {
        @Override
        public RechargeRecordBean createFromParcel(Parcel in) {
            return new RechargeRecordBean(in);
        }

        @Override
        public RechargeRecordBean[] newArray(int size) {
            return new RechargeRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * orderId, updatedAt and createdAt go out as longs, so changing any of them to int here alone
     * would misalign the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coin_id);
        dest.writeString(addressTo);
        dest.writeString(symbol);
        dest.writeLong(orderId);
        dest.writeString(confirmDesc);
        dest.writeString(amount);
        dest.writeLong(updatedAt);
        dest.writeLong(createdAt);
        dest.writeString(txid);
        dest.writeString(status);
    }
}
