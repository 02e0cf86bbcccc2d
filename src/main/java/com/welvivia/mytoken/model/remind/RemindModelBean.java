/*
 * Holds reminder settings read by Gson: a return code, a reminder style code, a label string for
 * each style, and a notice-availability flag.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

public class RemindModelBean {


    /**
     * id : 1
     * forMoreLink : -----➤➤➤ 只展示3个，更多提醒会员版有
     * reminderType : 4
     * reminderTypeShake : 震动提醒
     * reminderTypeVoice : 声音提醒
     * reminderTypeRepeateVoice : 重复声音提醒
     * code : 0
     */

    @SerializedName("id")
    public String id;
    /**
     * 返回码
     */
    @SerializedName("code")
    public int code;

    /**
     * 提醒样式：声音，震动，纯文字
     */
    @SerializedName("reminderType")
    public int reminderType;

    /**
     * 提醒设置行
     * -----➤➤➤ 只展示3个，更多提醒会员版有
     */
    @SerializedName("forMoreLink")
    public String forMoreLink;
    @SerializedName("reminderTypeShake")
    public String reminderTypeShake;
    @SerializedName("reminderTypeVoice")
    public String reminderTypeVoice;
    /**
     * The next field, phoneIsUsed, is filled from the JSON key noticeAvailableType, not from a key
     * matching its own name.
     */
    @SerializedName("reminderTypeRepeateVoice")
    public String reminderTypeRepeateVoice;
    /**
     * 0时为不可用，1可用
     */
    @SerializedName("noticeAvailableType")
    public int phoneIsUsed;
    /**
     * noticeLimit is a String, so any numeric limit arrives as text and must be parsed by whoever
     * reads it.
     */
    @SerializedName("noticeLimit")
    public String noticeLimit;

}
