/*
 * Keeps a set of feature switches as JSON in preferences and tells, per switch, whether it is on.
 * saveAssetsConfig writes the whole bean under the ASSETS_CONFIG key. Each static getter reads
 * that key again, parses a fresh bean and returns true only when its flag equals 1. Nothing is
 * cached, so a getter reflects the latest save, and before any save every getter returns false.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class AssetsConfigBean {

    private static final String ASSETS_CONFIG = "assetsConfig";                   // 资产配置
    private static final String ASSETS_CONFIG_MANAGER = "assetsConfigManage";
    private static final String ASSETS_CONFIG_EXCHANGE = "assetsConfigExchange";
    private static final String ASSETS_CONFIG_RECHARGE = "assetsConfigRecharge";
    private static final String ASSETS_CONFIG_RECHARGE_WITHDRAWAL = "assetsConfigRechargeWithdrawal";
    private static final String ASSETS_CONFIG_WITHDRAWAL = "assetsConfigWithdrawal";
    private static final String ASSETS_CONFIG_XCH = "assetsConfigXch";

    /**
     * A flag is on only at 1; 0, any other number, or a field missing from the saved JSON, which
     * Gson leaves at 0, reads as off.
     */
    public int manage;                // 资产管理
    public int top_up_withdrawal;     // 充提服务
    public int top_up;                // 充币服务
    public int withdrawal;            // 提币服务
    public int quick;                 // 快速交易
    /**
     * Read by getAssetsXch under the same equals-1 rule.
     */
    public int xch;

    /**
     * Overwrites the previous configuration as a whole, so any switch left at 0 on this instance
     * turns off.
     */
    public void saveAssetsConfig() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        PreferenceUtils.setPrefString(ASSETS_CONFIG, json);
    }

    public static boolean getAssetsManager() {
        // Each call reads and parses the stored JSON again instead of reusing an earlier result.
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            // Only the exact value 1 enables management; the other getters follow the same pattern
            // for their own field.
            return savedConfig.manage == 1;
        }
    }

    public static boolean getAssetsRechargeWithdrawal() {
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            return savedConfig.top_up_withdrawal == 1;
        }
    }

    public static boolean getAssetsRecharge() {
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            return savedConfig.top_up == 1;
        }
    }

    public static boolean getAssetsWithdrawal() {
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            return savedConfig.withdrawal == 1;
        }
    }

    public static boolean getAssetsExchange() {
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            // The exchange switch is stored in the quick field.
            return savedConfig.quick == 1;
        }
    }

    public static boolean getAssetsXch() {
        String assetsConfig = PreferenceUtils.getPrefString(ASSETS_CONFIG, "");
        if (TextUtils.isEmpty(assetsConfig)) {
            return false;
        } else {
            Gson gson = new Gson();
            AssetsConfigBean savedConfig = gson.fromJson(assetsConfig, new TypeToken<AssetsConfigBean>() {
            }.getType());
            return savedConfig.xch == 1;
        }
    }
}
