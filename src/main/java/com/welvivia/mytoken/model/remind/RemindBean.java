/*
 * Carries one reminder row as Gson parses it, already formatted for display: prices arrive as
 * preformatted strings, some with currency signs as in the sample above, while repeate, upDown,
 * ccKline and klineEnabled stay int codes.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

public class RemindBean {

    /**
     * id : HUOB:HTCUSDT
     * type : LTC-BTC
     * typeDesc : 直升
     * repeate : 1
     * price : 50USD(357.76CNY)
     * symbol : HTCUSDT
     * pair : HUOB
     * priceCny : 357.76
     * auxiliaryPrice : ￥357.76
     * upDown : 1
     * mianPrice : $50
     * mainPriceType : USDT
     * ccKline : 1
     * klineEnabled : 0
     */
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("typeDesc")
    public String typeDesc;
    @SerializedName("repeate")
    public int repeate;
    @SerializedName("price")
    public String price;
    @SerializedName("symbol")
    public String symbol;
    /**
     * 交易所
     */
    @SerializedName("pair")
    public String pair;
    @SerializedName("priceCny")
    public String priceCny;
    @SerializedName("auxiliaryPrice")
    public String auxiliaryPrice;
    @SerializedName("upDown")
    public int upDown;
    /**
     * The field and its JSON key are both spelled mianPrice; if the key differs in any way, Gson
     * leaves the field null.
     */
    @SerializedName("mianPrice")
    public String mianPrice;
    /**
     * 类型
     */
    @SerializedName("mainPriceType")
    public String mainPriceType;
    @SerializedName("ccKline")
    public int ccKline;
    @SerializedName("klineEnabled")
    public int klineEnabled;

}
