/*
 * Holds one long-versus-short comparison entry, filled by Gson from the serialized names. It
 * builds coloured "tag: amount" text for each side, with the colour set by the user's red-up
 * setting. The long side is red when red means up and green otherwise, and the short side always
 * takes the other colour. Instances also pass between Android components as Parcelables, read back
 * in the same field order they are written.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class LongShortItem implements Parcelable {
    /**
     * Separator between a side's prefix tag and its amount; its first occurrence in the text also
     * marks where colouring starts.
     */
    private static final String TAG = ":";
    @SerializedName("long_vs_short_id")
    public int radioId;
    @SerializedName("long_usd")
    public long longUsd;
    @SerializedName("long_percent_display")
    public String longPercent;
    @SerializedName("long_usd_prefix_display")
    public String longDisplayTag;
    @SerializedName("long_usd_display")
    public String longDisplay;
    @SerializedName("short_usd")
    public long shortUsd;
    @SerializedName("short_percent_display")
    public String shortPercent;
    @SerializedName("short_usd_prefix_display")
    public String shortDisplayTag;
    @SerializedName("short_usd_display")
    public String shortDiplay;
    @SerializedName("fetched_at")
    public long fetchAt;

    public String desc;//注释

    @SerializedName("radio_type_display")
    public String radioTitle;

    @SerializedName("is_default")
    public int isDefault;

    /**
     * Only the value 1 counts as default; 0 or any other number gives false.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Example: tag "Long" and display "$1.2B" give "Long: $1.2B". The colon sits at index 4, so
     * the span covers indices 5 to 11, the space and the amount, and the tag keeps the default
     * colour. A null tag or display appears as the text "null".
     */
    public SpannableStringBuilder getLongDes() {
        String text = longDisplayTag + TAG + " " + longDisplay;
        int longColor = ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
        ForegroundColorSpan longSpan = new ForegroundColorSpan(longColor);
        // If the tag itself contains a colon, the first one is used, and part of the tag is
        // coloured too.
        int spanIndex = text.indexOf(TAG) + 1;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(longSpan, spanIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public SpannableStringBuilder getShortDes() {
        String text = shortDisplayTag + TAG + " " + shortDiplay;
        // Reverses the long side's colour choice, so the two sides always contrast.
        int shortColor = ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red);
        ForegroundColorSpan shortSpan = new ForegroundColorSpan(shortColor);
        int spanIndex = text.indexOf(TAG) + 1;
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(shortSpan, spanIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    public LongShortItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.radioId);
        dest.writeLong(this.longUsd);
        dest.writeString(this.longPercent);
        dest.writeString(this.longDisplay);
        dest.writeLong(this.shortUsd);
        dest.writeString(this.shortPercent);
        dest.writeString(this.shortDiplay);
        dest.writeLong(this.fetchAt);
        dest.writeString(this.radioTitle);
        dest.writeString(this.longDisplayTag);
        dest.writeString(this.shortDisplayTag);
        dest.writeString(this.desc);
        dest.writeInt(this.isDefault);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected LongShortItem(Parcel in) {
        this.radioId = in.readInt();
        this.longUsd = in.readLong();
        this.longPercent = in.readString();
        this.longDisplay = in.readString();
        this.shortUsd = in.readLong();
        this.shortPercent = in.readString();
        this.shortDiplay = in.readString();
        this.fetchAt = in.readLong();
        this.radioTitle = in.readString();
        this.longDisplayTag = in.readString();
        this.shortDisplayTag = in.readString();
        this.desc = in.readString();
        this.isDefault = in.readInt();
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<LongShortItem> CREATOR = new Parcelable.Creator<LongShortItem>() {
        @Override
        public LongShortItem createFromParcel(Parcel source) {
            return new LongShortItem(source);
        }

        @Override
        public LongShortItem[] newArray(int size) {
            return new LongShortItem[size];
        }
    };
}
