/*
 * Gson-mapped record of a grouped set of currencies that also builds its own display strings and
 * travels between Android components as a Parcelable. The getters turn raw fields into UI text: a
 * title with the currency count, a signed change string, a color chosen by Coin from the numeric
 * change, and an HTML line for the nested LeadingUpInfo. writeToParcel and the Parcel constructor
 * must keep the exact same field order, because Parcel data carries no field names.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Plate implements Parcelable {
    @SerializedName("smart_group_id")
    public int smartGroupId;
    @SerializedName("smart_group_type")
    public int smartGroupType;
    @SerializedName("name")
    public String name;
    @SerializedName("currency_cnt")
    public int currencyCnt;
    @SerializedName("desc")
    public String desc;
    @SerializedName("leading_up_info")
    public LeadingUpInfo leadingUpInfo;
    @SerializedName("percent_change")
    public Double percentChange;//行情主力币的涨幅
    @SerializedName("percent_change_display")
    public String percentChangeDisplay;//行情主力币的涨幅,字符串

    public String getTitle() {
        // Plain concatenation, so name "Games" with currencyCnt 12 gives "Games(12)".
        return name + "(" + currencyCnt + ")";
    }

    public String getPercentChange() {
        // Adds a leading plus to any display value that does not start with a minus, so "3.2%"
        // becomes "+3.2%", "-1.5%" stays as is and "0%" becomes "+0%"; null or empty yields an
        // empty string.
        if (TextUtils.isEmpty(percentChangeDisplay))
            return "";

        if (!percentChangeDisplay.startsWith("-"))
            return "+" + percentChangeDisplay;
        return percentChangeDisplay;
    }

    public int getPercentColor() {
        // Unboxes percentChange, so callers need a non-null value here; the color itself comes
        // from Coin.
        return Coin.getPercentColor(percentChange.doubleValue());
    }

    public String getTip() {
        if (leadingUpInfo == null) {
            return "";
        }
        // The trailing space separates the tip from whatever text follows it; with no
        // LeadingUpInfo the tip is empty.
        return leadingUpInfo.title + " ";
    }

    public Spanned getSubTex() {
        if (leadingUpInfo == null) {
            return new SpannedString("");
        }
        // The sign comes from the numeric percentChange while the shown text is the display
        // string, so 2.5 with display "2.5%" renders "+2.5%", and a negative value relies on its
        // display string carrying the minus. With symbol "ETH" the markup is "ETH  <font
        // color=...>+2.5%</font>", colored by Coin.
        String plus = leadingUpInfo.percentChange >= 0 ? "+" : "";
        return Html.fromHtml(leadingUpInfo.symbol + "  " + "<font color=" + Coin.getPercentColorStr(leadingUpInfo.percentChange)
                + ">" + plus + leadingUpInfo.percentChangeDisplay + "</font>");
    }

    @Override
    public String toString() {
        // JSON-style text for logging; smartGroupId is emitted under the key "id".
        return "{" +
                "\"smartGroupType\":" + smartGroupType +
                ",\"percentChangeDisplay\":\"" + percentChangeDisplay + '\"' +
                ",\"percentChange\":" + percentChange +
                ",\"name\":\"" + name + '\"' +
                ",\"leadingUpInfo\":" + leadingUpInfo +
                ",\"id\":" + smartGroupId +
                ",\"desc\":\"" + desc + '\"' +
                ",\"currencyCnt\":" + currencyCnt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.smartGroupId);
        dest.writeInt(this.smartGroupType);
        dest.writeString(this.name);
        dest.writeInt(this.currencyCnt);
        dest.writeString(this.desc);
        // writeParcelable records the concrete class, so a null leadingUpInfo writes a null marker
        // and reads back as null.
        dest.writeParcelable(this.leadingUpInfo, flags);
        // writeValue keeps the boxed Double nullable, which a plain writeDouble could not.
        dest.writeValue(this.percentChange);
        dest.writeString(this.percentChangeDisplay);
    }

    public Plate() {
    }

    protected Plate(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; reordering either side
        // shifts and corrupts every later field.
        this.smartGroupId = in.readInt();
        this.smartGroupType = in.readInt();
        this.name = in.readString();
        this.currencyCnt = in.readInt();
        this.desc = in.readString();
        this.leadingUpInfo = in.readParcelable(LeadingUpInfo.class.getClassLoader());
        this.percentChange = (Double) in.readValue(Double.class.getClassLoader());
        this.percentChangeDisplay = in.readString();
    }

    public static final Parcelable.Creator<Plate> CREATOR = new Parcelable.Creator<Plate>() {
        @Override
        public Plate createFromParcel(Parcel source) {
            return new Plate(source);
        }

        @Override
        public Plate[] newArray(int size) {
            return new Plate[size];
        }
    };
}
