/*
 * Holds one convert order's details as returned by the server, with every amount, price, fee and
 * time kept as a string exactly as received. Most fields carry an @SerializedName equal to their
 * own Java name. takerFee, takerAmount and rate rely on Gson's default name matching, which has
 * the same effect.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class ConvertOrderDetails {
    @SerializedName("accountId")
    public String accountId;        //用户在必联的uid

    @SerializedName("symbol")
    public String symbol;           //交易对

    @SerializedName("state")
    public String state;

    @SerializedName("amount")
    public String amount;           //下单数量

    @SerializedName("price")
    public String price;            //委托价格

    public String takerFee;

    public String takerAmount;

    @SerializedName("updatedAt")
    public String updatedAt;        //更新时间

    @SerializedName("type")
    public String type;

    @SerializedName("orderId")
    public String orderId;          //订单号

    @SerializedName("deal_price")
    public String dealPrice;        //成交均价

    @SerializedName("createdAt")
    public String createdAt;        //创建时间

    public String rate;             //兑换比例

    @SerializedName("uid")
    public String uid;              //mytoken的用户ID

    @SerializedName("bilianOrderId")
    public String bilianOrderId;    //必联订单号

    @SerializedName("fieldCashAmount")
    public String fieldCashAmount;  //总成交金额

    @SerializedName("fieldFees")
    public String fieldFees;        //手续费

    @SerializedName("fieldAmount")
    public String fieldAmount;      //成交数量
}
