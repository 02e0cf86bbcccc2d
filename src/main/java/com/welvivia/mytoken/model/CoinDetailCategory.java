/*
 * One module tab on the coin detail page, filled by Gson and passed as a Parcelable. Its int type
 * selects the module through the TYPE_ constants; title, type, keyword, tag and link are written
 * and read in that order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinDetailCategory implements Parcelable {

    /**
     * Codes match the list on the type field; code 12 has no constant here, so a module arriving
     * with it matches none of these.
     */
    public static final int TYPE_QUOTE = 1;
    public static final int TYPE_PROJECT = 2;
    public static final int TYPE_WEB = 3;
    public static final int TYPE_EXCH = 4;
    public static final int TYPE_NEWS = 5;
    public static final int TYPE_REPORT = 6;
    public static final int TYPE_HOLDERS = 7;
    public static final int TYPE_DEPTH = 8;
    public static final int TYPE_TRADE = 9;
    public static final int TYPE_HISTORY = 10;
    public static final int TYPE_ATTENTION = 11;
    public static final int TYPE_CHAIN = 13;
    public static final int TYPE_WALLET = 14;

    public String title;
    public int type;//1:盘口行情 2:项目简介 3:市场动态 4:市场行情 5:市场最热新闻 6:市场研究报告 7:持仓者分布 8: 深度 9:交易数据 10:历史数据 11:热点关注 13:链上数据 14:严选钱包
    public String keyword;
    public String tag;
    public String link;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.keyword);
        dest.writeString(this.tag);
        dest.writeString(this.link);
    }

    public CoinDetailCategory() {
    }

    /**
     * Reads in writeToParcel's order: title, type, keyword, tag, link; the int must sit between
     * the first two strings or every later field shifts.
     */
    protected CoinDetailCategory(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.keyword = in.readString();
        this.tag = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<CoinDetailCategory> CREATOR = new Parcelable.Creator<CoinDetailCategory>() {
        @Override
        public CoinDetailCategory createFromParcel(Parcel source) {
            return new CoinDetailCategory(source);
        }

        @Override
        public CoinDetailCategory[] newArray(int size) {
            return new CoinDetailCategory[size];
        }
    };
}
