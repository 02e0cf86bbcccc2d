/*
 * Models one market entry parsed by Gson from JSON, where @SerializedName maps snake_case keys
 * onto fields and unannotated fields match by their own names. The getters turn raw string fields
 * into display text, substituting placeholders such as "--", "--/--", an empty string or a string
 * resource when values are empty or "0". Parceling goes through writeToParcel and the protected
 * Parcel constructor, which must handle the same fields in the same order and types. Fields not
 * written there, such as flag, logo or exchangePv, come back as null, 0 or false after a round
 * trip. toString calls several getters to build its JSON-like text.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class Market implements Parcelable {
    public String website;
    /**
     * getTradeValue reads this as the amount in symbol units, and checkCmcTradeMsgList treats an
     * empty value or "0" as no data.
     */
    @SerializedName("volume_24h_from")
    public String volume_from;
    /**
     * Read two ways: getTradeVolume shows it after a "$" prefix, while getTradeValue shows it
     * followed by anchor.
     */
    public String volume_24h;
    public String price_cny;
    public String price_usd;
    public String price_display;
    public String hr_price_display;
    public String com_id;
    public String symbol;
    public String currency;
    public String anchor;
    public String pair;
    public String favorite_num;
    /**
     * equalSearch lowercases this and matches substrings against it; an empty value means the
     * market never matches.
     */
    @SerializedName("search_field")
    public String searchField;
    public String twitter;
    public String market_cap_usd;
    public String twitterName;
    @SerializedName("cmc_url")
    public String cmcUrl;
    public String logo;
    public String max_supply;
    public String rank;
    public String alias;
    public String name;
    public String language;
    public String flag;
    public String country_name;
    public String online_pair_num;
    public String balance_volume_display;
    public String volume_24h_display_App;
    public String volume_rank;
    public String badge;
    public String image;

    @SerializedName("volume_24h_percent")
    public String volumePercent;
    @SerializedName("volume_24h_usd")
    public String exchTradeValue;

    /**
     * The JSON key "synchronized" is a Java keyword, so the field takes another name and the
     * annotation maps it.
     */
    @SerializedName("synchronized")
    public String synchd;
    public int id;

    @SerializedName("market_id")
    public int marketId;
    public int weight;
    @SerializedName("created_at")
    public int createdAt;
    @SerializedName("updated_at")
    public int updatedAt;
    //是否有涨跌异常信息
    @SerializedName("is_price_abnormal")
    public int isPriceError;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("is_deleted")
    public int isDeleted;
    public boolean isChecked;
    @SerializedName("market_name")
    public String marketName;
    @SerializedName("market_alias")
    public String marketAlias;
    @SerializedName("price_abnormal_icon")
    public String priceErrorIcon;
    @SerializedName("website_visit_info")
    public ExchangePV exchangePv;

    /**
     * Comparing from the constant side means a null marketName yields false rather than throwing.
     */
    public boolean isCMC() {
        return "cmc".equals(marketName);
    }


    /**
     * TextUtils.isEmpty covers null as well as "", so both of those and the literal "0" show as
     * "--".
     */
    public String getRank() {
        if ("0".equals(rank) || TextUtils.isEmpty(rank)) {
            return "--";
        }
        return rank;
    }

    /**
     * Builds the text by concatenation and calls getTradeVolume, getTradeValue, getShowTag,
     * getPair, getPriceEqual, getEqualPrice and isCMC. Its output therefore carries the formatted
     * values, including the no_data_tips resource string when volume_24h is empty or "0".
     */
    @Override
    public String toString() {
        return "{" +
                "\"weight\":" + weight +
                ",\"website\":\"" + website + '\"' +
                ",\"volume_from\":\"" + volume_from + '\"' +
                ",\"volume_24h\":\"" + volume_24h + '\"' +
                ",\"updatedAt\":" + updatedAt +
                ",\"twitterName\":\"" + twitterName + '\"' +
                ",\"twitter\":\"" + twitter + '\"' +
                ",\"tradeVolume\":\"" + getTradeVolume() + '\"' +
                ",\"tradeValue\":\"" + getTradeValue() + '\"' +
                ",\"symbol\":\"" + symbol + '\"' +
                ",\"showTag\":\"" + getShowTag() + '\"' +
                ",\"searchField\":\"" + searchField + '\"' +
                ",\"rank\":\"" + rank + '\"' +
                ",\"priceWarning\":" + isPriceWarning() +
                ",\"priceErrorIcon\":\"" + priceErrorIcon + '\"' +
                ",\"priceEqual\":\"" + getPriceEqual() + '\"' +
                ",\"price_usd\":\"" + price_usd + '\"' +
                ",\"price_display\":\"" + price_display + '\"' +
                ",\"price_cny\":\"" + price_cny + '\"' +
                ",\"pair\":\"" + getPair() + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"marketName\":\"" + marketName + '\"' +
                ",\"marketId\":" + marketId +
                ",\"marketAlias\":\"" + marketAlias + '\"' +
                ",\"logo\":\"" + logo + '\"' +
                ",\"language\":\"" + language + '\"' +
                ",\"isPriceError\":" + isPriceError +
                ",\"isFavorite\":" + isFavorite +
                ",\"isDeleted\":" + isDeleted +
                ",\"isChecked\":" + isChecked +
                ",\"image\":\"" + image + '\"' +
                ",\"id\":" + id +
                ",\"hr_price_display\":\"" + hr_price_display + '\"' +
                ",\"flag\":\"" + flag + '\"' +
                ",\"exchTradeValue\":\"" + exchTradeValue + '\"' +
                ",\"equalPrice\":\"" + getEqualPrice() + '\"' +
                ",\"describeContents\":" + describeContents() +
                ",\"currency\":\"" + currency + '\"' +
                ",\"createdAt\":" + createdAt +
                ",\"com_id\":\"" + com_id + '\"' +
                ",\"cmcUrl\":\"" + cmcUrl + '\"' +
                ",\"CMC\":" + isCMC() +
                ",\"badge\":\"" + badge + '\"' +
                ",\"anchor\":\"" + anchor + '\"' +
                ",\"alias\":\"" + alias + '\"' +
                '}';
    }

    /**
     * Prefixes "$" to whatever MoneyUtils.getLargeNumber returns for exchTradeValue; no empty
     * check is made here.
     */
    public String getExchTradeValue() {
        return "$" + MoneyUtils.getLargeNumber(exchTradeValue);
    }

    /**
     * Only the value 1 counts as a warning; 0 or any other number does not.
     */
    public boolean isPriceWarning() {
        return isPriceError == 1;
    }

    /**
     * Example: currency "BTC" with anchor "USDT" gives "BTC/USDT"; with an empty anchor the result
     * is currency alone, which may be null.
     */
    public String getPair() {
        if (TextUtils.isEmpty(anchor)) {
            return currency;
        }
        return currency + "/" + anchor;
    }

    /**
     * Example: alias "Foo" with name "Bar" gives "Foo, Bar"; an empty alias leaves just name.
     */
    public String getShowTag() {
        if (TextUtils.isEmpty(alias)) {
            return name;
        }
        return alias + ", " + name;
    }

    /**
     * A null, empty or "0" volume_24h falls back to the no_data_tips string resource instead of a
     * "$" amount.
     */
    public String getTradeVolume() {
        if (!TextUtils.isEmpty(volume_24h) && !"0".equals(volume_24h)) {
            return "$" + MoneyUtils.getLargeNumber(volume_24h);
        }
        return ResourceUtils.getResString(R.string.no_data_tips);
    }

    /**
     * The CMC check runs first and returns "--/--" whenever volume_from is empty or "0", so the
     * branches below are reached only with a usable volume_from. Example: volume_from "1200",
     * symbol "BTC", volume_24h "5000" and anchor "USDT" give the formatted 1200, then " BTC/",
     * then the formatted 5000, then " USDT". With volume_24h empty, the result stops after " BTC".
     */
    public String getTradeValue() {
        String cmcMsg = checkCmcTradeMsgList();
        if (!TextUtils.isEmpty(cmcMsg)) {
            return cmcMsg;
        }
        String tradeVolume = "";
        if (!TextUtils.isEmpty(volume_from) && TextUtils.isEmpty(volume_24h)) {
            tradeVolume = MoneyUtils.getLargeNumber(volume_from) + " " + symbol;

        }
        if (!TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h)) {
            tradeVolume = MoneyUtils.getLargeNumber(volume_from) + " " + symbol + "/" + MoneyUtils.getLargeNumber(volume_24h) + " " + anchor;
        }
        if (TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h)) {
            tradeVolume = MoneyUtils.getLargeNumber(volume_24h) + " " + anchor;
        }
        tradeVolume += "";
        return tradeVolume;
    }

    /**
     * Returns "--/--" as a placeholder when volume_from has no usable value, and an empty string
     * to tell getTradeValue to format the volumes.
     */
    private String checkCmcTradeMsgList() {
        if (TextUtils.isEmpty(volume_from) || "0".equals(volume_from)) {
            return "--/--";
        }
        return "";
    }

    /**
     * Returns "≈" followed by hr_price_display, or "" when that field is null or empty, so callers
     * never see the sign alone.
     */
    public String getPriceEqual() {
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        return "≈" + hr_price_display;
    }

    /**
     * A non-empty marketAlias wins; otherwise marketName is returned, which may be null.
     */
    public String getMarketName() {
        if (TextUtils.isEmpty(marketAlias)) {
            return marketName;
        } else {
            return marketAlias;
        }
    }

    /**
     * CMC markets return price_display unchanged, even if it is null. Every other market returns
     * hr_price_display, with "" in place of null or empty.
     */
    public String getEqualPrice() {
        if (isCMC()) {
            return price_display;
        }
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        return hr_price_display;
    }

    /**
     * Fallback order is alias, then name, then getMarketName, which itself tries marketAlias
     * before marketName.
     */
    public String getName() {
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        if (TextUtils.isEmpty(name)) {
            return getMarketName();
        }
        return name;
    }

    /**
     * Case-insensitive substring test. text must not be null, because toLowerCase is called on it,
     * and an empty text matches any non-empty searchField.
     */
    public boolean equalSearch(String text) {
        if (TextUtils.isEmpty(searchField)) {
            return false;
        }
        return searchField.toLowerCase().contains(text.toLowerCase());
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public Market() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these fields. The Parcel constructor must read them back in exactly this order,
     * with matching int, String and byte calls, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.marketId);
        dest.writeInt(this.weight);
        dest.writeInt(this.isDeleted);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.updatedAt);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.cmcUrl);
        dest.writeString(this.website);
        dest.writeString(this.twitter);
        dest.writeString(this.twitterName);
        dest.writeString(this.language);
        dest.writeString(this.volume_24h);
        dest.writeString(this.volume_from);
        dest.writeString(this.price_cny);
        dest.writeString(this.price_usd);
        dest.writeString(this.price_display);
        dest.writeString(this.hr_price_display);
        dest.writeString(this.com_id);
        dest.writeString(this.anchor);
        dest.writeString(this.symbol);
        dest.writeString(this.currency);
        dest.writeString(this.searchField);
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
        dest.writeString(this.marketName);
        dest.writeString(this.marketAlias);
    }

    /**
     * Mirrors writeToParcel field by field; reordering either side alone misaligns the data.
     */
    protected Market(Parcel in) {
        this.id = in.readInt();
        this.marketId = in.readInt();
        this.weight = in.readInt();
        this.isDeleted = in.readInt();
        this.createdAt = in.readInt();
        this.updatedAt = in.readInt();
        this.name = in.readString();
        this.alias = in.readString();
        this.cmcUrl = in.readString();
        this.website = in.readString();
        this.twitter = in.readString();
        this.twitterName = in.readString();
        this.language = in.readString();
        this.volume_24h = in.readString();
        this.volume_from = in.readString();
        this.price_cny = in.readString();
        this.price_usd = in.readString();
        this.price_display = in.readString();
        this.hr_price_display = in.readString();
        this.com_id = in.readString();
        this.anchor = in.readString();
        this.symbol = in.readString();
        this.currency = in.readString();
        this.searchField = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.marketName = in.readString();
        this.marketAlias = in.readString();
    }

    /**
     * Android uses this creator to rebuild Market objects and arrays from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<Market> CREATOR = new Parcelable.Creator<Market>() {
        @Override
        public Market createFromParcel(Parcel source) {
            return new Market(source);
        }

        @Override
        public Market[] newArray(int size) {
            return new Market[size];
        }
    };
}
