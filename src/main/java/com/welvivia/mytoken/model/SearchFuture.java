package com.welvivia.mytoken.model;

import android.graphics.drawable.Drawable;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Futures contract row in search results. The two percentChange fields are signed changes measured
 * from the UTC+0 and UTC+8 day starts.
 */
public class SearchFuture {
    public long id;// 产品id
    public String exchangeId;// vchar 交易所ID
    public String marketName;// 交易所
    public String symbol;// varchar 币种名称
    public String contractName;// varchar 合约名称
    public String contractType;// varchar 合约类型

    public String price;//"key":"价格【期货数据接口跟随盘口】",
    public String priceUsd;//"key":"价格【期货数据接口跟随盘口USD】",
    public String priceCny;//"key":"价格【期货数据接口跟随盘口CNY】",
    public String volume_24h_from;//": "key":"24H成交量【接口跟随交易所】"
    public String volume_24h;
    public String legalCurrencyPrice;

    public double percentChangeUtc8;
    public double percentChangeUtc0;
    public String anchor;
    public double volumeTweityfourhFrom;
    public double volumeTweityfourh;
    public String percentChangeUtc0s;
    public String priceDisplay;


    /**
     * Rate setting 0 reads the UTC+8 change and any other value reads UTC+0. A change of zero
     * counts as up. isRedUp decides whether red or green means rising.
     */
    public Drawable getUpDrawable() {
        boolean isRedUp = User.isRedUp();
        boolean isUp = SettingInstance.getRateSetting() == 0 ? percentChangeUtc8 >= 0 : percentChangeUtc0 >= 0;
        if (isUp) {
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_red) : ResourceUtils.getDrawable(R.drawable.corner_background_green);
        } else {
            return isRedUp ? ResourceUtils.getDrawable(R.drawable.corner_background_green) : ResourceUtils.getDrawable(R.drawable.corner_background_red);
        }
    }

    // The text sits on the red/green background from getUpDrawable, so it is always white.
    public int getTextColor() {
        boolean isRedUp = User.isRedUp();
        boolean isUp = SettingInstance.getRateSetting() == 0 ? percentChangeUtc0 >= 0 : percentChangeUtc8 >= 0;
        if (isUp) {
            if (isRedUp) {
                ResourceUtils.getColor(R.color.red);
            } else {
                ResourceUtils.getColor(R.color.green);
            }
        } else {
            if (isRedUp) {
                ResourceUtils.getColor(R.color.green);
            } else {
                ResourceUtils.getColor(R.color.red);
            }
        }
        return ResourceUtils.getColor(R.color.white);
    }

    /**
     * Only positive values get a leading "+", e.g. 2.5 gives "+2.5%", -1.0 gives "-1.0%" and 0
     * gives "0.0%". Setting 0 reads percentChangeUtc8 here.
     */
    public String getPercent() {
        if (SettingInstance.getRateSetting() == 0) {
            if (percentChangeUtc8 > 0) {
                return "+" + percentChangeUtc8 + "%";
            }

            return String.valueOf(percentChangeUtc8 + "%");
        } else {
            if (percentChangeUtc0 > 0) {
                return "+" + percentChangeUtc0 + "%";
            }
            return String.valueOf(percentChangeUtc0 + "%");
        }
    }

}
