/*
 * Holds an ETH deposit campaign's figures as strings, and three getters format the current,
 * remaining and target amounts for display.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.base.tools.MoneyUtils;

public class EthBean {
    public String id;
    public String name;
    public String title;
    public String eth_diposit_futures_account;// 现在数量
    public String percent_change_display;// 现在上涨百分比
    public String distance_target_diff;// 距离目标
    public String desc_link;// 请参考链接
    public String desc;//描述
    public String target;//目标
    public String start;
    public String now_time;// 开始挖矿倒计时时间点
    public String eth_fixed_price;// 价格
    public String symbol;// 合约代码
    public String expecte_online_time;// 预计上票时间
    public String price_usd;// USD价格

    /**
     * Each amount getter needs both the amount and the symbol. With target "1000" and symbol
     * "ETH", getTargetAmount returns fmtMicrometer's text for "1000", a space and "ETH". If either
     * value is empty, it returns a single space.
     */
    public String getNowAmount() {
        return !TextUtils.isEmpty(eth_diposit_futures_account) && !TextUtils.isEmpty(symbol) ? MoneyUtils.fmtMicrometer(eth_diposit_futures_account) + " " + symbol : " ";
    }

    public String getDistanceAmount() {
        return !TextUtils.isEmpty(distance_target_diff) && !TextUtils.isEmpty(symbol) ? MoneyUtils.fmtMicrometer(distance_target_diff) + " " + symbol : " ";
    }

    public String getTargetAmount() {
        return !TextUtils.isEmpty(target) && !TextUtils.isEmpty(symbol) ? MoneyUtils.fmtMicrometer(target) + " " + symbol : " ";
    }
}
