/*
 * Keeps a list of HotSearchData under the JSON key list and caches the whole object in preferences
 * under one key. saveToLocal writes the cache and getLocalData reads it back.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class HotSearchWorld {
    private static final String TAG_HOT_TAGS = "tagHotDatas";
    @SerializedName("list")
    public ArrayList<HotSearchData> hotKeys;

    /**
     * Returns null when nothing has been saved. A stored value that is not valid JSON throws to
     * the caller, since nothing here catches it.
     */
    public static HotSearchWorld getLocalData(){
        String localData = PreferenceUtils.getPrefString(TAG_HOT_TAGS,"");
        if(TextUtils.isEmpty(localData)){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(localData,new TypeToken<HotSearchWorld>(){}.getType());
    }

    /**
     * Overwrites the cache on every call. Gson leaves out a null hotKeys, so "{}" is stored, and
     * it later reads back as an object with a null list.
     */
    public void saveToLocal(){
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_HOT_TAGS,gson.toJson(this));
    }
}
