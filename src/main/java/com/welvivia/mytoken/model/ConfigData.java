/*
 * Carries the app configuration returned by the server, mapped from snake_case JSON keys through
 * Gson @SerializedName, and persists it as one JSON string in preferences. saveToLocal writes the
 * whole object, passes the float ad to MainFloatAdManager and stores the customer service entrance
 * separately. The static getters read the config back through getLocalConfig, which parses the
 * stored JSON again on each call and returns null before anything is saved. Each getter then falls
 * back to null, false, an empty string or 5 when no config exists. saveIndexConfig copies the
 * chosen home page into its own preference keys for users logged in by email.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainFloatAdManager;
import com.welvivia.mytoken.model.news.NewsTabType;

import java.util.ArrayList;

public class ConfigData {

    public static final String SHOW_TYPE = "isShowType";

    /**
     * Preference key under which saveToLocal stores the serialized config and getLocalConfig reads
     * it.
     */
    private static final String TAG_CONFIG = "tagNewConfig";

    public Version new_version;

    public String host;
    @SerializedName("h5_host")
    public String h5Host;

    @SerializedName("share_config")
    public ArrayList<ShareModel> shareModelList;

    @SerializedName("legal_currency")
    public LegalCurrency legalCurrency;

    @SerializedName("change_config")
    public UtcModelList utcModelList;

    @SerializedName("kline_period")
    public ArrayList<LinePeriod> klinePeriods;

    @SerializedName("default_kline_period")
    public ArrayList<LinePeriod> defaultKinePeriods;

    @SerializedName("trend_option")
    public ArrayList<LinePeriod> priceChartPeriod;

    @SerializedName("alarm_enabled")
    public boolean alarmEnabled;

    @SerializedName("mytoken_qrcode_image")
    public String qrCodeUrl;

    @SerializedName("wechat_qrcode_image")
    public String wechatQrImg;

    @SerializedName("wechat_qrcode_account")
    public String wechatQrAccount;

    @SerializedName("ws_host")
    public String wsHost;

    @SerializedName("asset_base_currency")
    public ArrayList<String> assetCurrencyList;

    public ArrayList<String> register_types;

    @SerializedName("user_agreement")
    public String userAgreement;

    @SerializedName("launch_screen_list")
    public ArrayList<AdModel> adModelList;

    @SerializedName("search_config")
    public ConfigSearch searchConfig;

    @SerializedName("international_text")
    public ConfigText configText;

    @SerializedName("customer_service_entrance")
    public String customerServiceEntrance;

    @SerializedName("newsflash_soldout_remark")
    public ArrayList<NewsMagicReason> newsMagicReasons;

    @SerializedName("media_tab_type_list")
    public ArrayList<NewsTabType> mediaTabTypeList;

    @SerializedName("vip_link")
    public String vipLink;

    /**
     * Home page choice read by saveIndexConfig, which has labels for the values 1 to 8.
     */
    @SerializedName("index_config")
    public int indexConfig;

    @SerializedName("tab_suspension_window")
    public MainFloatAD mainFloatAD;

    /**
     * Read through getNoticeRefreshTime, which applies a floor of 5.
     */
    @SerializedName("client_request_interval_seconds")
    public int noticeRefreshTime;


    /**
     * Stores the home choice only when isLoginByEmail is true. The raw number goes to
     * selectHomeKey, and for values 1 to 8 a label built from two string resources joined by a
     * hyphen goes to selectHomeName. Any other value stores only the number and leaves the earlier
     * label in place.
     */
    public void saveIndexConfig(){
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()){
            return;
        }
        PreferenceUtils.setPrefInt("selectHomeKey",indexConfig);
        switch (indexConfig){
            case 1:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_quotation)+ "-" +ResourceUtils.getResString(R.string.market_value));
                break;
            case 2:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_quotation)+ "-" +ResourceUtils.getResString(R.string.market_self));
                break;
            case 3:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_page_helper)+ "-" +ResourceUtils.getResString(R.string.hepler_market));
                break;
            case 4:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_page_helper)+ "-" +ResourceUtils.getResString(R.string.helper_lsit));
                break;
            case 5:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_news)+ "-" +ResourceUtils.getResString(R.string.news_fast));
                break;
            // Cases 6 and 8 use the same resource for both halves of the label.
            case 6:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_news)+ "-" +ResourceUtils.getResString(R.string.choose_news));
                break;
            case 7:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_future)+ "-" +ResourceUtils.getResString(R.string.future_market));
                break;
            case 8:
                PreferenceUtils.setPrefString("selectHomeName", ResourceUtils.getResString(R.string.choose_assets)+ "-" +ResourceUtils.getResString(R.string.choose_assets));
                break;
        }

    }

    /**
     * Like the other static getters here, this reparses the stored config and returns null when
     * none has been saved.
     */
    public static MainFloatAD getMainFloatAd(){
        ConfigData configData = getLocalConfig();
        if (configData == null){
            return null;
        }
        return configData.mainFloatAD;
    }

    public static String getVipLink(){
        ConfigData configData = getLocalConfig();
        if (configData == null){
            return null;
        }
        return configData.vipLink;
    }

    public static ArrayList<NewsMagicReason> getNewsMagicReasons(){
        ConfigData configData = getLocalConfig();
        if (configData == null){
            return null;
        }
        return configData.newsMagicReasons;
    }

    public static ArrayList<NewsTabType> getNewsTabType() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.mediaTabTypeList;
    }

    public static ConfigSearch getConfigSearch() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.searchConfig;
    }


    public static ConfigText getConfigText() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.configText;
    }

    //分享相关
    public static ArrayList<ShareModel> getShareModelList() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.shareModelList;
    }

    public static LegalCurrency getConfigCurrency() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.legalCurrency;
    }

    public static UtcModelList getUtcModelList() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.utcModelList;
    }

    public static ArrayList<String> getAssetCurrencyList() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.assetCurrencyList;
    }

    public static String getH5Host() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.h5Host;
    }

    public static String getWsHost() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.wsHost;
    }

    /**
     * Overwrites any earlier stored config with this one as JSON, then hands mainFloatAD to
     * MainFloatAdManager. The service address key is written only when customerServiceEntrance is
     * non-empty, so an empty value keeps the last saved address.
     */
    public void saveToLocal() {
        PreferenceUtils.setPrefString(TAG_CONFIG, new Gson().toJson(this));
        MainFloatAdManager.getInstance().loadMainAd(mainFloatAD);
        if (TextUtils.isEmpty(customerServiceEntrance)){
            return;
        }
        PreferenceUtils.setPrefString("services_address", customerServiceEntrance);
    }

    public static ArrayList<LinePeriod> getPricePeriod() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.priceChartPeriod;
    }

    /**
     * Defaults to false when no config is stored.
     */
    public static boolean isAlarmEnabled() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return false;
        }
        return configData.alarmEnabled;
    }

    /**
     * This getter and the other QR and agreement getters return "" rather than null when no config
     * is stored. A saved config can still yield null for a field its JSON lacked.
     */
    public static String getWechatQrCodeUrl() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return "";
        }
        return configData.wechatQrImg;
    }

    public static String getWeChatQrAccount() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return "";
        }
        return configData.wechatQrAccount;
    }

    public static String getQrCodeUrl() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return "";
        }
        return configData.qrCodeUrl;
    }

    public static String getLocalHost() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.host;
    }

    public static String getUserAgreement() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return "";
        }
        return configData.userAgreement;
    }

    /**
     * Builds a new instance from the saved JSON on every call, so changes to the returned object
     * are not stored unless saveToLocal runs again. Returns null when nothing was saved or the
     * stored string is empty.
     */
    public static ConfigData getLocalConfig() {
        String configData = PreferenceUtils.getPrefString(TAG_CONFIG, null);
        if (TextUtils.isEmpty(configData)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(configData, new TypeToken<ConfigData>() {
        }.getType());
    }

    public static ArrayList<LinePeriod> getLocalKlinePeriods() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.klinePeriods;
    }

    public static ArrayList<LinePeriod> getDefaultKlinePeriods() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.defaultKinePeriods;
    }

    public static Version getLocalVersion() {
        ConfigData configData = getLocalConfig();
        if (configData == null) {
            return null;
        }
        return configData.new_version;
    }

    /**
     * Applies a minimum of 5: a stored 3 or a missing config both give 5, while a stored 30 is
     * returned as is.
     */
    public static int getNoticeRefreshTime(){
        ConfigData configData = getLocalConfig();
        if (configData != null && configData.noticeRefreshTime >= 5){
            return configData.noticeRefreshTime;
        }
        return 5;
    }

    /**
     * Reads the address written by saveToLocal under its own key, separate from the stored config
     * JSON, and returns "" if none was saved.
     */
    public static String getServiceAddress(){
        return PreferenceUtils.getPrefString("services_address","");
    }
}
