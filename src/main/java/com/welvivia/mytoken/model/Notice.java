/*
 * Holds one announcement with a deletion flag and an end time that NoticeData compares with the
 * current time to drop expired entries.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

/**
 * 公告模型
 */
public class Notice {

    public String title;//标题
    public String content;//公告内容
    public int review_status;//公告审核状态
    public String link;//跳转链接
    public int is_deleted;//是否删除 1-has deleted
    @SerializedName("end_time")
    public long endTime;//结束时间 时间戳

    @Override
    public String toString() {
        // Builds a JSON-like string by hand and adds a derived delete field taken from isDelete.
        return "{" +
                "\"title\":\"" + title + "\"," +
                "\"review_status\":" + review_status + "," +
                "\"link\":\"" + link + "\"," +
                "\"is_deleted\":" + is_deleted + "," +
                "\"endTime\":" + endTime + "," +
                "\"delete\":" + isDelete() + "," +
                "\"content\":\"" + content + "\"" +
                '}';
    }

    public void delete() {
        is_deleted = 1;
    }

    /**
     * Only the value 1 counts as deleted; 0 or any other value does not.
     */
    public boolean isDelete() {
        return is_deleted == 1;
    }
}
