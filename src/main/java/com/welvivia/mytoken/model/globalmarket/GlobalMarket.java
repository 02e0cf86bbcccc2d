/*
 * Represents the whole global market response, all filled by Gson. It holds global info,
 * mainstream coins, board sections, price change distribution, recommendations, announcements, hot
 * concepts, index refresh time, sentiment, banners and long versus short data. saveToLocal caches
 * the object as JSON in preferences. writeToParcel and the Parcel constructor carry the sections
 * they name across parcels in one shared order.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.banner.AdBannerList;
import com.welvivia.mytoken.model.futures.SentimentBean;

import java.util.ArrayList;
import java.util.List;

public class GlobalMarket implements Parcelable {
    @SerializedName("global_info")
    public GlobalInfo globalInfo;
    @SerializedName("main_stream")
    public MainStream mainStream;
    @SerializedName("list")
    public List<BillBoardL0List> list;

    @SerializedName("price_change_distributed")
    public PriceChangeDistributed priceChangeDistributed;

    @SerializedName("recommend")
    public Recommend recommend;

    @SerializedName("announcement")
    public Announcement announcement;
    @SerializedName("hot_concept")
    public HotConcept hotConcept;

    @SerializedName("index_refresh_time")
    public int indexRefreshTime;

    @SerializedName("more_text")
    public String moreText;

    @SerializedName("market_sentiment_index")
    public SentimentBean sentimentBean;

    /**
     * Preference key under which saveToLocal stores the serialized object.
     */
    private static final String GLOBAL_MARKET = "globalMarket";
    @SerializedName("banner_info")
    public AdBannerList adBannerList;

    @SerializedName("long_vs_short")
    public LongVsShort longVsShort;


    /**
     * Gson serializes every non-static, non-transient field, nested sections included, so the
     * whole response is stored as one JSON string under GLOBAL_MARKET.
     */
    public void saveToLocal() {
        PreferenceUtils.setPrefString(GLOBAL_MARKET, new Gson().toJson(this));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested section is written with writeParcelable, which records its class so the
        // constructor can restore it with that class's loader. The board list goes last through
        // writeList, and the reads below must follow this exact sequence.
        dest.writeParcelable(this.globalInfo, flags);
        dest.writeParcelable(this.mainStream, flags);
        dest.writeParcelable(this.priceChangeDistributed, flags);
        dest.writeParcelable(this.recommend, flags);
        dest.writeParcelable(this.announcement, flags);
        dest.writeParcelable(this.hotConcept, flags);
        dest.writeString(this.moreText);
        dest.writeList(this.list);
    }

    public GlobalMarket() {
    }

    protected GlobalMarket(Parcel in) {
        this.globalInfo = in.readParcelable(GlobalInfo.class.getClassLoader());
        this.mainStream = in.readParcelable(MainStream.class.getClassLoader());
        this.priceChangeDistributed = in.readParcelable(PriceChangeDistributed.class.getClassLoader());
        this.recommend = in.readParcelable(Recommend.class.getClassLoader());
        this.announcement = in.readParcelable(Announcement.class.getClassLoader());
        this.hotConcept = in.readParcelable(HotConcept.class.getClassLoader());
        this.moreText = in.readString();
        // The list is created before readList fills it, so it is never null after unparceling,
        // even when the parcel held no rows.
        this.list = new ArrayList<BillBoardL0List>();
        in.readList(this.list, BillBoardL0List.class.getClassLoader());
    }

    public static final Parcelable.Creator<GlobalMarket> CREATOR = new Parcelable.Creator<GlobalMarket>() {
        @Override
        public GlobalMarket createFromParcel(Parcel source) {
            return new GlobalMarket(source);
        }

        @Override
        public GlobalMarket[] newArray(int size) {
            return new GlobalMarket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
