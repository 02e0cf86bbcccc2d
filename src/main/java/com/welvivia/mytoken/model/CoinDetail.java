/*
 * Extends Coin with the coin detail-page data: tags, market lists, info items, module categories,
 * chart trend data, share info and more, mostly filled by Gson from the named JSON keys.
 * getMarketList wraps each Market in a CoinItem tagged MARKET so one list adapter can show them.
 * Parceling first hands off to Coin's own parcel code and then handles the detail fields in one
 * shared order, so the constructor and writeToParcel must change together.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.news.ShareInfo;

import java.util.ArrayList;

public class CoinDetail extends Coin {

    public ArrayList<CoinTag> tags;

    @SerializedName("market_list")
    public ArrayList<Market> marketList;

    @SerializedName("hot_market_list")
    public ArrayList<Market> hotMarketList;

    @SerializedName("info_items")
    public ArrayList<InfoItem> infoItemList;

    public String description;

    @SerializedName("module_category")
    public ArrayList<CoinDetailCategory> detailList;
    @SerializedName("depth_market_name")
    public String depthMarketName;
    @SerializedName("depth_market_id")
    public String depthMarketId;
    public String strategysignal;
    @SerializedName("high_risk")
    public String high_risk;
    public CoinDetailLockInfo lockinfo;
    @SerializedName("market_value_realization_info")
    public MonitoringBean realizationBean;
    @SerializedName("notification_list")
    public ArrayList<ErrorNotifi> notifiList;

    @SerializedName("trend_list")
    public ArrayList<KlineData> priceDataList;
    @SerializedName("trend_config")
    public DetailChart coinDetailChart;
    @SerializedName("share_info")
    public ShareInfo shareInfo;


    public ArrayList<SmartGroupInfoBean> smart_group_info;//智能分组信息
    public ArrayList<SmartContractBean> smart_contract;//合约信息
    public ArrayList<CoinInformationBean> com_ext_info;//币种基础信息

    /**
     * Always returns a new list and never null: empty when marketList is null or empty, otherwise
     * one CoinItem per Market in the same order, e.g. three markets give three MARKET items.
     */
    public ArrayList<CoinItem> getMarketList() {
        ArrayList<CoinItem> list = new ArrayList<>();
        if (marketList == null || marketList.size() == 0) {
            return list;
        }
        for (Market m : marketList) {
            CoinItem coinItem = new CoinItem();
            coinItem.type = CoinItem.Type.MARKET;
            coinItem.market = m;
            list.add(coinItem);
        }

        return list;
    }

    public CoinDetail() {
    }

    public CoinDetail(Parcel in) {
        // Must come first because writeToParcel writes Coin's fields before these, so the read
        // cursor only reaches the detail fields after the superclass has consumed its own.
        super(in);
        this.tags = in.createTypedArrayList(CoinTag.CREATOR);
        this.marketList = in.createTypedArrayList(Market.CREATOR);
        this.hotMarketList = in.createTypedArrayList(Market.CREATOR);
        this.infoItemList = in.createTypedArrayList(InfoItem.CREATOR);
        this.description = in.readString();
        this.detailList = in.createTypedArrayList(CoinDetailCategory.CREATOR);
        this.depthMarketName = in.readString();
        this.depthMarketId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields first, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.marketList);
        dest.writeTypedList(this.hotMarketList);
        dest.writeTypedList(this.infoItemList);
        dest.writeString(this.description);
        dest.writeTypedList(this.detailList);
        dest.writeString(this.depthMarketName);
        dest.writeString(this.depthMarketId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoinDetail> CREATOR = new Parcelable.Creator<CoinDetail>() {
        @Override
        public CoinDetail createFromParcel(Parcel source) {
            return new CoinDetail(source);
        }

        @Override
        public CoinDetail[] newArray(int size) {
            return new CoinDetail[size];
        }
    };
}
