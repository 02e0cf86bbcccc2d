/*
 * Keeps announcements in preferences as Gson JSON, either replacing the stored set or appending to
 * it. Entries whose endTime is before PhoneUtils.getTime() are dropped both when saving and when
 * loading.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class NoticeData {
    private static final String LOCAL_NOTICE = "localNoticeList";
    @SerializedName("list")
    public ArrayList<Notice> noticeList;//模型见 Notice
    public long timestamp;//时间戳

    @Override
    public String toString() {
        return "{" +
                "\"timestamp\":" + timestamp +
                ",\"noticeList\":" + noticeList +
                '}';
    }

    /**
     * Removal matches by equals, which Notice does not override, so only the same object is
     * removed; the remaining list then replaces the stored one without merging.
     */
    public void delete(Notice notice) {
        if (notice == null) {
            return;
        }
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }
        noticeList.remove(notice);
        saveToLocal(false);
    }

    /**
     * 存到本地
     *
     * @param mergeLocal 是否和本地数据合并
     */
    public void saveToLocal(boolean mergeLocal) {
        // With mergeLocal true the stored data is loaded first, so new notices are appended after
        // stored ones and duplicates are not filtered.
        NoticeData localData;
        if (mergeLocal) {
            localData = getLocalData();
        } else {
            localData = new NoticeData();
        }
        localData.timestamp = timestamp;
        if (noticeList != null) {
            if (localData.noticeList == null) {
                // Here both objects share one list, so the expiry pruning below also shortens what
                // gets saved.
                localData.noticeList = noticeList;
            } else {
                // Here the copy appended to the stored list keeps any expired entries until the
                // next getLocalData call removes them.
                localData.noticeList.addAll(noticeList);
            }
            //找出过期公告从数据中去掉
            long now = PhoneUtils.getTime();
            // Collects expired entries first and removes them afterwards, because removing inside
            // the for-each loop would throw ConcurrentModificationException.
            ArrayList<Notice> expiredList = new ArrayList<>();
            for (Notice notice : noticeList) {
                if (notice.endTime < now) {
                    expiredList.add(notice);
                }
            }
            noticeList.removeAll(expiredList);
        }
        PreferenceUtils.setPrefString(LOCAL_NOTICE, new Gson().toJson(localData));
    }

    /**
     * 获取本地公告
     */
    public static NoticeData getLocalData() {
        String local = PreferenceUtils.getPrefString(LOCAL_NOTICE, "");
        if (TextUtils.isEmpty(local)) {
            return new NoticeData();
        }
        NoticeData noticeData = new Gson().fromJson(local, new TypeToken<NoticeData>() {
        }.getType());
        // Pruning happens only for a non-empty list, and the parsed result is returned as is,
        // including null.
        if (noticeData != null && noticeData.noticeList != null && noticeData.noticeList.size() > 0) {
            ArrayList<Notice> noticeList = noticeData.noticeList;
            //找出过期公告从数据中去掉
            long now = PhoneUtils.getTime();
            ArrayList<Notice> expiredList = new ArrayList<>();
            for (Notice notice : noticeList) {
                if (notice.endTime < now) {
                    expiredList.add(notice);
                }
            }
            noticeList.removeAll(expiredList);
        }
        return noticeData;
    }
}
