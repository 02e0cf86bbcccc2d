/*
 * Maps server error codes to user-facing messages in two languages. Two JSON string constants are
 * parsed once by Gson into HashMaps when the class initializes. getI18nErrorMsgByCode then picks
 * the Chinese or English map from the app's configured language and looks the code up. Both
 * strings list the same seventeen codes.
 */
package com.welvivia.mytoken.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.about.LanguageUtils;

import java.util.HashMap;
import java.util.Locale;

public class I18nErrorMsg {
    /**
     * Each entry is a code-to-message pair in one JSON object. The text must stay valid JSON with
     * unique keys, because Gson rejects malformed input and duplicate map keys. That error would
     * surface while the class initializes, and every later use of the class would then fail.
     */
    public static String enErrorMsg = "{\"23120021\": \" The IP address you are accessing does not match the IP whitelist address you filled in on the trading platform. Please verify on the trading platform.\"," +
            "\"23120022\":\"The follower's API permissions are configured incorrectly. Followers need to open 'read-only and contract trading' permissions. Please go to the corresponding trading platform to configure your API information.\"," +
            "\"23120023\":\" The follower's API permissions are configured incorrectly. Followers need to open 'read-only' permissions. Please go to the corresponding trading platform to configure your API information.\"," +
            "\"23120024\":\"The total amount of the project you are currently creating is greater than the total upper limit you set. Please go to 'Change Project Total Amount' in the project settings.\"," +
            "\"23120025\":\"The current setting of the minimum value exceeds the maximum value. Please adjust your settings.\"," +
            "\"23120006\":\" The API key of the bound trading platform is invalid. Please go to the corresponding trading platform to check.\"," +
            "\"23120007\":\"The account to which the currently entered exchange API belongs already has a binding relationship.\"," +
            "\"23120011\":\"This operation cannot have a position\"," +
            "\"23120012\":\"Please enter the invitation code\"," +
            "\"23120013\":\"The current number of followers is full\"," +
            "\"23120014\":\"The current account assets are less than the minimum limit set by the leader, please adjust\"," +
            "\"23120015\":\"The current account assets exceed the maximum limit set by the leader, please adjust\"," +
            "\"23120019\":\"The stop profit amount cannot be less than the account assets\"," +
            "\"23120018\":\"Stop loss amount cannot be higher than account assets\"," +
            "\"23120020\":\"The current account assets do not meet the system's minimum order limit\"," +
            "\"23120016\":\"Only one apikey is allowed to be created, please check if there are other apikeys that have not been deleted or duplicated.\"," +
            "\"23120029\":\"This IP operates too frequently\"" +
            "}";

    /**
     * Must carry the same codes as enErrorMsg, since a code present in only one string returns
     * null in the other language.
     */
    public static String zhErrorMsg = "{\"23120021\":\"访问的IP地址跟您在交易平台填写的IP白名单地址不符，请前往交易平台核实。\"," +
            "\"23120022\":\"跟单者API权限配置错误，跟单者需要开放“只读和合约交易”权限，请前往对应交易平台配置您的API信息。\"," +
            "\"23120023\":\"带单员API权限配置错误，带单员需要开放“只读”权限，请前往对应交易平台配置您的API信息。\"," +
            "\"23120024\":\"您目前创建的带单项目“总额度大于您设置的总额度上限”请前往该带单项目设置中“变更项目总额度”。\"," +
            "\"23120025\":\"当前设置的最小值超过最大值，请调整您的设置。\"," +
            "\"23120006\":\"您绑定的交易平台API Key无效，请前往对应交易平台查看\"," +
            "\"23120007\":\"当前输入交易所Api所属账户已存在绑定关系\"," +
            "\"23120011\":\"该操作不能有仓位\"," +
            "\"23120012\":\"请输入邀请码\"," +
            "\"23120013\":\"当前跟单人数已满\"," +
            "\"23120014\":\"当前账户资产小于带单员设置的最小限额，请调整\"," +
            "\"23120015\":\"当前账户资产超过带单员设置的最大限额，请调整\"," +
            "\"23120019\":\"止盈金额不能低于账户资产\"," +
            "\"23120018\":\"止损金额不能高于账户资产\"," +
            "\"23120020\":\"当前账户资产不满足系统最低跟单限额\"," +
            "\"23120016\":\"只允许创建一个 apikey,请检查是否有其他api未删除或重复创建\"," +
            "\"23120029\":\"该ip操作太频繁\"}";

    /**
     * Built once from the string fields during static initialization, so assigning a new value to
     * zhErrorMsg or enErrorMsg later does not change these maps. The anonymous TypeToken subclass
     * keeps the generic HashMap type so Gson produces String values.
     */
    private static final HashMap<String, String> zhErrorMsgMap = new Gson().fromJson(zhErrorMsg, new TypeToken<HashMap<String, String>>() {
    }.getType());
    private static final HashMap<String, String> enErrorMsgMap = new Gson().fromJson(enErrorMsg, new TypeToken<HashMap<String, String>>() {
    }.getType());


    /**
     * Returns null for any code absent from the chosen map, including a null code, so callers need
     * a fallback message.
     */
    public static String getI18nErrorMsgByCode(String code) {

        // Locale.equals compares language, country and variant, so only zh_CN selects Chinese. A
        // zh_TW or plain zh locale falls through to the English map.
        if (LanguageUtils.getLogicConfigLanguage().locale.equals(Locale.CHINA)) {
            return zhErrorMsgMap.get(code);
        } else {
            return enErrorMsgMap.get(code);
        }
    }


}
