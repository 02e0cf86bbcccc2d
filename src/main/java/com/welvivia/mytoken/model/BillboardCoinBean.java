/*
 * Carries one coin entry for a ranked list as plain strings and turns its change fields into
 * signed percent text, backgrounds and text colors. It can pass between Android components as a
 * Parcelable: the Parcel constructor and writeToParcel handle the same 23 fields in the same
 * order. Each display method first picks a field, by SettingInstance.getRateSetting() for the
 * daily change or by a button name for the monthly or 7-day value. It then decides up or down by
 * whether the raw text starts with "-", and User.isRedUp() flips whether red or green marks a
 * rise.
 */
package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class BillboardCoinBean implements Parcelable {

    /**
     * All values are kept as text; none is parsed here, and signs are read from the first
     * character.
     */
    public String id;
    public String symbol;
    public String com_id;
    public String logo;
    public String price_usd;
    public String market_id;
    public String price_cny;
    public String percent_change_7d;
    public String volume_24h;
    public String market_cap_usd;
    public String percent_change_24h;
    public String created_at;
    public String percent_change_utc0;
    public String percent_change_utc8;
    public String percent_rate_month;
    public String legal_currency_price;
    public String legal_currency_price_sub;
    public String rank;
    public String anchor;
    public String anchor_sign;
    public String market_name;
    public String num;
    public String price;

    /**
     * Reads must follow writeToParcel's order exactly; a new field has to go in at the same
     * position in both, or every later field shifts.
     */
    protected BillboardCoinBean(Parcel in) {
        id = in.readString();
        symbol = in.readString();
        com_id = in.readString();
        logo = in.readString();
        price_usd = in.readString();
        market_id = in.readString();
        price_cny = in.readString();
        percent_change_7d = in.readString();
        volume_24h = in.readString();
        market_cap_usd = in.readString();
        percent_change_24h = in.readString();
        created_at = in.readString();
        percent_change_utc0 = in.readString();
        percent_change_utc8 = in.readString();
        percent_rate_month = in.readString();
        legal_currency_price = in.readString();
        legal_currency_price_sub = in.readString();
        rank = in.readString();
        anchor = in.readString();
        anchor_sign = in.readString();
        market_name = in.readString();
        num = in.readString();
        price = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<BillboardCoinBean> CREATOR = new Creator<BillboardCoinBean>() {
        @Override
        public BillboardCoinBean createFromParcel(Parcel in) {
            return new BillboardCoinBean(in);
        }

        @Override
        public BillboardCoinBean[] newArray(int size) {
            return new BillboardCoinBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(symbol);
        dest.writeString(com_id);
        dest.writeString(logo);
        dest.writeString(price_usd);
        dest.writeString(market_id);
        dest.writeString(price_cny);
        dest.writeString(percent_change_7d);
        dest.writeString(volume_24h);
        dest.writeString(market_cap_usd);
        dest.writeString(percent_change_24h);
        dest.writeString(created_at);
        dest.writeString(percent_change_utc0);
        dest.writeString(percent_change_utc8);
        dest.writeString(percent_rate_month);
        dest.writeString(legal_currency_price);
        dest.writeString(legal_currency_price_sub);
        dest.writeString(rank);
        dest.writeString(anchor);
        dest.writeString(anchor_sign);
        dest.writeString(market_name);
        dest.writeString(num);
        dest.writeString(price);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPercent() {
        // A rate setting of 0 selects the utc8 change; any other value selects the utc0 change.
        if (SettingInstance.getRateSetting() == 0) {
            if (TextUtils.isEmpty(percent_change_utc8)) {
                // A null or empty value shows as a flat zero with two decimals.
                return "+0.00%";
            }
            // The sign is taken from the raw string, not from the formatted result; e.g. "-1.5"
            // keeps its own minus, while "2" gets a "+" put before MoneyUtils.formatPercent's
            // output.
            return percent_change_utc8.startsWith("-") ? MoneyUtils.formatPercent(percent_change_utc8) + "%" : "+" + MoneyUtils.formatPercent(percent_change_utc8) + "%";
        }
        if (TextUtils.isEmpty(percent_change_utc0)) {
            return "+0.00%";
        }
        return percent_change_utc0.startsWith("-") ? MoneyUtils.formatPercent(percent_change_utc0) + "%" : "+" + MoneyUtils.formatPercent(percent_change_utc0) + "%";
    }

    public Drawable getPercentDrawable() {
        if (SettingInstance.getRateSetting() == 0) {

            if (TextUtils.isEmpty(percent_change_utc8)) {
                // An empty value gets the same background as a falling value.
                return ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
            }
            // With isRedUp true, rises use the red background and falls the green one; with it
            // false, the two swap.
            return percent_change_utc8.startsWith("-") ? ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green) : ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
        }
        if (TextUtils.isEmpty(percent_change_utc0)) {
            return ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
        }
        return percent_change_utc0.startsWith("-") ? ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green) : ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
    }


    public int getPercentColor() {
        if (SettingInstance.getRateSetting() == 0) {

            if (TextUtils.isEmpty(percent_change_utc8)) {
                // Follows getPercentDrawable's choices with text colors, including treating an
                // empty value as falling.
                return ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
            }
            return percent_change_utc8.startsWith("-") ? ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2) : ResourceUtils.getColor(User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
        }
        if (TextUtils.isEmpty(percent_change_utc0)) {
            return ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
        }
        return percent_change_utc0.startsWith("-") ? ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2) : ResourceUtils.getColor(User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
    }

    public String getUpPercent(String button) {
        // Only the exact text "month_rate" selects the monthly rate; any other button, including
        // null, selects the 7-day change.
        if ("month_rate".equals(button)) {

            if (TextUtils.isEmpty(percent_rate_month)) {
                // An empty value shows as a zero with three decimals here, unlike the two in
                // getPercent.
                return "+0.000%";
            }
            return !percent_rate_month.startsWith("-") ? "+" + MoneyUtils.formatPercent(percent_rate_month) + "%" : MoneyUtils.formatPercent(percent_rate_month) + "%";
        }

        if (TextUtils.isEmpty(percent_change_7d)) {
            return "+0.000%";
        }
        return !percent_change_7d.startsWith("-") ? "+" + MoneyUtils.formatPercent(percent_change_7d) + "%" : MoneyUtils.formatPercent(percent_change_7d) + "%";
    }

    public Drawable getUpPercentDrawable(String button) {
        // Uses the same field choice as getUpPercent, and an empty value counts as falling.
        if ("month_rate".equals(button)) {
            if (TextUtils.isEmpty(percent_rate_month)) {
                return ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
            }
            return percent_rate_month.startsWith("-") ? ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green) : ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
        }
        if (TextUtils.isEmpty(percent_change_7d)) {
            return ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
        }
        return percent_change_7d.startsWith("-") ? ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green) : ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green);
    }

    public int getUpPercentColor(String button) {
        // Text-color version of getUpPercentDrawable, with the same field choice and sign rule.
        if ("month_rate".equals(button)) {
            if (TextUtils.isEmpty(percent_rate_month)) {
                return ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
            }
            return percent_rate_month.startsWith("-") ? ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2) : ResourceUtils.getColor(User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
        }
        if (TextUtils.isEmpty(percent_change_7d)) {
            return ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
        }
        return percent_change_7d.startsWith("-") ? ResourceUtils.getColor(!User.isRedUp() ? R.color.text_red2 : R.color.text_green2) : ResourceUtils.getColor(User.isRedUp() ? R.color.text_red2 : R.color.text_green2);
    }

    public String getExtra() {
        // Without a market name only created_at is returned; otherwise the name and created_at are
        // joined by one space.
        if (TextUtils.isEmpty(market_name)) {
            return this.created_at;
        }
        return this.market_name + " " + this.created_at;
    }


}
