/*
 * Holds one price reminder's latest-price snapshot, which Gson fills from the JSON keys named in
 * each @SerializedName. The public fields and the matching getters and setters reach the same
 * storage. It implements java.io.Serializable, so an instance can be written whole through Java
 * serialization. The amplitude fields describe a percentage-change trigger, while currencyPrice
 * and userSetPrice hold the latest price and the price at setup side by side.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized earlier no longer load.
 */
public class LatestPriceBean implements Serializable {
    /**
     * 振幅类型：0.按涨跌幅设置；1.按涨幅设置；2.按跌幅设置
     */
    @SerializedName("amplitudeType")
    public int amplitudeType;
    /**
     * 涨跌幅绝对值
     */
    @SerializedName("amplitude")
    public double amplitude;
    /**
     * 涨跌幅幅数值
     */
    @SerializedName("amplitudeNoun")
    public double amplitudeNoun;
    /**
     * Bound to JSON key currencyType; the shown code gives no value table for it, and it is
     * separate from the type field below.
     */
    @SerializedName("currencyType")
    public int currencyType;
    /**
     * 类型：0.币币；1.合约；2.理财
     */
    @SerializedName("type")
    public int type;
    /**
     * 币对名称，如BTCUSDT
     */
    @SerializedName("pair")
    public String pair;
    @SerializedName("anchor")
    public String anchor;
    /**
     * 交易所id
     */
    @SerializedName("marketId")
    public String marketId;
    @SerializedName("marketName")
    public String marketName;
    /**
     * 最新价格
     */
    @SerializedName("currencyPrice")
    public double currencyPrice;
    /**
     * 最新价格时间
     */
    @SerializedName("currencyPriceTime")
    public String currencyPriceTime;
    @SerializedName("title")
    public String title;
    @SerializedName("currencyInfoId")
    public String currencyInfoId;
    /**
     * 提醒设置时的价格
     */
    @SerializedName("userSetPrice")
    public double userSetPrice;
    /**
     * 主币种计价币种价格类型
     */
    @SerializedName("mainPriceType")
    public String mainPriceType;
    /**
     * 合约类型：币本位、U本位
     */
    @SerializedName("contractType")
    public String contractType;

    /**
     * Accessors do no checks or conversion: setAmplitudeType accepts any int, not only the
     * documented 0, 1 or 2, and each getter returns whatever Gson or a setter last stored.
     */
    public int getAmplitudeType() {
        return amplitudeType;
    }

    public void setAmplitudeType(int amplitudeType) {
        this.amplitudeType = amplitudeType;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public double getAmplitudeNoun() {
        return amplitudeNoun;
    }

    public void setAmplitudeNoun(double amplitudeNoun) {
        this.amplitudeNoun = amplitudeNoun;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyPriceTime() {
        return currencyPriceTime;
    }

    public void setCurrencyPriceTime(String currencyPriceTime) {
        this.currencyPriceTime = currencyPriceTime;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getCurrencyInfoId() {
        return currencyInfoId;
    }

    public void setCurrencyInfoId(String currencyInfoId) {
        this.currencyInfoId = currencyInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPair() {
        return pair;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public double getCurrencyPrice() {
        return currencyPrice;
    }

    /**
     * Sets only the price; currencyPriceTime keeps its old value unless it is set as well.
     */
    public void setCurrencyPrice(double currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public double getUserSetPrice() {
        return userSetPrice;
    }

    /**
     * userSetPrice is stored independently of currencyPrice; nothing here derives one from the
     * other.
     */
    public void setUserSetPrice(double userSetPrice) {
        this.userSetPrice = userSetPrice;
    }

    public String getMainPriceType() {
        return mainPriceType;
    }

    public void setMainPriceType(String mainPriceType) {
        this.mainPriceType = mainPriceType;
    }

}
