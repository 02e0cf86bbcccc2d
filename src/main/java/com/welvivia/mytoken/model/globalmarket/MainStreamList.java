/*
 * Represents one quoted market pair, filled by Gson, and merges newer quotes into an existing
 * instance. Its identity is a key built from market id, name, symbol and anchor, cached on first
 * use. equals compares these keys, so updateCoin only accepts data for the same pair. Each
 * accepted update records in last_change whether the price rose, fell or held, and
 * getLastChangeDrawable turns that into an arrow icon coloured by the user's red-up setting.
 * Parcelling carries the quote fields but not last_change or the cached key.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class MainStreamList implements Parcelable {
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("price")
    public double price;
    @SerializedName("price_usd")
    public double priceUsd;//usd price
    @SerializedName("price_display")
    public String priceDisplay;
    @SerializedName("price_usd_display")
    public String priceUsdDisplay;//usd price
    @SerializedName("percent_change_display")
    public double percentChangeDisplay;
    @SerializedName("percent_change_utc8")
    public double percentChangeUtc8;
    @SerializedName("com_id")
    public String comId;
    @SerializedName("anchor")
    public String anchor;
    @SerializedName("name")
    public String name;
    @SerializedName("market_id")
    public int marketId;


    /**
     * Values for last_change; getLastChangeDrawable only tests their sign.
     */
    public static final int PRICE_UP = 1;
    public static final int PRICE_DOWN = -1;
    public static final int PRICE_FLAOT = 0;
    /**
     * Starts at 0, meaning flat, including after an instance is rebuilt from a parcel.
     */
    public int last_change;
    public String key;

    public MainStreamList() {
    }

    /**
     * Ignores items for a different pair, and ignores quotes whose display is empty or a zero
     * price, so a blank entry cannot replace the shown value. Only the display price, both percent
     * changes and the price are copied; other fields keep their old values.
     */
    public void updateCoin(MainStreamList item) {
        if (!equals(item)) return;
        if (TextUtils.isEmpty(item.priceDisplay) || "¥0".equals(item.priceDisplay) || "$0".equals(item.priceDisplay)
                || "0".equals(item.priceDisplay)) {
            return;
        }
        priceDisplay = item.priceDisplay;
        percentChangeDisplay = item.percentChangeDisplay;
        percentChangeUtc8 = item.percentChangeUtc8;
        // The delta must be taken before price is overwritten. Example: old price 10.0 and new
        // 12.5 give 2.5, so last_change becomes PRICE_UP; an equal price gives PRICE_FLAOT.
        double deltaPrice = item.price - price;
        price = item.price;
        if (deltaPrice == 0)
            last_change = PRICE_FLAOT;
        if (deltaPrice > 0)
            last_change = PRICE_UP;
        if (deltaPrice < 0)
            last_change = PRICE_DOWN;

    }

    /**
     * Computed once and then reused, so changing identity fields afterwards does not change the
     * key.
     */
    public String getKey() {
        if (key == null) {
            key = getLogicKey();
        }
        return key;
    }

    /**
     * Returns an empty string when name, symbol or anchor is empty. Example: marketId 3, name "A",
     * symbol "AAA", anchor "USDT" give "3_A_AAA_USDT".
     */
    private String getLogicKey() {
        if (TextUtils.isEmpty(marketId + "") || TextUtils.isEmpty(name) || TextUtils.isEmpty(symbol) || TextUtils.isEmpty(anchor)) {
            return "";
        } else {
            return marketId + "_" + name + "_" + symbol + "_" + anchor;
        }
    }

    /**
     * Two items whose keys are both empty compare as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MainStreamList) {
            return getKey().equals(((MainStreamList) obj).getKey());
        }
        return super.equals(obj);
    }

    /**
     * Returns null when last_change is 0, so callers must cope with no icon. With red-up, rises
     * use the red up arrow and falls use the green down arrow; otherwise the colours swap.
     */
    public Drawable getLastChangeDrawable() {
        Drawable result = null;
        boolean RedUp = User.isRedUp();
        if (last_change > 0) {
            result = RedUp ? ResourceUtils.getDrawable(R.drawable.going_up_red) : ResourceUtils.getDrawable(R.drawable.going_up_green);
        }
        if (last_change < 0) {
            result = RedUp ? ResourceUtils.getDrawable(R.drawable.going_down_green) : ResourceUtils.getDrawable(R.drawable.going_down_red);
        }
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * last_change and key are not written, so a copy read back from a parcel shows no arrow until
     * its next update. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeDouble(this.price);
        dest.writeDouble(this.priceUsd);
        dest.writeString(this.priceDisplay);
        dest.writeString(this.priceUsdDisplay);
        dest.writeDouble(this.percentChangeDisplay);
        dest.writeDouble(this.percentChangeUtc8);
        dest.writeString(this.comId);
        dest.writeString(this.anchor);
        dest.writeString(this.name);
        dest.writeInt(this.marketId);
    }

    protected MainStreamList(Parcel in) {
        this.symbol = in.readString();
        this.price = in.readDouble();
        this.priceUsd = in.readDouble();
        this.priceDisplay = in.readString();
        this.priceUsdDisplay = in.readString();
        this.percentChangeDisplay = in.readDouble();
        this.percentChangeUtc8 = in.readDouble();
        this.comId = in.readString();
        this.anchor = in.readString();
        this.name = in.readString();
        this.marketId = in.readInt();
    }

    public static final Parcelable.Creator<MainStreamList> CREATOR = new Parcelable.Creator<MainStreamList>() {
        @Override
        public MainStreamList createFromParcel(Parcel source) {
            return new MainStreamList(source);
        }

        @Override
        public MainStreamList[] newArray(int size) {
            return new MainStreamList[size];
        }
    };
}
