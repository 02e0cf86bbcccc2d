/*
 * Groups reminders under one key and its display names, holding two separate MyRemindBean lists
 * filled from the JSON keys data and pairData.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyRemindPairBean {
    /**
     * key : 134_legal_eth_btc
     * markeyName : 法币币对
     * pairName : 法币/ETH/BTC/主流币/复杂BB式提醒测试(关注数100个)
     */
    @SerializedName("key")
    public String key;
    /**
     * The field and its JSON key are both spelled markeyName; Gson matches that exact key.
     */
    @SerializedName("markeyName")
    public String markeyName;
    @SerializedName("pairName")
    public String pairName;
    @SerializedName("data")
    public ArrayList<MyRemindBean> data;
    @SerializedName("pairData")
    public ArrayList<MyRemindBean> pairData;

}
