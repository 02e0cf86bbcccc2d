/*
 * Keeps a list of wallet address strings and persists it as JSON in preferences. saveToLocal
 * overwrites the single stored entry; getLocalWallet returns null when nothing was saved or the
 * stored text is empty, otherwise a newly parsed object.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class WalletList {

    @SerializedName("wallet_list")
    public ArrayList<String> addressList;

    private static final String TAG_ASSET_WALLET = "AssetWalletAddress";

    public void saveToLocal() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        PreferenceUtils.setPrefString(TAG_ASSET_WALLET, json);
    }

    static public WalletList getLocalWallet() {
        String json = PreferenceUtils.getPrefString(TAG_ASSET_WALLET, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<WalletList>() {
        }.getType());
    }
}
