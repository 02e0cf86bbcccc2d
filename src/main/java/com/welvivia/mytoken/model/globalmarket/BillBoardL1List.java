/*
 * Represents one market row inside a board section: a coin pair with price, volume, change and
 * display strings from Gson, plus client-side fields for the live-update direction, kline support
 * and a cached identity key. updateCoin merges a fresh Coin quote and records whether the price
 * rose, fell or stayed flat. getLastChangeColor and getLastChangeDrawable then turn that direction
 * into a color and an arrow according to the user's red-up setting. getKey lazily builds the key
 * from market id, name, symbol and anchor, and equals compares it with a MainStreamList's key.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.User;

public class BillBoardL1List implements Parcelable {

    /**
     * Cached by getKey; null means not yet computed, while an empty string means it was computed
     * while a needed field was missing.
     */
    public String key;
    public String market_name;// cmc
    public int isPriceError;
    public String priceErrorIcon;

    @SerializedName("volume_24h_from")
    public double volume24hFrom;
    @SerializedName("volume_24h_usd")
    public double volume24hUsd;
    @SerializedName("price_display")
    public String priceDisplay;
    @SerializedName("tumover_rate")
    public String tumoverRate;
    @SerializedName("tumover_rate_display")
    public String tumoverRateDisplay;
    @SerializedName("com_id")
    public String comId;
    @SerializedName("market_id")
    public int marketId;
    @SerializedName("percent_change_display")
    public double percentChangeDisplay;
    @SerializedName("percent_change_utc8")
    public double percentChangeUtc8;
    @SerializedName("price")
    public double price;
    @SerializedName("logo")
    public String logo;
    @SerializedName("half_fire_cnt")
    public int halfFireCnt;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("in_display")
    public String inDisplay;
    @SerializedName("out_display")
    public String outDisplay;
    @SerializedName("name")
    public String name;
    @SerializedName("volume_from")
    public double volumeFrom;
    @SerializedName("volume_24h")
    public double volume24h;
    @SerializedName("anchor")
    public String anchor;

    public int cc_kline;

    public String tv_symbol;
    public int kline_enabled;

    /**
     * Holds one of PRICE_UP, PRICE_DOWN or PRICE_FLAOT, set by updateCoin and carried through the
     * parcel.
     */
    public int last_change;
    public static final int PRICE_DOWN = -1;
    public static final int PRICE_UP = 1;
    public static final int PRICE_FLAOT = 0;

    /**
     * A quote whose display price is empty, or zero in the form ¥0, $0 or 0, is ignored and leaves
     * every field unchanged.
     */
    public void updateCoin(Coin coin) {
        if (TextUtils.isEmpty(coin.price_display)) return;
        if ("¥0".equals(coin.price_display)
                || "$0".equals(coin.price_display)
                || "0".equals(coin.price_display))
            return;
        this.priceDisplay = coin.price_display;
        this.percentChangeDisplay = coin.percent_change_display;
        this.percentChangeUtc8 = coin.percent_change_utc8;
        this.cc_kline = coin.cc_kline;
        this.tv_symbol = coin.tv_symbol;
        //涨跌
        double change = coin.price - this.price;
        this.price = coin.price;
        if (change == 0) {
            last_change = PRICE_FLAOT;
        }
        if (change > 0) {
            last_change = PRICE_UP;
        }
        if (change < 0) {
            last_change = PRICE_DOWN;
        }
    }

    public boolean isCCKline() {
        return cc_kline == 1;
    }

    public boolean hasKline() {
        return isCCKline() || !TextUtils.isEmpty(tv_symbol);
    }

    /**
     * Rising and falling map to red and green when User.isRedUp is true, and to the swapped pair
     * when it is false. An unchanged price keeps the neutral title color, whose dark variant is
     * picked in night mode.
     */
    public int getLastChangeColor() {
        boolean isRedUp = User.isRedUp();
        int normalColor = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_title_dark : R.color.kline_title);
        int color = normalColor;
        if (last_change > 0) {
            color = isRedUp ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green);
        }
        if (last_change < 0) {
            color = isRedUp ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red);
        }
        return color;
    }

    public boolean isCMC() {
        return "cmc".equals(market_name);
    }

    public String getDetailTitle() {
        if (isCMC() || TextUtils.isEmpty(anchor)) {
            return TextUtils.isEmpty(symbol) ? "" : symbol;
        }
        return symbol + "/" + anchor;
    }

    /**
     * The key is computed once; because an empty result is still non-null, filling name, symbol or
     * anchor later does not rebuild it.
     */
    public String getKey() {
        if (key == null) {
            key = getLogicKey();
        }
        return key;
    }

    /**
     * For market id 5, name Bitcoin, symbol BTC and anchor USDT this returns 5_Bitcoin_BTC_USDT;
     * an empty name, symbol or anchor gives an empty string.
     */
    private String getLogicKey() {
        if (TextUtils.isEmpty(marketId + "") || TextUtils.isEmpty(name) || TextUtils.isEmpty(symbol) || TextUtils.isEmpty(anchor)) {
            return "";
        } else {
            return marketId + "_" + name + "_" + symbol + "_" + anchor;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only a MainStreamList is matched by key; any other object, including another
        // BillBoardL1List, falls back to Object identity.
        if (obj instanceof MainStreamList) {
            return getKey().equals(((MainStreamList) obj).getKey());
        }
        return super.equals(obj);
    }

    /**
     * Non-negative values get a plus sign and the double is printed as Java formats it, so 2.5
     * gives +2.5%, 0 gives +0.0% and -1.2 gives -1.2%.
     */
    public String percentText(double percent) {
        String sign = percent >= 0 ? "+" : "";
        return sign + percent + "%";
    }

    /**
     * Returns null when the last update left the price unchanged, so callers must handle a missing
     * arrow.
     */
    public Drawable getLastChangeDrawable() {
        Drawable drawable = null;
        final boolean isRedUp = User.isRedUp();
        if (last_change > 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_up_red) : ResourceUtils.getDrawable(R.drawable.going_up_green);
        }
        if (last_change < 0) {
            drawable = isRedUp ? ResourceUtils.getDrawable(R.drawable.going_down_green) : ResourceUtils.getDrawable(R.drawable.going_down_red);
        }
        return drawable;
    }

    /**
     * These fields and last_change are parceled in this order, and the Parcel constructor must
     * read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.volume24hFrom);
        dest.writeDouble(this.volume24hUsd);
        dest.writeString(this.priceDisplay);
        dest.writeString(this.tumoverRate);
        dest.writeString(this.tumoverRateDisplay);
        dest.writeString(this.comId);
        dest.writeInt(this.marketId);
        dest.writeDouble(this.percentChangeDisplay);
        dest.writeDouble(this.percentChangeUtc8);
        dest.writeDouble(this.price);
        dest.writeString(this.logo);
        dest.writeInt(this.halfFireCnt);
        dest.writeString(this.symbol);
        dest.writeString(this.inDisplay);
        dest.writeString(this.outDisplay);
        dest.writeString(this.name);
        dest.writeDouble(this.volumeFrom);
        dest.writeDouble(this.volume24h);
        dest.writeString(this.anchor);
        dest.writeInt(this.last_change);
    }

    public BillBoardL1List() {
    }

    protected BillBoardL1List(Parcel in) {
        this.volume24hFrom = in.readDouble();
        this.volume24hUsd = in.readDouble();
        this.priceDisplay = in.readString();
        this.tumoverRate = in.readString();
        this.tumoverRateDisplay = in.readString();
        this.comId = in.readString();
        this.marketId = in.readInt();
        this.percentChangeDisplay = in.readDouble();
        this.percentChangeUtc8 = in.readDouble();
        this.price = in.readDouble();
        this.logo = in.readString();
        this.halfFireCnt = in.readInt();
        this.symbol = in.readString();
        this.inDisplay = in.readString();
        this.outDisplay = in.readString();
        this.name = in.readString();
        this.volumeFrom = in.readDouble();
        this.volume24h = in.readDouble();
        this.anchor = in.readString();
        this.last_change = in.readInt();
    }

    public static final Creator<BillBoardL1List> CREATOR = new Creator<BillBoardL1List>() {
        @Override
        public BillBoardL1List createFromParcel(Parcel source) {
            return new BillBoardL1List(source);
        }

        @Override
        public BillBoardL1List[] newArray(int size) {
            return new BillBoardL1List[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
