/*
 * Stores recent search keys as a JSON string array under one preference entry, newest first, with
 * at most 20 entries. Adding a key that is already present moves it to the front instead of
 * storing it twice.
 */
package com.welvivia.mytoken.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class HistoryManager {
    private static final String HISTORY_LIST = "seartchHistory";
    private static final int MAX_HISTORY_COUNT = 20;

    public static ArrayList<String> getHistory() {
        // An empty string means there is no history, and clear() writes exactly that; in this case
        // callers get null, not an empty list.
        String historyJson = PreferenceUtils.getPrefString(HISTORY_LIST, "");
        if (TextUtils.isEmpty(historyJson))
            return null;
        return new Gson().fromJson(historyJson, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void clear() {
        PreferenceUtils.setPrefString(HISTORY_LIST, "");
    }

    public static void addHistory(String key) {
        ArrayList<String> list = getHistory();
        if (list != null) {
            for (String item : list) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                // Only the first match is removed. The break is required because removing inside a
                // for-each loop would throw ConcurrentModificationException on the next iteration.
                if (item.equals(key)) {
                    list.remove(item);
                    break;
                }
            }
            // With 20 stored keys and a new key, the last (oldest) entry is dropped and the new
            // key is inserted at index 0, keeping 20. If the key was already stored, removing it
            // left 19, so nothing is dropped.
            if (list.size() >= MAX_HISTORY_COUNT) {
                list.remove(list.size() - 1);
            }
        } else {
            list = new ArrayList<>();
        }
        list.add(0, key);
        PreferenceUtils.setPrefString(HISTORY_LIST, new Gson().toJson(list));
    }
}
