/*
 * Models one price reminder entry as Gson reads it from JSON, keeping prices as strings exactly as
 * sent, and makes it Android Parcelable so it can be passed between components. writeToParcel lays
 * the fields out in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence; together the two lists are the whole parcel format. Booleans
 * travel as a single byte, while ints and strings use the Parcel's own writers. A new field must
 * be added to both lists at matching positions.
 */
package com.welvivia.mytoken.model.remind;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and unchecked, so code that reads type, repeatReminder, isSend or disabled
 * gets whatever int the JSON held, including values outside the documented sets.
 */
public class MyRemindBean implements Parcelable {

    /**
     * id : 5
     * userId : 17
     * marketId : 3
     * marketName : binance
     * currencyInfoId : 1
     * currencyType : 0
     * pair : ETH-USDT
     * pairId : 35
     * legalCurrency : CNY
     * repeatReminder : 1
     * type : 1
     * mainPrice : 23456.6700
     * auxiliaryPrice : 150244.7000
     * setMainPrice : 45800.0000
     * setAuxiliaryPrice : 293246.4000
     * mainPriceType : USDT
     * auxiliaryPriceType : CNY
     * isSend : 0
     * lastRequestTime :
     * createTime : 2021-06-04 18:02:11
     * updateTime : 2021-06-04 18:02:11
     * isSelected : true
     * isEmptyLine : true
     * name : 比特币
     * symbol : BTC
     * anchor : USDT
     * latestPrice : 50185.00000000
     * contractType : 币本位
     * contractTitle : 杠杆BTCETH-1
     * amplitude : 0.1033
     */
    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public int userId;
    /**
     * 交易所id
     */
    @SerializedName("marketId")
    public int marketId;
    /**
     * 交易所名称
     */
    @SerializedName("marketName")
    public String marketName;
    /**
     * 币ID
     */
    @SerializedName("currencyInfoId")
    public int currencyInfoId;
    /**
     * 类型：0.币币；1.合约；2.理财
     */
    @SerializedName("currencyType")
    public int currencyType;
    /**
     * 币对名称，如BTCUSDT
     */
    @SerializedName("pair")
    public String pair;
    @SerializedName("pairId")
    public int pairId;
    @SerializedName("legalCurrency")
    public String legalCurrency;
    /**
     * 重复提醒：1.不重复提醒；2.重复提醒
     */
    @SerializedName("repeatReminder")
    public int repeatReminder;
    /**
     * 提醒方式：0; -> 直升;1 ->  直降
     */
    @SerializedName("type")
    public int type;
    /**
     * 主币种计价币种价格
     */
    @SerializedName("mainPrice")
    public String mainPrice;
    /**
     * 辅助币种计价币种价格
     */
    @SerializedName("auxiliaryPrice")
    public String auxiliaryPrice;
    /**
     * 设置的主币种计价币种价格
     */
    @SerializedName("setMainPrice")
    public String setMainPrice;
    /**
     * 设置的辅助币种计价币种价格
     */
    @SerializedName("setAuxiliaryPrice")
    public String setAuxiliaryPrice;
    /**
     * 主币种计价币种价格类型
     */
    @SerializedName("mainPriceType")
    public String mainPriceType;
    /**
     * 辅助币种计价币种价格类型
     */
    @SerializedName("auxiliaryPriceType")
    public String auxiliaryPriceType;
    /**
     * 是否发送行情 -1.失败；0.没发送；1.已发送
     */
    @SerializedName("isSend")
    public int isSend;
    /**
     * lastRequestTime may be empty, as in the sample above; empty and null strings both survive
     * writeString and readString unchanged.
     */
    @SerializedName("lastRequestTime")
    public String lastRequestTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * 是否选中
     */
    @SerializedName("isSelected")
    public boolean isSelected;
    /**
     * 是图表下面的空行
     */
    @SerializedName("isEmptyLine")
    public boolean isEmptyLine;
    /**
     * 币名
     */
    @SerializedName("name")
    public String name;
    /**
     * 币符
     */
    @SerializedName("symbol")
    public String symbol;
    /**
     * 法币
     */
    @SerializedName("anchor")
    public String anchor;
    /**
     * 最新价格
     */
    @SerializedName("latestPrice")
    public String latestPrice;

    @SerializedName("contractType")
    public String contractType;

    /**
     * contractTitle is followed by the field amp, which Gson fills from the JSON key amplitude
     * rather than from a key named amp.
     */
    @SerializedName("contractTitle")
    public String contractTitle;
    /**
     * 涨跌幅绝对值
     */
    @SerializedName("amplitude")
    public String amp;
    /**
     * 主币种提醒状态：0->启用;1->禁用
     */
    @SerializedName("disabled")
    public int disabled;

    /**
     * noticeType is a String, unlike the int codes around it, so it is parcelled with writeString
     * and readString.
     */
    @SerializedName("noticeType")
    public String noticeType;
    /**
     * 主币种计价币种最低除以价格
     */
    @SerializedName("setMainPriceLow")
    public String setMainPriceLow;

    @SerializedName("setAuxiliaryPriceLow")
    public String setAuxiliaryPriceLow;

    /**
     * The reads must run in exactly the order of writeToParcel. One field out of step shifts every
     * later value and mixes ints with strings. disabled, noticeType, setMainPriceLow and
     * setAuxiliaryPriceLow come last, in that order.
     */
    protected MyRemindBean(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        marketId = in.readInt();
        marketName = in.readString();
        currencyInfoId = in.readInt();
        currencyType = in.readInt();
        pair = in.readString();
        pairId = in.readInt();
        legalCurrency = in.readString();
        repeatReminder = in.readInt();
        type = in.readInt();
        mainPrice = in.readString();
        auxiliaryPrice = in.readString();
        setMainPrice = in.readString();
        setAuxiliaryPrice = in.readString();
        mainPriceType = in.readString();
        auxiliaryPriceType = in.readString();
        isSend = in.readInt();
        lastRequestTime = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        // A byte of 0 reads back as false and any other value as true, matching the 1 or 0 that
        // writeToParcel writes for isSelected.
        isSelected = in.readByte() != 0;
        isEmptyLine = in.readByte() != 0;
        name = in.readString();
        symbol = in.readString();
        anchor = in.readString();
        latestPrice = in.readString();
        contractType = in.readString();
        contractTitle = in.readString();
        amp = in.readString();
        disabled = in.readInt();
        noticeType = in.readString();
        setMainPriceLow = in.readString();
        setAuxiliaryPriceLow = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which must stay public static
     * final and named CREATOR for the framework to find it.
     */
    public static final Creator<MyRemindBean> CREATOR = new Creator<MyRemindBean>() {
        @Override
        public MyRemindBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which performs all the field reads.
            return new MyRemindBean(in);
        }

        @Override
        public MyRemindBean[] newArray(int size) {
            // Returns an array of the requested size whose slots start as null.
            return new MyRemindBean[size];
        }
    };

    /**
     * Writes every field in the fixed order that the Parcel constructor mirrors; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(userId);
        parcel.writeInt(marketId);
        parcel.writeString(marketName);
        parcel.writeInt(currencyInfoId);
        parcel.writeInt(currencyType);
        parcel.writeString(pair);
        parcel.writeInt(pairId);
        parcel.writeString(legalCurrency);
        parcel.writeInt(repeatReminder);
        parcel.writeInt(type);
        // Prices go out as strings, so their decimal text, for example 45800.0000, is kept exactly
        // with no floating-point rounding.
        parcel.writeString(mainPrice);
        parcel.writeString(auxiliaryPrice);
        parcel.writeString(setMainPrice);
        parcel.writeString(setAuxiliaryPrice);
        parcel.writeString(mainPriceType);
        parcel.writeString(auxiliaryPriceType);
        parcel.writeInt(isSend);
        parcel.writeString(lastRequestTime);
        parcel.writeString(createTime);
        parcel.writeString(updateTime);
        // Booleans are packed as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isEmptyLine ? 1 : 0));
        parcel.writeString(name);
        parcel.writeString(symbol);
        parcel.writeString(anchor);
        parcel.writeString(latestPrice);
        parcel.writeString(contractType);
        parcel.writeString(contractTitle);
        // amp is written here, between contractTitle and disabled, and must stay at this position
        // to line up with its read in the constructor.
        parcel.writeString(amp);
        parcel.writeInt(disabled);
        parcel.writeString(noticeType);
        parcel.writeString(setMainPriceLow);
        parcel.writeString(setAuxiliaryPriceLow);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case this flag marks.
        return 0;
    }

}
