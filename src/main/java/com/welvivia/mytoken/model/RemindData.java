/*
 * Price alert settings: a global on/off flag plus the list of RemindItem entries.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Describe:价格提醒数据
 */
public class RemindData {
    @SerializedName("alarm_enabled")
    public int alarmEnabled;
    @SerializedName("list")
    public ArrayList<RemindItem> itemList;

    //是否要关闭
    public boolean isCloseAll() {
        return alarmEnabled == 0;
    }

    public void setAlarmEnabled(boolean isClose) {
        // The parameter means close, so true stores 0 and isCloseAll then returns true; false
        // stores 1.
        alarmEnabled = isClose ? 0 : 1;
    }
}
