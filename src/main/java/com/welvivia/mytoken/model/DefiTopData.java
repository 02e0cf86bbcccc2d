/*
 * Holds a DeFi overview response and caches its chain list in preferences as JSON, so
 * getNavigationList can rebuild that list later without the full response.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class DefiTopData {

    private static final String TAG_DEFI_NAVIGATION = "defiTopNavigation";
    public String desc;
    public ArrayList<DefiChain> chain;
    public ArrayList<DifiDataBean> list;

    public void saveToLocal() {
        PreferenceUtils.setPrefString(TAG_DEFI_NAVIGATION, new Gson().toJson(chain));
    }

    /**
     * Returns null when nothing has been saved under the key, because the default value is an
     * empty string.
     */
    public static ArrayList<DefiChain> getNavigationList() {
        String data = PreferenceUtils.getPrefString(TAG_DEFI_NAVIGATION, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, new TypeToken<ArrayList<DefiChain>>() {
        }.getType());
    }
}
