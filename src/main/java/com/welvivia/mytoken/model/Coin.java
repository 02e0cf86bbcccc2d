/*
 * Holds one market quote for a coin or contract. It is filled from JSON through Gson's
 * @SerializedName mappings and passed between Android components as a Parcelable. Its getters turn
 * the raw fields into display text, spans, colors and drawables. Most color and percent getters
 * branch on SettingInstance.getRateSetting(): setting 0 reads the utc8 change fields, and any
 * other value reads percent_change_display, or percent_change_24h for contracts. User.isRedUp
 * decides whether rises are drawn red and falls green, or the reverse. Identity comes from the key
 * that getKey builds lazily; equals, hashCode and updateCoin all depend on it, and updateCoin
 * merges a fresh quote into a held one and records the direction of the price move in last_change.
 */
package com.welvivia.mytoken.model;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.ui.CenterImageSpan;
import com.welvivia.mytoken.model.globalmarket.BillBoardL1List;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class Coin implements Parcelable {

    /**
     * Value that updateCoin stores in last_change when the price did not move. PRICE_UP and
     * PRICE_DOWN below are the other two states. The last-change getters treat any value above
     * zero as a rise and any value below zero as a fall.
     */
    public static final int PRICE_FLAOT = 0;
    /**
     * Factory the platform uses to rebuild instances from a Parcel. createFromParcel hands the
     * parcel to the protected constructor, which must read the values in the same order that
     * writeToParcel writes them.
     */
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
    // 表示价格上升
    public static final int PRICE_UP = 1;
    // 价格下降
    public static final int PRICE_DOWN = -1;

    /**
     * isCMC treats a coin as being on the CMC market when either market_id equals CMC_ID or
     * market_name equals CMC_NAME. For such coins the anchor is left out of pairs, titles, share
     * text and price suffixes.
     */
    private static final String CMC_ID = "1303";
    private static final String CMC_NAME = "cmc";
    /**
     * Compared with coinType by isOnExch.
     */
    private static final int TYPE_ON_EXCH = 1;
    private static final int TYPE_OTHER = 2;
    public String market_logo;

    public String percent_50;
    public String percent_10;
    @SerializedName("legal_currency_price_display")
    public String legal_currency_price_display;

    public String id;
    @SerializedName("user_currency_id")
    public String userCurrencyId;
    public String currency_id;
    @SerializedName("com_id")
    public String com_id;
    public String name;
    public String symbol;
    public String alias;
    public String logo;
    public int rank;
    public String market_cap_usd;
    // 涨跌幅
    public double percent_change_display;
    public String pair;
    public String volume_24h;
    public String market_id;
    public String market_name;
    public String market_alias;
    public String price_display;
    public boolean is_favorite;
    public String anchor;
    public String hr_price_display; // 转换人民币
    public String percent_change_range; // 涨跌幅范围
    public String search_field; // 搜索的字段
    public boolean news; // 相关资讯开关
    /**
     * Written only by updateCoin, using the PRICE_* constants. getLastChangeDrawable and the
     * getLastChangeColor methods read it.
     */
    public int last_change;// 1 上涨；0 不变；-1 下跌
    /**
     * Numeric price that updateCoin compares with the incoming quote's price to set last_change.
     * The text shown to users comes from price_display instead.
     */
    public double price;
    public double price_display_cny;
    public String high_24h;
    public String low_24h;
    @SerializedName("volume_24h_from")
    public String volume_from;
    public String volume_to;
    public String tv_symbol;
    public int cc_kline;
    public int kline_enabled;
    /**
     * Filled lazily by getKey and written to the parcel, so a copy rebuilt from a Parcel keeps the
     * same identity for equals and hashCode.
     */
    public String key; // 唯一键
    // 悬浮窗坐标
    public int floatX = -1;
    /**
     * Both float-window coordinates start at -1 until something assigns them. They travel through
     * the parcel together with isShowFloat.
     */
    public int floatY = -1;

    public boolean isShowFloat;
    /**
     * A non-empty contractId marks a contract entry. It becomes the key, getPercent and updateCoin
     * switch to percent_change_24h, and several color getters also require contract_name before
     * they take the contract branch.
     */
    @SerializedName("contract_id")
    public String contractId;
    @SerializedName("contract_type")
    public String contract_type; // 展示的合约类型
    @SerializedName("contract_name")
    public String contract_name;

    @SerializedName("global_price_second_price_display")
    public String global_price_second_price_display; // 全球币价
    public double market_cap_display_cny; // 市值
    public String volume_24h_usd; // 24h成交额美元
    // 示例：$0.1
    @SerializedName("price_change_today")
    public String priceChangeToday; // $涨幅 今日
    public String today_change;
    public String today_change_faq;
    @SerializedName("legal_currency_price_usd")
    public String priceEqualUsd;// 美元价格
    // 单位为美元的
    @SerializedName("price_usd")
    public double priceUsd;
    @SerializedName("anchor_sign")
    public String anchor_sign;
    @SerializedName("legal_currency_sign")
    public String legal_currency_sign; //法币符号
    @SerializedName("legal_currency_price")
    public double legal_currency_price; // 法币价格
    public String anchor_currency_on_market_id;
    public String is_leading_currency;
    @SerializedName("volume_24h_legal_currency")
    public String volume_24h_legal_currency; //法币24h交易量
    /**
     * When isPriceWarning sees 1 here, getLastChangeColor, getColor and their variants return the
     * neutral sub-title color for the current day or night mode instead of an up or down color.
     */
    @SerializedName("is_price_abnormal")
    public int isPriceError; // 价格是否异常，1 为异常
    @SerializedName("price_abnormal_icon")
    public String priceErrorIcon; // 币价异常icon
    @SerializedName("price_high_display")
    public String priceHighDisplay; // 24h最高价
    @SerializedName("price_low_display")
    public String priceLowDisplay; // 24h最低价
    public String is_notice;
    public double price_24h_high;
    public double price_24h_low;
    public double percent_change_3d;
    /**
     * Change value used whenever the rate setting is 0, for spot coins and contracts alike. It is
     * not in the parcel sequence, so a copy rebuilt from a Parcel reads 0.0 here.
     */
    @SerializedName("percent_change_utc8")
    public double percent_change_utc8;
    public double percent_change_utc0_3d;
    @SerializedName("com_info")
    public ArrayList<KeyValue> keyValueList;
    @SerializedName("price_change_utc8")
    public String price_change_utc8;
    // 单次价格提醒是否通知过
    public boolean is_price_remind_favorite;
    public String max_supply; // 最大供应量
    /**
     * Read in place of percent_change_display when contractId is non-empty and the rate setting is
     * not 0. It is the last value in the parcel sequence.
     */
    @SerializedName("percent_change_utc0")
    public double percent_change_24h;// 合约使用，utc0
    /**
     * isOnExch compares this with TYPE_ON_EXCH.
     */
    @SerializedName("currency_type")
    public int coinType;
    public String amount;
    @SerializedName("currency_on_market_id")
    public String currencyOnMarketId;

    public Coin() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a value on one side without the other shifts every later read. Booleans arrive as bytes, and
     * any non-zero byte means true. Fields that are not in this sequence, such as the legal
     * currency fields, percent_change_utc8 and currencyOnMarketId, keep their Java defaults on the
     * copy.
     */
    protected Coin(Parcel in) {
        id = in.readString();
        userCurrencyId = in.readString();
        currency_id = in.readString();
        com_id = in.readString();
        name = in.readString();
        symbol = in.readString();
        alias = in.readString();
        logo = in.readString();
        rank = in.readInt();
        market_cap_usd = in.readString();
        percent_change_display = in.readDouble();
        pair = in.readString();
        volume_24h = in.readString();
        market_id = in.readString();
        market_name = in.readString();
        market_alias = in.readString();
        price_display = in.readString();
        is_favorite = in.readByte() != 0;
        anchor = in.readString();
        hr_price_display = in.readString();
        percent_change_range = in.readString();
        search_field = in.readString();
        news = in.readByte() != 0;
        last_change = in.readInt();
        price = in.readDouble();
        price_display_cny = in.readDouble();
        high_24h = in.readString();
        low_24h = in.readString();
        volume_from = in.readString();
        volume_to = in.readString();
        tv_symbol = in.readString();
        cc_kline = in.readInt();
        kline_enabled = in.readInt();
        key = in.readString();
        floatX = in.readInt();
        floatY = in.readInt();
        isShowFloat = in.readByte() != 0;
        contractId = in.readString();
        contract_type = in.readString();
        contract_name = in.readString();
        percent_change_24h = in.readDouble();

    }

    /**
     * Returns an empty string for a null or empty converted price. Otherwise it puts the localized
     * equals string before the value formatted by DataFormatUtils.formatPrice.
     */
    public String getHrPrice() {
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        return ResourceUtils.getResString(R.string.symbel_equal) + DataFormatUtils.formatPrice(hr_price_display);
    }

    /**
     * 美元价格
     */
    public String getUSPrice() {
        // Turns a null dollar price into an empty string so that callers can concatenate the
        // result safely.
        if (TextUtils.isEmpty(priceEqualUsd)) {
            return "";
        }
        return priceEqualUsd;
    }

    /**
     * Appends the anchor at 60% size after the price. This is skipped when the anchor is empty,
     * when price_display already ends with it, and for CMC coins. Example: price_display "0.52"
     * and anchor "USDT" give "0.52USDT", with the size span on indices 4 to 8, which covers only
     * "USDT".
     */
    public SpannableStringBuilder getSymbolPrice() {
        if (TextUtils.isEmpty(price_display)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(price_display);
        if (!TextUtils.isEmpty(anchor) && !price_display.endsWith(anchor) && !isCMC()) {
            stringBuilder.append(anchor);
            stringBuilder.setSpan(new RelativeSizeSpan(0.6f), price_display.length(),
                    stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Builds the absolute change followed by the percent in brackets, with an arrow image drawn
     * over the first character. Rate setting 0 reads price_change_utc8 and tints the arrow; any
     * other setting reads priceChangeToday and leaves the arrow untinted. A null change or one
     * starting with '-' gets the down arrow. Anything else gets the up arrow and a '+' if it has
     * no sign. Whether that arrow is red or green follows User.isRedUp.
     */
    public SpannableStringBuilder getChangeMsg() {
        if (SettingInstance.getRateSetting() == 0) {
            boolean isRed = User.isRedUp();
            Drawable drawable;
            String price = this.price_change_utc8;
            // A null change still selects the down drawable here, but the null check below returns
            // only the bracketed percent, so that drawable is never placed.
            if (price == null || price.startsWith("-")) {
                drawable = ResourceUtils.getDrawable(isRed ? R.drawable.ic_detail_down_green : R.drawable.ic_detail_down_red);
                drawable.setTint(isRed ? ResourceUtils.getColor(R.color.text_green2) :
                        ResourceUtils.getColor(R.color.text_red2));
            } else {
                if (!price.startsWith("+")) {
                    price = "+" + price;
                }
                drawable = ResourceUtils.getDrawable(isRed ? R.drawable.ic_detail_up_red : R.drawable.ic_detail_up_green);
                drawable.setTint(isRed ? ResourceUtils.getColor(R.color.text_red2) :
                        ResourceUtils.getColor(R.color.text_green2));
            }


            String percent = getPercent();
            String percentMsg = "(" + percent + ")";
            if (price == null) {
                return new SpannableStringBuilder(percentMsg);
            }
            // A space is put after the sign so that the image span on index 0 replaces the sign
            // and leaves a gap before the digits. Example: "+0.12" becomes "+ 0.12" before
            // DataFormatUtils.formatPrice runs.
            String msg = DataFormatUtils.formatPrice(price.charAt(0) + " " + price.substring(1));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    msg + " " + percentMsg);
            // The bold span starts after the separating space and the opening bracket, and it ends
            // one character before the end of the text, so it covers the percent without its
            // brackets. Example: msg "+ 0.12" (6 chars) and percentMsg "(+1.5%)" give "+ 0.12
            // (+1.5%)", bold from index 8 to 13, which is "+1.5%". The check skips the span when
            // nothing sits between the brackets.
            if (msg.length() + 2 < (msg + percentMsg).length()) {
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        msg.length() + 2, (msg + percentMsg).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Index 0 holds the sign character, which the centered arrow image replaces on screen.
            spannableStringBuilder.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } else {
            boolean isRed = User.isRedUp();
            Drawable drawable;
            String price = this.priceChangeToday;
            if (price == null || price.startsWith("-")) {
                drawable = ResourceUtils.getDrawable(isRed ? R.drawable.ic_detail_down_green : R.drawable.ic_detail_down_red);
            } else {
                if (!price.startsWith("+")) {
                    price = "+" + price;
                }
                drawable = ResourceUtils.getDrawable(isRed ? R.drawable.ic_detail_up_red : R.drawable.ic_detail_up_green);
            }
            String percent = getPercent();
            String percentMsg = "(" + percent + ")";
            if (price == null) {
                return new SpannableStringBuilder(percentMsg);
            }
            // In this branch the sign and the digits stay together with no space, so the image on
            // index 0 covers the sign right next to the number.
            String msg = DataFormatUtils.formatPrice(price.charAt(0) + price.substring(1));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    msg + " " + percentMsg);
            if (msg.length() + 2 < (msg + percentMsg).length()) {
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        msg.length() + 2, (msg + percentMsg).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            spannableStringBuilder.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
    }

    /**
     * Uses the same source choice as getChangeMsg. It adds '+' to an unsigned value and leaves
     * values starting with '-' or '+' unchanged before formatting. Example: "0.3" becomes "+0.3"
     * before DataFormatUtils.formatPrice.
     */
    public String getSignedPriceChange() {
        String price;
        if (SettingInstance.getRateSetting() == 0) {
            price = this.price_change_utc8;
        } else {
            price = this.priceChangeToday;
        }
        if (price != null && !price.startsWith("-") && !price.startsWith("+")) {
            price = "+" + price;
        }
        return DataFormatUtils.formatPrice(price);
    }

    /**
     * Falls back to id when currency_id is null or empty.
     */
    public String getCurrencyId() {
        if (TextUtils.isEmpty(currency_id)) {
            return id;
        }
        return currency_id;
    }

    public boolean isOnExch() {
        return coinType == TYPE_ON_EXCH;
    }

    public boolean isPriceWarning() {
        return isPriceError == 1;
    }


    /**
     * Resolves identity once and stores it in key. An existing key wins, then contractId, then the
     * composite from getLogicKey, which is used only when contractId and contract_name are both
     * empty. If only contract_name is set, nothing is assigned and the current key is returned as
     * it is. Because the result is cached, later changes to market_id, name, symbol or anchor do
     * not alter it. equals, hashCode and updateCoin all rely on this value.
     */
    public String getKey() {
        if (key == null && !TextUtils.isEmpty(contractId)) {
            key = contractId;
        } else if (key == null && TextUtils.isEmpty(contractId) && TextUtils.isEmpty(contract_name)) {
            key = getLogicKey();
        }
        return key;
    }

    /**
     * Joins four parts with underscores when all of them are present. Example: market_id "12",
     * name "bitcoin", symbol "BTC" and anchor "USDT" give "12_bitcoin_BTC_USDT". Otherwise it
     * joins market_id, name and com_id, and Java string concatenation writes any null among them
     * as the text "null".
     */
    private String getLogicKey() {
        if (!TextUtils.isEmpty(market_id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(anchor)) {
            return market_id + "_" + name + "_" + symbol + "_" + anchor;
        }
        return market_id + "_" + name + "_" + com_id;
    }

    // 市场列表用
    public String getTradeMsgForList() {
        // checkCmcTradeMsgList returns "--/--" when volume_from is empty, so every step after this
        // return runs with a non-empty volume_from.
        String msg = checkCmcTradeMsgList();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        // Starts with the base volume alone when there is no quote volume. Contracts then replace
        // it with the base volume over volume_24h_usd, and spot coins with the base volume over
        // volume_24h, each labelled with its unit. Example: volume_from "1200", volume_24h "5000",
        // symbol "BTC" and anchor "USDT" give both numbers compacted by MoneyUtils.getLargeNumber,
        // shown as "… BTC/… USDT".
        if (!TextUtils.isEmpty(volume_from) && TextUtils.isEmpty(volume_24h)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol;
        }
        if (!TextUtils.isEmpty(contractId) && !TextUtils.isEmpty(contract_name)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol + "/" + MoneyUtils.getLargeNumber(volume_24h_usd) + " " + anchor;
        } else if (!TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol + "/" + MoneyUtils.getLargeNumber(volume_24h) + " " + anchor;
        }
        return "" + (TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h) ?
                MoneyUtils.getLargeNumber(volume_24h) + " " + anchor : msg);
    }

    public String getTradeAndLegalVol() {
        String msg = checkCmcTradeMsgList();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        // Same shape as getTradeMsgForList, but when both volumes exist it pairs the base volume
        // with volume_24h_legal_currency and adds no units. volume_24h only decides whether that
        // branch runs.
        if (!TextUtils.isEmpty(volume_from) && TextUtils.isEmpty(volume_24h)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol;
        }
        if (!TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + "/" + MoneyUtils.getLargeNumber(volume_24h_legal_currency);
        }

        return "" + (TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h) ?
                MoneyUtils.getLargeNumber(volume_24h) : msg);
    }

    // 我的用
    public String getCoinTradeAndLegalVol() {
        String msg = checkCmcTradeMsgList();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (!TextUtils.isEmpty(volume_from) && TextUtils.isEmpty(volume_24h)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol;
        }
        // This branch also needs a symbol. The result reads the base volume, the symbol, " / ",
        // then the legal currency sign joined directly to the compacted legal volume; with sign
        // "$" it looks like "… BTC / $…".
        if (!TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h) && !TextUtils.isEmpty(symbol)) {
            msg = MoneyUtils.getLargeNumber(volume_from) + " " + symbol + " / " + legal_currency_sign + MoneyUtils.getLargeNumber(volume_24h_legal_currency);
        }
        return "" + (TextUtils.isEmpty(volume_from) && !TextUtils.isEmpty(volume_24h) ?
                MoneyUtils.getLargeNumber(volume_24h) : msg);
    }

    // 获取额外信息
    public String getExtra() {
        // Starts from the alias or, if that is empty, the name, followed by a space. It then adds
        // the legal sign and the legal volume compacted by MoneyUtils.getYNumber. With no name, no
        // alias and no legal volume the result is an empty string.
        String extra = "";
        if (!TextUtils.isEmpty(alias)) {
            extra += alias + " ";
        } else if (!TextUtils.isEmpty(name)) {
            extra += name + " ";
        }
        if (!TextUtils.isEmpty(volume_24h_legal_currency)) {
            if (!TextUtils.isEmpty(legal_currency_sign)) {
                extra += legal_currency_sign;
            }
            extra += MoneyUtils.getYNumber(volume_24h_legal_currency);
        }
        return extra;
    }

    /**
     * Returns the placeholder "--/--" when volume_from is null or empty, and an empty string
     * otherwise. Every caller treats a non-empty result as the final text.
     */
    private String checkCmcTradeMsgList() {
        if (TextUtils.isEmpty(volume_from)) {
            return "--/--";
        }
        return "";
    }

    // 获取最高最低价
    public String getHightLowString() {
        // Whether text is shown depends on high_24h, while the text itself uses priceHighDisplay
        // and priceLowDisplay with localized labels and a " | " separator.
        if (TextUtils.isEmpty(high_24h)) {
            return "";
        }
        return ResourceUtils.getResString(R.string.quote_day_highest) + " " +
                priceHighDisplay + " | " +
                ResourceUtils.getResString(R.string.quote_day_lowest) + " " + priceLowDisplay;
    }

    public String getTradeMsgForDetail() {
        // After this check volume_from is non-empty, so the localized 24h amount part always
        // appears. The 24h value part with the anchor follows only when volume_24h is set.
        String msg = checkCmcTradeMsgList();
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return (TextUtils.isEmpty(volume_from) ? "" :
                ResourceUtils.getResString(R.string.amount_24h) + " "
                        + MoneyUtils.getLargeNumber(volume_from) + " " + symbol + ", ")
                + (TextUtils.isEmpty(volume_24h) ? "" :
                ResourceUtils.getResString(R.string.value_24h) + " "
                        + MoneyUtils.getLargeNumber(volume_24h) + " " + anchor);
    }

    /**
     * CMC coins show the symbol alone; all other coins show symbol/anchor, for example "BTC/USDT".
     */
    public String getPair() {
        if (isCMC()) {
            return symbol;
        }
        return symbol + "/" + anchor;
    }

    /**
     * A contract_type, when present, is returned as plain text with no styling. Otherwise the text
     * is the symbol, a space and the anchor, and index points past the space so that the anchor is
     * drawn at 70% size in grey. Example: "BTC USDT" styles indices 4 to 8. For CMC coins index
     * equals the symbol length, so both spans cover an empty range.
     */
    public SpannableString getSpannableName() {
        if (!TextUtils.isEmpty(contract_type)) return new SpannableString(contract_type);
        int index;
        String content;
        if (!isCMC()) {
            content = symbol + " " + anchor;
            index = symbol.length() + 1;
        } else {
            content = symbol;
            index = symbol.length();
        }
        if (TextUtils.isEmpty(content))
            return new SpannableString("");
        SpannableString spannableString = new SpannableString(content);
        if (index >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), index, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_grey)), index, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * True when cc_kline is 1 or tv_symbol is non-empty. Unlike showKline, it ignores the user's
     * setting for hiding the K-line tag.
     */
    public boolean hasKline() {
        return isCCKline() || !TextUtils.isEmpty(tv_symbol);
    }

    //tv_symbol cc_kline 两个标识，决定K线图显示
    public boolean showKline() {
        return (isCCKline() || !TextUtils.isEmpty(tv_symbol)) && !SettingHelper.isHideKlineTag();
    }

    //    分享标题
    public String getShareTitle() {
        return getPair() + " " + getPercent();
    }

    /**
     * Builds "market,symbol price" plus the anchor, then "," and a localized suffix. The anchor is
     * joined to the price with no space and left out for CMC coins.
     */
    public String getShareDes() {
        String des = getMarketAlias() + ",";
        des += symbol;
        des += " ";
        des += price_display;
        if (!TextUtils.isEmpty(anchor) && !isCMC()) {
            des += anchor;
        }
        des += ",";
        des += ResourceUtils.getResString(R.string.coin_share_des);
        return des;
    }

    /**
     * Adds a slash when the configured H5 host lacks a trailing one, so that "currency/" is never
     * joined straight onto the host. currencyOnMarketId is not in the parcel, so on a rebuilt copy
     * the path ends in "null".
     */
    public String getShareLink() {
        String url = ConfigData.getH5Host();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        url += "currency/" + currencyOnMarketId;
        return url;
    }

    public boolean isCCKline() {
        return cc_kline == 1;
    }

    /**
     * Appends two spaces and places the FAQ icon over the second one, which leaves the first as a
     * gap. Example: for "+2%" the icon spans index 4 to 5 in "+2%  ".
     */
    public SpannableStringBuilder getTodayPercent() {
        if (TextUtils.isEmpty(today_change)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(today_change);
        builder.append("  ");
        builder.setSpan(
                new CenterImageSpan(ResourceUtils.getDrawable(R.drawable.faq_text)),
                today_change.length() + 1,
                today_change.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Joins com_id, market_id and market_name with commas. A null part appears as "null".
     */
    public String getShareKey() {
        return com_id + "," + market_id + "," + market_name;
    }

    public boolean isCMC() {
        return TextUtils.equals(market_name, CMC_NAME) || TextUtils.equals(market_id, CMC_ID);
    }

    /**
     * getAlias returns the alias or the name, so this reads "market, alias" whenever either of
     * them is set. Only when both are empty does it fall back to the market alias, a space and
     * contract_name.
     */
    public String getSelfTag() {
        if (!TextUtils.isEmpty(getAlias())) {
            return getMarketAlias() + ", " + getAlias();
        }
        return getMarketAlias() + " " + contract_name;
    }

    public String getCoinName() {
        // A null or empty name starts as an empty string. An alias, when present, is appended
        // after ", ".
        String name = TextUtils.isEmpty(this.name) ? "" : "" + this.name;
        if (!TextUtils.isEmpty(alias)) {
            name += ", ";
            name += alias;
        }
        return name;
    }

    // 单币种详情标题
    public String getDetailTitle() {
        // contract_type is checked against null only, so an empty contract_type is returned as an
        // empty title rather than falling through to the symbol.
        if (contract_type != null) {
            return contract_type;
        }
        if (!isCMC() && !TextUtils.isEmpty(anchor)) {
            return symbol + "/" + anchor;
        }
        return TextUtils.isEmpty(symbol) ? "" : symbol;
    }

    // 返回市场详情的标题
    public String getMarketDetailTitle() {
        return getMarketAlias() + ", " + getDetailTitle();
    }

    /**
     * Built once by getDecimalFormat and kept for the object's lifetime. Being transient keeps it
     * out of Gson and Java serialization, and it is not in the parcel either.
     */
    private transient DecimalFormat numberFormat;

    /**
     * Picks the number of decimals from the price at the first call. A price under 1 gives 8, from
     * 1 up to but not including 100 gives 4, and 100 or more gives 2. An unparseable price,
     * including the "--" that getPrice returns for an empty price_display, keeps 2. Example:
     * "0.05" builds "#0.00000000" and "12.3" builds "#0.0000". The decimal separator is forced to
     * '.' whatever the device locale. Because the format is cached, a later price change from
     * updateCoin does not change the decimals.
     */
    public DecimalFormat getDecimalFormat() {
        if (numberFormat == null) {
            int decimals = 2;
            try {
                Double parsedPrice = Double.parseDouble(this.getPrice());
                decimals = parsedPrice < 1 ? 8 : 2;
                if (parsedPrice >= 1 && parsedPrice < 100) {
                    decimals = 4;
                }
                if (parsedPrice >= 100) {
                    decimals = 2;
                }
            } catch (Exception e) {
                // 解析失败时保留两位小数
            }
            String format = "#0.";
            for (int i = 0; i < decimals; i++) {
                // Appending the int 0 to a String adds the character '0', once for each decimal.
                format += 0;
            }
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            numberFormat = new DecimalFormat(format, symbols);
        }
        return numberFormat;
    }

    private transient DecimalFormat amountFormat;

    /**
     * Groups thousands and always shows two decimals with a '.' separator. Example: 1234.5 becomes
     * "1,234.50" when the default locale groups with a comma, since only the decimal separator is
     * overridden. The format is created on the first call and reused after that.
     */
    public String getAmountStr(double amount) {
        if (amountFormat == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            amountFormat = new DecimalFormat("###,##0.00", symbols);
        }
        return amountFormat.format(amount);
    }

    /**
     * Example: with no alias, name "Bitcoin" and symbol "BTC" give "Bitcoin (BTC)". An alias is
     * put in front followed by ", ".
     */
    public String getCoinTag() {
        if (TextUtils.isEmpty(alias)) {
            return name + " (" + symbol + ")";
        }
        return alias + ", " + name + " (" + symbol + ")";
    }

    // 单币种详情tag
    public String getDetailTag() {
        // Same text as getCoinTag with the market alias and a space in front. getDetailSpanTag
        // relies on that prefix starting at index 0.
        if (TextUtils.isEmpty(alias)) {
            return getMarketAlias() + " " + name + " (" + symbol + ")";
        }
        return getMarketAlias() + " " + alias + ", " + name + " (" + symbol + ")";
    }

    // 单币种详情副标题
    public String getDetailSubTitle() {
        // An alias is written with a trailing ", ", and the replace removes that separator again
        // when there is no name. Example: alias "X" and an empty name give "X". With neither, the
        // result is empty.
        String title = "";
        if (!TextUtils.isEmpty(alias)) {
            title += alias;
            title += ", ";
        }
        if (!TextUtils.isEmpty(name)) {
            title += name;
        } else {
            title = title.replace(", ", "");
        }
        return title;
    }

    // 交易所 Tag 可点击
    public SpannableString getDetailSpanTag(ClickableSpan clickableSpan) {
        // The clickable span covers exactly the leading market alias that getDetailTag produces.
        // It is not added for CMC coins.
        String marketName = getMarketAlias();
        String title = getDetailTag();
        SpannableString spannableString = new SpannableString(title);
        if (!TextUtils.isEmpty(marketName) && !isCMC()) {
            spannableString.setSpan(clickableSpan, 0, marketName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public String getSearchTag() {
        // Always joins with ", ", so an empty alias and name leave the text ending in ", ".
        return getMarketAlias() + ", " + getAlias();
    }


    // marketName, currencyName 如：hbtc, wfee
    public String getTag(boolean showCmc) {
        // Contract coins show the raw market_name and contract_name. For a CMC coin with showCmc
        // false, the text is a localized market-cap label, the rank ("--" when rank is 0), then
        // "$" plus the compacted market_cap_usd or a no-data string, then ", " and the alias. All
        // other cases show the market alias, followed by ", alias" only when showCmc is false.
        if (!TextUtils.isEmpty(contract_name)) {
            return market_name + " " + contract_name;
        }
        if (isCMC() && !showCmc) {
            if (rank == 0) {
                return ResourceUtils.getResString(R.string.maket_cap_format) +
                        "--" + " " + (TextUtils.isEmpty(market_cap_usd) ?
                        ResourceUtils.getResString(R.string.no_data_tips) :
                        ("$" + MoneyUtils.getLargeNumber(market_cap_usd))) + ", " + getAlias();
            }
            return ResourceUtils.getResString(R.string.market_cap_format)
                    + rank + " " + (TextUtils.isEmpty(market_cap_usd) ?
                    ResourceUtils.getResString(R.string.no_data_tips) :
                    ("$" + MoneyUtils.getLargeNumber(market_cap_usd))) + ", " + getAlias();
        }
        return showCmc ?
                getMarketAlias() : (getMarketAlias() + ", " + getAlias());
    }

    public String getMarketCap(boolean showCmc) {
        // Follows the same branches as getTag, but the CMC case returns only the dollar market cap
        // or the no-data string, with no rank and no alias.
        if (!TextUtils.isEmpty(contract_name)) {
            return market_name + " " + contract_name;
        }
        if (isCMC() && !showCmc) {
            return TextUtils.isEmpty(market_cap_usd) ?
                    ResourceUtils.getResString(R.string.no_data_tips) :
                    ("$" + MoneyUtils.getLargeNumber(market_cap_usd));
        }
        return showCmc ? getMarketAlias() : (getMarketAlias() + ", " + getAlias());
    }

    /**
     * Merges a fresh quote only when getKey matches. Prices and percentages are copied only if the
     * new price_display is non-empty and not exactly "¥0", "$0" or "0", so a zero placeholder
     * never overwrites a known price. Contract updates copy percent_change_24h, spot updates copy
     * percent_change_display, and both copy percent_change_utc8. All other fields keep their
     * current values.
     */
    public void updateCoin(Coin coin) {
        if (!equals(coin)) return;
        if (!TextUtils.isEmpty(coin.price_display) && !"¥0".equals(coin.price_display) &&
                !"$0".equals(coin.price_display) && !"0".equals(coin.price_display)) {
            price_display = coin.price_display;
            hr_price_display = coin.hr_price_display;
            legal_currency_price_display = coin.legal_currency_price_display;
            global_price_second_price_display = coin.global_price_second_price_display;
            if (!TextUtils.isEmpty(coin.contractId)) {
                percent_change_utc8 = coin.percent_change_utc8;
                percent_change_24h = coin.percent_change_24h;
            } else {
                percent_change_display = coin.percent_change_display;
                percent_change_utc8 = coin.percent_change_utc8;
            }
            // 价格变化
            double deltaPrice = coin.price - price;
            price = coin.price;
            if (deltaPrice == 0) {
                last_change = PRICE_FLAOT;
            }
            if (deltaPrice > 0) {
                last_change = PRICE_UP;
            }
            if (deltaPrice < 0) {
                last_change = PRICE_DOWN;
            }
        }
    }

    /**
     * Falls back from market_alias to market_name and then to "--", so it never returns an empty
     * string.
     */
    public String getMarketAlias() {
        if (TextUtils.isEmpty(market_alias)) {
            if (TextUtils.isEmpty(market_name)) {
                return "--";
            }
            return market_name;
        }
        return market_alias;
    }

    /**
     * Returns the alias when set, otherwise the name, which may itself be null.
     */
    public String getAlias() {
        if (TextUtils.isEmpty(alias)) {
            return name;
        }
        return alias;
    }

    /**
     * Returns the display title, not the name field: contract_type, symbol/anchor or the symbol
     * alone, following getDetailTitle.
     */
    public String getName() {
        return getDetailTitle();
    }

    /**
     * A missing name yields the symbol alone. Otherwise the result is "name (symbol)", for example
     * "Bitcoin (BTC)".
     */
    public String getAssetName() {
        if (TextUtils.isEmpty(name)) {
            return symbol;
        } else {
            return name + " (" + symbol + ")";
        }
    }

    public String getAssetNameWithAlias() {
        if (!TextUtils.isEmpty(alias)) {
            return alias + ", " + getAssetName();
        }
        return getAssetName();
    }

    /**
     * In negative mode the anchor goes before the converted price, or is returned alone when there
     * is no converted price. In positive mode the result is the converted price or an empty
     * string. Example: anchor "USDT" and hr_price_display "¥7.1" give "USDT¥7.1" in negative mode
     * and "¥7.1" otherwise.
     */
    public String getExtraEqual(boolean isNegative) {
        if (TextUtils.isEmpty(hr_price_display) && !isNegative) {
            return "";
        }
        if (TextUtils.isEmpty(hr_price_display) && isNegative) {
            return anchor;
        }
        return (isNegative ? anchor : "") + hr_price_display;
    }

    /**
     * Does no empty checks, so a null anchor or converted price appears as the text "null".
     */
    public String getExtraEqual() {
        return anchor + " ≈" + hr_price_display;
    }


    /**
     * Puts " ≈" before the converted price, with the anchor in front for every coin except CMC
     * ones. Returns an empty string when there is no converted price.
     */
    public String getFormatExtraEqual() {
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        if (isCMC()) {
            return " ≈" + hr_price_display;
        }
        return anchor + " ≈" + hr_price_display;
    }

    public String getSymbolEqualPrice() {
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        return "≈" + hr_price_display;
    }

    public String getEqualPrice() {
        if (TextUtils.isEmpty(hr_price_display)) {
            return "";
        }
        return hr_price_display;
    }

    /**
     * Unparseable text is formatted as 0, which is "0.00" with the default two decimals. The
     * decimals come from the cached getDecimalFormat, so they follow the coin's current price
     * rather than the size of the high itself.
     */
    public String getHigh_24h() {
        if (TextUtils.isEmpty(high_24h)) {
            return ResourceUtils.getResString(R.string.no_data_tips);
        }
        double value = 0;
        try {
            value = Double.parseDouble(high_24h);
        } catch (NumberFormatException e) {
            // 解析失败时按 0 处理
        }
        return getDecimalFormat().format(value);
    }

    /**
     * Mirrors getHigh_24h for low_24h, including the fallback to 0 on unparseable text and the
     * no-data string when empty.
     */
    public String getLow_24h() {
        if (TextUtils.isEmpty(low_24h)) {
            return ResourceUtils.getResString(R.string.no_data_tips);
        }
        double value = 0;
        try {
            value = Double.parseDouble(low_24h);
        } catch (NumberFormatException e) {
            // 解析失败时按 0 处理
        }
        return getDecimalFormat().format(value);
    }

    public String getTradeAmountFormat() {
        // Treats "0" the same as a missing value. Otherwise the compacted volume is followed by
        // the symbol with no space between them.
        if (TextUtils.isEmpty(volume_from) || "0".equals(volume_from)) {
            return ResourceUtils.getResString(R.string.no_data_tips);
        }
        return MoneyUtils.getLargeNumber(volume_from) + symbol;
    }

    public String getTradeAmount() {
        // Same rule as getTradeAmountFormat, without the symbol.
        if (TextUtils.isEmpty(volume_from) || "0".equals(volume_from)) {
            return ResourceUtils.getResString(R.string.no_data_tips);
        }
        return MoneyUtils.getLargeNumber(volume_from);
    }

    /**
     * Removes the anchor when price_display ends with it. replace removes every occurrence of the
     * anchor, not only the suffix. Example: "0.52USDT" with anchor "USDT" gives "0.52". An empty
     * price gives "--", which getDecimalFormat cannot parse and so treats as two decimals.
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price_display)) {
            return "--";
        }
        if (!TextUtils.isEmpty(anchor) && price_display.endsWith(anchor)) {
            return price_display.replace(anchor, "");
        }
        return price_display;
    }

    /**
     * Contract coins (both contract_name and contractId set) test percent_change_24h and spot
     * coins test percent_change_display. When the rate setting is 0, both kinds test
     * percent_change_utc8 instead. A value of exactly 0 counts as up. User.isRedUp swaps which of
     * the red and green backgrounds means up.
     */
    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();
        if (!TextUtils.isEmpty(contract_name) && !TextUtils.isEmpty(contractId)) {
            Drawable drawableUp = null;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_24h >= 0) {
                drawableUp = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.corner_background_red) :
                        ResourceUtils.getDrawable(R.drawable.corner_background_green);
            }
            Drawable drawableDown = null;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_24h < 0) {
                drawableDown = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.corner_background_green) :
                        ResourceUtils.getDrawable(R.drawable.corner_background_red);
            }
            return drawableDown != null ? drawableDown : drawableUp;
        } else {

            Drawable drawableUp = null;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
                drawableUp = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.corner_background_red) :
                        ResourceUtils.getDrawable(R.drawable.corner_background_green);
            }
            Drawable drawableDown = null;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
                drawableDown = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.corner_background_green) :
                        ResourceUtils.getDrawable(R.drawable.corner_background_red);
            }
            return drawableDown != null ? drawableDown : drawableUp;
        }
    }

    // 涨跌颜色只被取出，始终返回白色
    public int getTextColor() {
        boolean isRedUp = User.isRedUp();
        if (!TextUtils.isEmpty(contract_name) && !TextUtils.isEmpty(contractId)) {
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_24h >= 0) {
                if (isRedUp) {
                    ResourceUtils.getColor(R.color.red);
                } else {
                    ResourceUtils.getColor(R.color.green);
                }
            }
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_24h < 0) {
                if (isRedUp) {
                    ResourceUtils.getColor(R.color.green);
                } else {
                    ResourceUtils.getColor(R.color.red);
                }
            }
            return ResourceUtils.getColor(R.color.white);
        } else {

            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
                if (isRedUp) {
                    ResourceUtils.getColor(R.color.red);
                } else {
                    ResourceUtils.getColor(R.color.green);
                }
            }
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
                if (isRedUp) {
                    ResourceUtils.getColor(R.color.green);
                } else {
                    ResourceUtils.getColor(R.color.red);
                }
            }
            return ResourceUtils.getColor(R.color.white);
        }
    }

    /**
     * Uses the same field choice as getUpDrawable and returns the text_red2 or text_green2 color.
     * The down color, when set, takes priority over the up color.
     */
    public int getTextColor2() {
        boolean isRedUp = User.isRedUp();
        if (!TextUtils.isEmpty(contract_name) && !TextUtils.isEmpty(contractId)) {
            int colorUp = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_24h >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.text_red2) :
                        ResourceUtils.getColor(R.color.text_green2);
            }
            int colorDown = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_24h < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.text_green2) :
                        ResourceUtils.getColor(R.color.text_red2);
            }
            return colorDown != 0 ? colorDown : colorUp;
        } else {

            int colorUp = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.text_red2) :
                        ResourceUtils.getColor(R.color.text_green2);
            }
            int colorDown = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.text_green2) :
                        ResourceUtils.getColor(R.color.text_red2);
            }
            return colorDown != 0 ? colorDown : colorUp;
        }
    }

    /**
     * Zero counts as up. A NaN argument matches neither comparison, so the method returns null.
     */
    public static Drawable getUpDrawable(Double percentChange) {
        boolean isRedUp = User.isRedUp();
        Drawable drawableUp = null;
        if (percentChange >= 0) {
            drawableUp = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.corner_background_red) :
                    ResourceUtils.getDrawable(R.drawable.corner_background_green);
        }
        Drawable drawableDown = null;
        if (percentChange < 0) {
            drawableDown = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.corner_background_green) :
                    ResourceUtils.getDrawable(R.drawable.corner_background_red);
        }
        return drawableDown != null ? drawableDown : drawableUp;
    }

    // 涨跌颜色只被取出，始终返回白色
    public static int getUpTextColor(double percentChangeUtc8, double percentChange) {
        boolean isRedUp = User.isRedUp();
        if (SettingInstance.getRateSetting() == 0 ? percentChangeUtc8 >= 0 : percentChange >= 0) {
            if (isRedUp) {
                ResourceUtils.getColor(R.color.red);
            } else {
                ResourceUtils.getColor(R.color.green);
            }
        }
        if (SettingInstance.getRateSetting() == 0 ? percentChangeUtc8 < 0 : percentChange < 0) {
            if (isRedUp) {
                ResourceUtils.getColor(R.color.green);
            } else {
                ResourceUtils.getColor(R.color.red);
            }
        }
        return ResourceUtils.getColor(R.color.white);
    }

    /**
     * Like getPercentColor2, but for values passed in and resolved against the given Context. The
     * rate setting decides whether percentChangeUtc8 or percentChange is tested.
     */
    public static int getUpTextColor2(Context context, double percentChangeUtc8,
                                      double percentChange) {
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        if (SettingInstance.getRateSetting() == 0 ? percentChangeUtc8 >= 0 : percentChange >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(context, R.color.text_red2) :
                    ResourceUtils.getColor(context, R.color.text_green2);
        }
        int colorDown = 0;
        if (SettingInstance.getRateSetting() == 0 ? percentChangeUtc8 < 0 : percentChange < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(context, R.color.text_green2) :
                    ResourceUtils.getColor(context, R.color.text_red2);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    /**
     * Picks the red or green progress bar drawable from User.isRedUp alone, without looking at any
     * change value.
     */
    public static Drawable getSeekBarDrawable() {
        return User.isRedUp() ?
                ResourceUtils.getDrawable(R.drawable.progress_bar_red) :
                ResourceUtils.getDrawable(R.drawable.progress_bar_green);
    }

    /**
     * Returns a resource id rather than a drawable. The down id, when non-zero, takes priority
     * over the up id. Contracts are not split out here, so percent_change_display is tested
     * whenever the rate setting is not 0.
     */
    public int getBgKlineTag() {
        boolean isRedUp = User.isRedUp();
        int up = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
            up = isRedUp ?
                    R.drawable.corner_background_red_light_right : R.drawable.corner_background_green_light_right;
        }
        int down = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
            down = isRedUp ?
                    R.drawable.corner_background_green_light_right : R.drawable.corner_background_red_light_right;
        }
        return down != 0 ? down : up;
    }

    /**
     * Widget variant of the id lookup. Unlike getUpDrawableId, it never switches to
     * percent_change_24h for contracts.
     */
    public int getUpDrawableID() {
        boolean isRedUp = User.isRedUp();
        int up = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
            up = isRedUp ?
                    R.drawable.corner_background_red_widget : R.drawable.corner_background_green_widget;
        }
        int down = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
            down = isRedUp ?
                    R.drawable.corner_background_green_widget : R.drawable.corner_background_red_widget;
        }
        return down != 0 ? down : up;
    }

    /**
     * Id version of getUpDrawable, with the same split between contract and spot coins and the
     * same rule that zero counts as up.
     */
    public int getUpDrawableId() {
        boolean isRedUp = User.isRedUp();
        if (!TextUtils.isEmpty(contract_name) && !TextUtils.isEmpty(contractId)) {
            int up = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_24h >= 0) {
                up = isRedUp ?
                        R.drawable.corner_background_red : R.drawable.corner_background_green;
            }
            int down = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_24h < 0) {
                down = isRedUp ?
                        R.drawable.corner_background_green : R.drawable.corner_background_red;
            }
            return down != 0 ? down : up;
        } else {

            int up = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
                up = isRedUp ?
                        R.drawable.corner_background_red : R.drawable.corner_background_green;
            }
            int down = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
                down = isRedUp ?
                        R.drawable.corner_background_green : R.drawable.corner_background_red;
            }
            return down != 0 ? down : up;
        }
    }

    /**
     * Maps last_change to an arrow: a positive value gives the up arrow, a negative value the down
     * arrow, and zero gives null, so no arrow is drawn.
     */
    public Drawable getLastChangeDrawable() {
        boolean isRedUp = User.isRedUp();
        Drawable drawableUp = null;
        if (last_change > 0) {
            drawableUp = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.going_up_red) :
                    ResourceUtils.getDrawable(R.drawable.going_up_green);
        }
        Drawable drawableDown = null;
        if (last_change < 0) {
            drawableDown = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.going_down_green) :
                    ResourceUtils.getDrawable(R.drawable.going_down_red);
        }
        return drawableDown != null ? drawableDown : drawableUp;
    }

    /**
     * A price flagged by isPriceWarning overrides the direction with the sub-title color for the
     * current day or night mode. Otherwise an unchanged price keeps the title color, and a rise or
     * fall takes red or green according to User.isRedUp.
     */
    public int getLastChangeColor() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark :
                    R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        int defaultColor = ResourceUtils.getColor(
                SettingHelper.isNightMode() ? R.color.kline_title_dark : R.color.kline_title);
        if (last_change > 0) {
            defaultColor = isRedUp ?
                    ResourceUtils.getColor(R.color.red) :
                    ResourceUtils.getColor(R.color.green);
        }
        if (last_change < 0) {
            defaultColor = isRedUp ?
                    ResourceUtils.getColor(R.color.green) :
                    ResourceUtils.getColor(R.color.red);
        }
        return defaultColor;
    }

    /**
     * Same rules as getLastChangeColor, using the text_red2 and text_green2 palette.
     */
    public int getLastChangeColor2() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark :
                    R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        int defaultColor = ResourceUtils.getColor(
                SettingHelper.isNightMode() ? R.color.kline_title_dark : R.color.kline_title);
        if (last_change > 0) {
            defaultColor = isRedUp ?
                    ResourceUtils.getColor(R.color.text_red2) :
                    ResourceUtils.getColor(R.color.text_green2);
        }
        if (last_change < 0) {
            defaultColor = isRedUp ?
                    ResourceUtils.getColor(R.color.text_green2) :
                    ResourceUtils.getColor(R.color.text_red2);
        }
        return defaultColor;
    }

    /**
     * Tests percent_change_utc8 under rate setting 0 and percent_change_display otherwise, even
     * for contracts. The down color wins when it is set.
     */
    public int getPercentColor() {
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(R.color.red) :
                    ResourceUtils.getColor(R.color.green);
        }
        int colorDown = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.green) :
                    ResourceUtils.getColor(R.color.red);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    public int getPercentColor2() {
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(R.color.text_red2) :
                    ResourceUtils.getColor(R.color.text_green2);
        }
        int colorDown = 0;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.text_green2) :
                    ResourceUtils.getColor(R.color.text_red2);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    /**
     * colorDown starts as colorUp, so the final pick is the down color for negative values and the
     * up color otherwise. The int is masked to its low 24 bits and printed as six upper-case hex
     * digits, which drops the alpha. Example: 0xFF112233 becomes "#112233".
     */
    public static String getPercentColorStr(double percent_change_display) {
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        if (percent_change_display >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(R.color.red) :
                    ResourceUtils.getColor(R.color.green);
        }
        int colorDown = colorUp;
        if (percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.green) :
                    ResourceUtils.getColor(R.color.red);
        }
        int color = colorDown != 0 ? colorDown : colorUp;
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Same selection as getPercentColorStr, returning the color int itself.
     */
    public static int getPercentColor(double percent_change_display) {
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        if (percent_change_display >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(R.color.red) :
                    ResourceUtils.getColor(R.color.green);
        }
        int colorDown = colorUp;
        if (percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.green) :
                    ResourceUtils.getColor(R.color.red);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    /**
     * Unlike getPercentColor, this checks the abnormal-price flag first and never uses
     * percent_change_24h, even for contracts.
     */
    public int getColor() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark :
                    R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        int colorDown;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.red) :
                        ResourceUtils.getColor(R.color.green);
            }
            colorDown = 0;
            if (percent_change_utc8 < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.green) :
                        ResourceUtils.getColor(R.color.red);
            }
            return colorDown != 0 ? colorDown : colorUp;
        }
        if (percent_change_display >= 0) {
            colorUp = isRedUp ?
                    ResourceUtils.getColor(R.color.red) :
                    ResourceUtils.getColor(R.color.green);
        }
        colorDown = 0;
        if (percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.green) :
                    ResourceUtils.getColor(R.color.red);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    /**
     * With a non-zero rate setting, colorUp is set inside the else branch and colorDown after it,
     * both from percent_change_display. The net rule matches getColor, using the text_red2 and
     * text_green2 palette.
     */
    public int getColor2() {
        if (isPriceWarning()) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark :
                    R.color.kline_sub_title);
        }
        boolean isRedUp = User.isRedUp();
        int colorUp = 0;
        int colorDown;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.text_red2)
                        : ResourceUtils.getColor(R.color.text_green2);
            }
            colorDown = 0;
            if (percent_change_utc8 < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.text_green2)
                        : ResourceUtils.getColor(R.color.text_red2);
            }
            return colorDown != 0 ? colorDown : colorUp;
        } else {
            if (percent_change_display >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.text_red2)
                        : ResourceUtils.getColor(R.color.text_green2);
            }
        }
        colorDown = 0;
        if (percent_change_display < 0) {
            colorDown = isRedUp ?
                    ResourceUtils.getColor(R.color.text_green2)
                    : ResourceUtils.getColor(R.color.text_red2);
        }
        return colorDown != 0 ? colorDown : colorUp;
    }

    /**
     * Chooses the rounded background the same way as getColor: rate setting 0 tests
     * percent_change_utc8, and any other setting tests percent_change_display. The abnormal-price
     * flag is not checked here.
     */
    public Drawable getBg() {
        boolean isRedUp = User.isRedUp();
        Drawable drawableUp = null;
        if (SettingInstance.getRateSetting() == 0) {
            if (percent_change_utc8 >= 0) {
                drawableUp = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.bg_red2_r8)
                        : ResourceUtils.getDrawable(R.drawable.bg_green2_r8);
            }

            Drawable drawableDown = null;
            if (percent_change_utc8 < 0) {
                drawableDown = isRedUp ?
                        ResourceUtils.getDrawable(R.drawable.bg_green2_r8)
                        : ResourceUtils.getDrawable(R.drawable.bg_red2_r8);
            }
            return drawableDown != null ? drawableDown : drawableUp;
        }
        if (percent_change_display >= 0) {
            drawableUp = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.bg_red2_r8)
                    : ResourceUtils.getDrawable(R.drawable.bg_green2_r8);
        }

        Drawable drawableDown = null;
        if (percent_change_display < 0) {
            drawableDown = isRedUp ?
                    ResourceUtils.getDrawable(R.drawable.bg_green2_r8)
                    : ResourceUtils.getDrawable(R.drawable.bg_red2_r8);
        }
        return drawableDown != null ? drawableDown : drawableUp;
    }

    /**
     * Reads the same change text as getChangeMsg, and a null value or one starting with '-' gives
     * the down arrow. The arrow images are not swapped by User.isRedUp.
     */
    public Drawable getPercentArrowIcon() {
        String change;
        if (SettingInstance.getRateSetting() == 0) {
            change = this.price_change_utc8;
        } else {
            change = this.priceChangeToday;
        }
        return (change == null || change.startsWith("-")) ?
                ResourceUtils.getDrawable(R.drawable.ic_arrow_down) :
                ResourceUtils.getDrawable(R.drawable.ic_arrow_up);
    }

    /**
     * Example: a percent of "+1.5%" with no range gives "+1.5%(24h)". A range of "7d" would give
     * "+1.5%(7d)".
     */
    public String getPercentWithRange() {
        if (!TextUtils.isEmpty(percent_change_range)) {
            return getPercent() + "(" + percent_change_range + ")";
        }
        return getPercent() + "(24h)";
    }

    public boolean isSelf() {
        return is_favorite;
    }

    /**
     * Uses Java's default double-to-text conversion directly. So 1.5 gives "+1.5%", 2 gives
     * "+2.0%", 0 gives "0.0%" with no sign, and -0.3 gives "-0.3%". Contracts switch to
     * percent_change_24h only when the rate setting is not 0.
     */
    public String getPercent() {
        if (TextUtils.isEmpty(contractId)) {
            if (SettingInstance.getRateSetting() == 0) {
                return (percent_change_utc8 > 0 ? "+" : "") + percent_change_utc8 + "%";
            }
            return (percent_change_display > 0 ? "+" : "") + percent_change_display + "%";
        } else {
            if (SettingInstance.getRateSetting() == 0) {
                return (percent_change_utc8 > 0 ? "+" : "") + percent_change_utc8 + "%";
            }
            return (percent_change_24h > 0 ? "+" : "") + percent_change_24h + "%";
        }
    }

    /**
     * 3日涨跌幅
     */
    public String getRicePercent() {
        // Rate setting 0 uses percent_change_3d, and any other setting uses
        // percent_change_utc0_3d, with the same '+' rule as getPercent.
        if (SettingInstance.getRateSetting() == 0) {
            return (percent_change_3d > 0 ? "+" : "") + percent_change_3d + "%";
        }
        return (percent_change_utc0_3d > 0 ? "+" : "") + percent_change_utc0_3d + "%";
    }


    /**
     * When showKline is true, the _left variants of the red and green corner backgrounds are used;
     * otherwise the plain rounded ones. Zero counts as a rise, and User.isRedUp swaps the colors.
     */
    public Drawable getRisePercentDrawable() {
        boolean isRedUp = User.isRedUp();
        Drawable drawableUp = null;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_3d >= 0 : percent_change_utc0_3d >= 0) {
            drawableUp = isRedUp ?
                    (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_red_left) :
                            ResourceUtils.getDrawable(R.drawable.corner_background_red)) :
                    (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left)
                            : ResourceUtils.getDrawable(R.drawable.corner_background_green));
        }

        Drawable drawableDown = null;
        if (SettingInstance.getRateSetting() == 0 ? percent_change_3d < 0 : percent_change_utc0_3d < 0) {
            drawableDown = isRedUp ?
                    (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_green_left)
                            : ResourceUtils.getDrawable(R.drawable.corner_background_green)) :
                    (showKline() ? ResourceUtils.getDrawable(R.drawable.corner_background_red_left) :
                            ResourceUtils.getDrawable(R.drawable.corner_background_red));
        }

        return drawableDown != null ? drawableDown : drawableUp;
    }

    /**
     * Case-insensitive substring match on search_field, lower-cased with the default locale. An
     * empty filter matches every coin whose search_field is non-empty, and an empty search_field
     * never matches.
     */
    public boolean equalSearch(String filterText) {
        if (TextUtils.isEmpty(search_field)) return false;
        return search_field.toLowerCase().contains(filterText.toLowerCase());
    }

    /**
     * CMC coins get the sign joined to the display value with no checks. Other coins get "--" when
     * the display value is empty or exactly "0".
     */
    public String getFirstLegalPrice() {
        if (isCMC()) {
            return legal_currency_sign + legal_currency_price_display;
        }
        if (!TextUtils.isEmpty(legal_currency_price_display) &&
                !"0".equals(legal_currency_price_display)) {
            return legal_currency_sign + legal_currency_price_display;
        } else {
            return "--";
        }
    }

    /**
     * Same checks as getFirstLegalPrice, without the currency sign.
     */
    public String getFirstLegalPriceWithoutSymbol() {
        if (isCMC()) {
            return legal_currency_price_display;
        }
        if (!TextUtils.isEmpty(legal_currency_price_display) &&
                !"0".equals(legal_currency_price_display)) {
            return legal_currency_price_display;
        } else {
            return "--";
        }
    }

    /**
     * Puts anchor_sign before price_display when it is set, and returns "--" when there is no
     * price.
     */
    public String getAnchorPrice() {
        if (TextUtils.isEmpty(price_display)) {
            return "--";
        }
        return TextUtils.isEmpty(anchor_sign) ? price_display : anchor_sign + price_display;
    }

    public String getMarketAliasAndTradeLegal() {
        // Joins the market alias, a space, the legal sign and the compacted legal volume. Unlike
        // getSelfMarketAliasAndTradeLegal below, this one includes the sign.
        return getMarketAlias() + " " + legal_currency_sign + MoneyUtils.getLargeNumber(volume_24h_legal_currency);
    }

    public String getSelfMarketAliasAndTradeLegal() {
        return getMarketAlias() + " " + MoneyUtils.getLargeNumber(volume_24h_legal_currency);
    }

    public String getTradeLegal() {
        return " " + MoneyUtils.getLargeNumber(volume_24h_legal_currency);
    }

    /**
     * Two objects are equal when their getKey values match, whether the other is a Coin or a
     * BillBoardL1List; otherwise it falls back to identity. getKey is called on this object first,
     * and the call may fill in its key field.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Coin) {
            if (getKey().equals(((Coin) obj).getKey())) {
                return true;
            }
        } else if (obj instanceof BillBoardL1List) {
            if (getKey().equals(((BillBoardL1List) obj).getKey())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * Consistent with equals through getKey. Because the key is cached on first use, the hash
     * stays stable while the coin sits in a hash set or map, even if its market fields change
     * later.
     */
    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout that the protected constructor reads, so keep both
     * in step. Booleans are written as bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userCurrencyId);
        dest.writeString(currency_id);
        dest.writeString(com_id);
        dest.writeString(name);
        dest.writeString(symbol);
        dest.writeString(alias);
        dest.writeString(logo);
        dest.writeInt(rank);
        dest.writeString(market_cap_usd);
        dest.writeDouble(percent_change_display);
        dest.writeString(pair);
        dest.writeString(volume_24h);
        dest.writeString(market_id);
        dest.writeString(market_name);
        dest.writeString(market_alias);
        dest.writeString(price_display);
        dest.writeByte((byte) (is_favorite ? 1 : 0));
        dest.writeString(anchor);
        dest.writeString(hr_price_display);
        dest.writeString(percent_change_range);
        dest.writeString(search_field);
        dest.writeByte((byte) (news ? 1 : 0));
        dest.writeInt(last_change);
        dest.writeDouble(price);
        dest.writeDouble(price_display_cny);
        dest.writeString(high_24h);
        dest.writeString(low_24h);
        dest.writeString(volume_from);
        dest.writeString(volume_to);
        dest.writeString(tv_symbol);
        dest.writeInt(cc_kline);
        dest.writeInt(kline_enabled);
        dest.writeString(key);
        dest.writeInt(floatX);
        dest.writeInt(floatY);
        dest.writeByte((byte) (isShowFloat ? 1 : 0));
        dest.writeString(contractId);
        dest.writeString(contract_type);
        dest.writeString(contract_name);
        dest.writeDouble(percent_change_24h);

    }

    /**
     * Color for the floating window, using the red and green palette and the same contract and
     * spot split as getUpDrawable. The down color takes priority when it is set.
     */
    public int getFloatColor() {
        boolean isRedUp = User.isRedUp();

        if (!TextUtils.isEmpty(contract_name) && !TextUtils.isEmpty(contractId)) {
            int colorUp = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_24h >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.red) :
                        ResourceUtils.getColor(R.color.green);
            }
            int colorDown = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_24h < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.green) :
                        ResourceUtils.getColor(R.color.red);
            }
            return colorDown != 0 ? colorDown : colorUp;
        } else {
            int colorUp = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 >= 0 : percent_change_display >= 0) {
                colorUp = isRedUp ?
                        ResourceUtils.getColor(R.color.red) :
                        ResourceUtils.getColor(R.color.green);
            }
            int colorDown = 0;
            if (SettingInstance.getRateSetting() == 0 ? percent_change_utc8 < 0 : percent_change_display < 0) {
                colorDown = isRedUp ?
                        ResourceUtils.getColor(R.color.green) :
                        ResourceUtils.getColor(R.color.red);
            }
            return colorDown != 0 ? colorDown : colorUp;
        }
    }

}
