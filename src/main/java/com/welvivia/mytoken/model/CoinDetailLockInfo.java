package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class CoinDetailLockInfo {
    public String total_locked;//Y 锁仓总量
    /**
     * The JSON key symbol_locked fills symbol, and anchor_locked fills anchor.
     */
    @SerializedName("symbol_locked")
    public String symbol;//Y 币种锁仓量
    public String symbol_locked_volume;//N 币种锁仓量
    public String symbol_locked_volume_rate;//N 币种锁仓量占比
    @SerializedName("anchor_locked")
    public String anchor;//Y 法币锁仓量
    public String anchor_locked_volume;//N 法币锁仓量
    public String anchor_locked_volume_rate;
    public int locked_alarm;//	N int 强下警报 1开启 0关闭
    public String percent_24h_rate;//	N string 24H涨幅
}
