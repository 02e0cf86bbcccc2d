/*
 * Chart period option with a name, period, type and change rate, parsed by Gson and carried in
 * Parcels. getRate and getColor turn the rate strings into a signed label and a rise or fall color
 * that follows the user's red-up setting.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class LinePeriod implements Parcelable {
    private String name, period, type, rate, format_rate;
    public boolean isByMore;
    public String keyword;
    public String limit;
    @SerializedName("is_default")
    public int isDefault;
    public int id;

    public String getRateString() {
        return rate;
    }

    /**
     * Uses format_rate: null or empty gives "--", a leading minus is kept as it is, and anything
     * else gets a plus, so "2.5" becomes "+2.5".
     */
    public String getRate() {
        if (TextUtils.isEmpty(format_rate)) {
            return "--";
        }
        if (format_rate.startsWith("-")) {
            return format_rate;
        }
        return "+" + format_rate;
    }

    /**
     * Uses rate, not format_rate, and expects it to be non-null. Zero or a positive value counts
     * as a rise: red when User.isRedUp() is true and green otherwise, with the colors reversed for
     * a fall.
     */
    public int getColor() {
        if (!rate.startsWith("-")) {
            return ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
        } else {
            return ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red);
        }
    }

    /**
     * Only the value 1 marks the default; 0 or any other number does not.
     */
    public boolean isDefault() {
        return 1 == isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriod() {
        return period;
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only these seven values go into the Parcel, in the order the Parcel constructor reads
        // them. rate, format_rate and id are not written, so a rebuilt copy has them null or 0.
        parcel.writeString(name);
        parcel.writeString(period);
        parcel.writeString(type);
        parcel.writeString(keyword);
        parcel.writeString(limit);
        parcel.writeInt(isDefault);
        parcel.writeByte((byte) (isByMore ? 1 : 0));
    }

    public static final Creator<LinePeriod> CREATOR = new Creator<LinePeriod>() {
        @Override
        public LinePeriod createFromParcel(Parcel in) {
            return new LinePeriod(in);
        }

        @Override
        public LinePeriod[] newArray(int size) {
            return new LinePeriod[size];
        }
    };

    public LinePeriod() {
    }

    protected LinePeriod(Parcel in) {
        name = in.readString();
        period = in.readString();
        type = in.readString();
        keyword = in.readString();
        limit = in.readString();
        isDefault = in.readInt();
        isByMore = in.readByte() != 0;
    }

}
