/*
 * Holds one futures contract's market data as parsed by Gson and turns it into display text.
 * getLeftFormatTime turns the delivery time into a countdown string, and the percent getters add a
 * plus sign unless the raw string starts with a minus. The span builders combine getPrice,
 * getOverratePercent and getOverratePercentColor into styled text. User.isRedUp decides whether
 * rises show red or green, and SettingInstance.getRateSetting picks which change field is shown.
 * Parceling keeps only the price, percent, index, message and extra fields.
 */
package com.welvivia.mytoken.model.futures;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.FutureMergeSize;
import com.welvivia.mytoken.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FuturesInfo implements Parcelable {
    /**
     * Durations in seconds, matching the seconds-based finishTime.
     */
    private static final int DAY = 3600 * 24;
    private static final int HOUR = 3600;
    private static final int MINUTE = 60;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("percent_change_utc8")
    public String percentChangeUtc8;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("contract_name")
    public String contract_name;
    public String symbol;
    @SerializedName("mark_price_display")
    public String markPrice;
    public double price;
    public String anchor;
    @SerializedName("price_display")
    public String priceDisplay;
    @SerializedName("percent_change_display")
    public String percentChange;
    @SerializedName("percent_type")
    public String percentType;
    @SerializedName("future_index_price_display")
    public String futureIndexPrice;
    @SerializedName("index_price_overrate")
    public String percentOverrate;
    @SerializedName("contract_type")
    public String contractType;
    @SerializedName("is_request")
    public boolean isWs;
    /**
     * Delivery time in seconds since the epoch, since it is multiplied by 1000 to build a Date; -1
     * marks a contract with no delivery.
     */
    @SerializedName("delivery_time")
    public long finishTime;
    @SerializedName("top_message")
    public String topMessage;
    @SerializedName("pair_price_merge_size")
    public FutureMergeSize futureMergeSize;
    @SerializedName("ext_info")
    public ArrayList<FuturesDetailExtra> extraList;
    @SerializedName("is_price_remind_favorite")
    public boolean isRemindFavorite;

    private static SimpleDateFormat deteForamt = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns the forever string for finishTime -1; otherwise the delivery date plus either a
     * rounded-up day count or an hour, minute and second breakdown.
     */
    public String getLeftFormatTime() {
        long timeLeft = finishTime - PhoneUtils.getTime();

        if (finishTime == -1) {
            return ResourceUtils.getResString(R.string.futures_left_for_ever);
        } else {
            // Splits timeLeft into parts, e.g. 90061 s gives 1 day, 1 hour, 1 minute, 1 second.
            long day = timeLeft / DAY;
            long hour = timeLeft % DAY / HOUR;
            long minite = timeLeft % DAY % HOUR / MINUTE;
            long second = timeLeft % DAY % HOUR % MINUTE;

            String finishDate = deteForamt.format(new Date(finishTime * 1000));


            String leftTime = "";
            // With at least one full day left, any leftover hours, minutes or seconds round the
            // day count up: 90061 s shows 2 days, while exactly 86400 s shows 1.
            if (day > 0) {
                if (hour > 0 || minite > 0 || second > 0) {
                    day++;
                }
                leftTime = ResourceUtils.getResString(R.string.futures_left_time_day, finishDate, day);
            } else {
                if (hour > 0)
                    leftTime += hour + ResourceUtils.getResString(R.string.futures_left_time_hour);
                if (minite > 0)
                    leftTime += minite + ResourceUtils.getResString(R.string.futures_left_time_minute);
                if (second > 0)
                    leftTime += second + ResourceUtils.getResString(R.string.futures_left_time_second);
                leftTime = ResourceUtils.getResString(R.string.futures_left_time_start, finishDate, leftTime);
            }
            return leftTime;
        }
    }

    /**
     * Rate setting 0 reads percentChangeUtc8, 1 reads percentChange, and any other setting yields
     * an empty string; the chosen field must be non-null, and "2.5" becomes "+2.5" followed by a
     * space and percentType.
     */
    public String getPercent() {
        String prefix = "+";
        if (SettingInstance.getRateSetting() == 0) {
            if (percentChangeUtc8.startsWith("-"))
                prefix = "";
            return prefix + percentChangeUtc8 + " " + percentType;
        } else if (SettingInstance.getRateSetting() == 1) {
            if (percentChange.startsWith("-"))
                prefix = "";
            return prefix + percentChange + " " + percentType;
        }
        return "";
    }

    /**
     * percentOverrate must be non-null; "0.8" becomes "+0.8" and "-0.8" is unchanged.
     */
    public String getOverratePercent() {
        String prefix = "+";
        if (percentOverrate.startsWith("-"))
            prefix = "";
        return prefix + percentOverrate;
    }

    /**
     * Builds the index label and futureIndexPrice followed by the premium label and the signed
     * overrate, then colors only the overrate part.
     */
    public SpannableString getSpannableIndexPrice() {
        String overratePercent = getOverratePercent();
        int color = getOverratePercentColor();
        String text = ResourceUtils.getResString(R.string.futures_index_price) + ": " + futureIndexPrice
                + ", " + ResourceUtils.getResString(R.string.futures_premium) + ": " + overratePercent;
        // indexOf returns the first match, so if the same text appears earlier, for instance
        // inside futureIndexPrice, the color lands there rather than on the premium.
        int startIndex = text.indexOf(overratePercent);
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(text);
            if (startIndex >= 0)
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + overratePercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public String getPrice() {
        return MoneyUtils.fmtMicrometer(MoneyUtils.getDec(price));
    }

    /**
     * index is the formatted price's length and is the boundary between the styles: a 7-character
     * price is bold on 0 to 7, and the space and anchor from 7 to the end are drawn at 70% size.
     */
    public SpannableString getTitlePrice() {
        String price = getPrice();
        int index = String.valueOf(price).length();
        String content = price + " " + anchor;
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(content);
            if (index >= 0) {
                spannableString.setSpan(new RelativeSizeSpan(0.7f), index, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * Same styling as getTitlePrice, but the smaller tail also holds " ≈" and priceDisplay, so
     * everything after the formatted price shrinks.
     */
    public SpannableString getSpannablePrice() {
        String price = getPrice();
        int index = String.valueOf(price).length();
        String content = price + " " + anchor + " ≈" + priceDisplay;
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(content);
            if (index >= 0) {
                spannableString.setSpan(new RelativeSizeSpan(0.7f), index, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * A negative overrate takes the falling color, red when rises are green; any other value,
     * including "0", takes the rising color.
     */
    public int getOverratePercentColor() {
        boolean isRedUp = User.isRedUp();
        if (percentOverrate.startsWith("-")) {
            return !isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        } else {
            return !isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        }
    }

    /**
     * Setting 0 matches getPercent, but every other setting, not just 1, reads percentChange, so a
     * color is still returned when getPercent returns an empty string.
     */
    public int getPercentColor() {
        boolean isRedUp = User.isRedUp();
        if (SettingInstance.getRateSetting() == 0) {
            if (percentChangeUtc8.startsWith("-")) {
                return !isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return !isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        } else {
            if (percentChange.startsWith("-")) {
                return !isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
            } else {
                return !isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
            }
        }
    }


    public static final Creator<FuturesInfo> CREATOR = new Creator<FuturesInfo>() {
        @Override
        public FuturesInfo createFromParcel(Parcel in) {
            return new FuturesInfo(in);
        }

        @Override
        public FuturesInfo[] newArray(int size) {
            return new FuturesInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in FuturesInfo(Parcel); fields not written here, such
     * as symbol, finishTime and isFavorite, come back at their defaults after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeString(anchor);
        dest.writeString(priceDisplay);
        dest.writeString(percentChange);
        dest.writeString(percentChangeUtc8);
        dest.writeString(percentType);
        dest.writeString(futureIndexPrice);
        dest.writeString(percentOverrate);
        dest.writeString(topMessage);
        dest.writeTypedList(extraList);
    }

    public FuturesInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side assigns values to
     * the wrong fields.
     */
    protected FuturesInfo(Parcel in) {
        price = in.readDouble();
        anchor = in.readString();
        priceDisplay = in.readString();
        percentChange = in.readString();
        percentChangeUtc8 = in.readString();
        percentType = in.readString();
        futureIndexPrice = in.readString();
        percentOverrate = in.readString();
        topMessage = in.readString();
        extraList = in.createTypedArrayList(FuturesDetailExtra.CREATOR);
    }

}
