/*
 * Wraps a server list of ConfigItem entries and caches it in preferences under two separate keys,
 * one for the contact-us list and one for the account list. Each save method writes only
 * configItemList as JSON, and the matching static getter parses it back, returning null when
 * nothing was stored.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class ConfigItemList {

    @SerializedName("list")
    public ArrayList<ConfigItem> configItemList;

    /**
     * Stays true when the JSON omits the key, because Gson uses the class's no-argument
     * constructor and so keeps the field initializer.
     */
    @SerializedName("vivo_is_shield_currency_assets")
    public boolean isShwoAssets = true;

    private static final String TAG_CONTACT_US = "tagContactUs";

    public void saveContactUs(){
        PreferenceUtils.setPrefString(TAG_CONTACT_US, new Gson().toJson(configItemList));
    }

    public static ArrayList<ConfigItem> getContactUsList(){
        String contactUs = PreferenceUtils.getPrefString(TAG_CONTACT_US,"");
        if (TextUtils.isEmpty(contactUs)) return null;
        Gson gson = new Gson();
        return gson.fromJson(contactUs,new TypeToken<ArrayList<ConfigItem>>() {
        }.getType());
    }

    private static final String TAG_MY = "tagMy";

    public void saveAccountItem(){
        PreferenceUtils.setPrefString(TAG_MY, new Gson().toJson(configItemList));
    }

    public static ArrayList<ConfigItem> getAccountItemList(){
        String contactUs = PreferenceUtils.getPrefString(TAG_MY,"");
        if (TextUtils.isEmpty(contactUs)) return null;
        Gson gson = new Gson();
        return gson.fromJson(contactUs,new TypeToken<ArrayList<ConfigItem>>() {
        }.getType());
    }
}
