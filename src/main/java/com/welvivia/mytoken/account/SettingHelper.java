/*
 * Reads and writes user settings as single preference entries through PreferenceUtils, with one
 * static getter and setter per setting; each key is one of the constants below. A getter returns a
 * fixed default when nothing is stored. Richer values such as the legal currency, change type and
 * chart period are stored as Gson JSON strings and parsed back on read. Saving a main or sub
 * currency also clears the matching cached copy in SettingInstance, so the next read there comes
 * back here. Some reads combine several entries: the first-load check, the theme and night flags,
 * and the asset show status, which falls back to an older boolean key.
 */
package com.welvivia.mytoken.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.coinasset.AssetSortType;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UtcModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SettingHelper {

    public final static String TAG_DAY_NIGHT = "tagNight";
    private static final String TAG_CURRENCY = "legalCurrency";
    private static final String TAG_CURRENCY_SUB = TAG_CURRENCY + "_sub";
    private static final String TAG_ASSET_SORT = "assetSortType";
    private static final String TAG_QUOTE_SHOW_RMB = "quoteRmbTag";
    private static final String TAG_HIDE_ZERO_ASSET = "hide0Asset";
    private static final String TAG_WEALTH_MODE = "tagAssetShow";
    private static final String TAG_WEALTH = "tagWealthShow";
    private static final String TAG_KLINE_TAG = "klineTagHideTag";
    private static final String TAG_CHANGE_TYPE = "changeType";
    private static final String TAG_FLOAT_COLOR = "floatDarkModel";
    private static final String TAG_FLOAT_TOGETHER = "floatTogether";
    private static final String TAG_FLOAT_ALPHA = "floatAlphaTag";
    public final static String TAG_PRE_VERSION = "PreVersionTag";
    private static final String TAG_CHECK_DATE_PAIR = "1pairCheckData";
    private static final String TAG_CHECK_DATE_MARKET = "1marketCheckData";
    private static final String TAG_CHECK_BATTERY = "checkBattery";
    private static final String TAG_FIRST_APP = "firstAppShow";
    private static final String KLINE_DARK = "klineDarkTag";
    private static final String LAST_VERSION = "lastVersion";
    private static final String TAG_PRICE_CHART_PERIOD = "periodPriceChart";
    private static final String TAG_SYSTEM_THEME_MODE = "system_mode_config";
    private static final String TAG_THEME_MODE = "mode_config";
    private static final String LAST_REQUEST_TIME = "last_request_time";

    private final static String PRICE_CHART_ANCHOR = "priceChartAnchor";
    private final static String PRICE__INDEX_CHART_ANCHOR = "priceIndexChartAnchor";
    private final static String UPDATE_DIALOG_DATE = "showDialogDate";
    private final static String LAST_LOGIN_ACCOUNT = "last_login_account";

    private final static String TRADERECORDAMOUNTTAG = "trade_record_amount_tag";
    private final static String TRADERECORDAMOUNT = "trade_record_amount";
    private final static String TRADERECORDPRICETAG = "trade_record_price_tag";
    private final static String TRADERECORDPRICE = "trade_record_price";
    private final static String TRADERECORDBUYSELL = "trade_record_buy_sell";
    private final static String ORDERBOOKCOMBINE = "order_book_combine";
    private final static String RATESETTING = "rate_setting";
    private final static String REMINDER_SHAKE = "reminder_shake";
    private final static String REMINDER_VOICE = "reminder_voice";
    private final static String REMINDER_REPEATE_VOICE = "reminder_repeate_voice";
    private final static String REMINDER_SWITCH = "reminder_switch";

    /**
     * Defaults to 1. SettingInstance caches this value on first read and its own setter changes
     * only that cache, so a new value is persisted only through setRateSetting here.
     */
    public static int getRateSetting() {
        return PreferenceUtils.getPrefInt(RATESETTING, 1);
    }

    public static void setRateSetting(int rateSetting) {
        PreferenceUtils.setPrefInt(RATESETTING, rateSetting);
    }

    public static int getTRAmountTag() {
        return PreferenceUtils.getPrefInt(TRADERECORDAMOUNTTAG, 0);
    }

    public static void setTRAmountTag(int amountTag) {
        PreferenceUtils.setPrefInt(TRADERECORDAMOUNTTAG, amountTag);
    }

    /**
     * Returns -1 when no amount has been stored, which lets a caller tell "none saved" apart from
     * a saved amount; getTRPrice uses the same sentinel.
     */
    public static double getTRAmount() {
        return PreferenceUtils.getPrefDouble(TRADERECORDAMOUNT, -1);
    }

    public static void setTRAmount(double amount) {
        PreferenceUtils.setPrefDouble(TRADERECORDAMOUNT, amount);
    }

    public static int getTRPriceTag() {
        return PreferenceUtils.getPrefInt(TRADERECORDPRICETAG, 0);
    }

    public static void setTRPriceTag(int priceTag) {
        PreferenceUtils.setPrefInt(TRADERECORDPRICETAG, priceTag);
    }

    public static double getTRPrice() {
        return PreferenceUtils.getPrefDouble(TRADERECORDPRICE, -1);
    }

    public static void setTRPrice(double trPrice) {
        PreferenceUtils.setPrefDouble(TRADERECORDPRICE, trPrice);
    }

    public static int getTRBuySell() {
        return PreferenceUtils.getPrefInt(TRADERECORDBUYSELL, 0);
    }

    public static void setTRBuySell(int buySell) {
        PreferenceUtils.setPrefInt(TRADERECORDBUYSELL, buySell);
    }

    /**
     * The combine choice is kept as a string and defaults to "0".
     */
    public static String getOBCombine() {
        return PreferenceUtils.getPrefString(ORDERBOOKCOMBINE, "0");
    }

    public static void setOBCombine(String combine) {
        PreferenceUtils.setPrefString(ORDERBOOKCOMBINE, combine);
    }

    /**
     * Empty string when no account has been saved; setLoginAccount writes the same key.
     */
    public static String getLastLoginAccount() {
        return PreferenceUtils.getPrefString(LAST_LOGIN_ACCOUNT, "");
    }

    public static void setLoginAccount(String email) {
        PreferenceUtils.setPrefString(LAST_LOGIN_ACCOUNT, email);
    }

    public static String getLastShowUpDialog() {
        return PreferenceUtils.getPrefString(UPDATE_DIALOG_DATE, "");
    }

    public static void setLastShowUpDailog(String date) {
        PreferenceUtils.setPrefString(UPDATE_DIALOG_DATE, date);
    }

    public static String getLastVersion() {
        return PreferenceUtils.getPrefString(LAST_VERSION, "");
    }

    public static void setLastVersion(String version) {
        PreferenceUtils.setPrefString(LAST_VERSION, version);
    }

    /**
     * Zero-balance assets are hidden by default, so this is true until hideZeroAsset(false) is
     * stored.
     */
    public static boolean isHideZeroAsset() {
        return PreferenceUtils.getPrefBoolean(TAG_HIDE_ZERO_ASSET, true);
    }

    public static void hideZeroAsset(boolean hide) {
        PreferenceUtils.setPrefBoolean(TAG_HIDE_ZERO_ASSET, hide);
    }

    public static boolean isKlineDark() {
        return PreferenceUtils.getPrefBoolean(KLINE_DARK, false);
    }

    public static void setKlineDark(boolean isDark) {
        PreferenceUtils.setPrefBoolean(KLINE_DARK, isDark);
    }

    /**
     * Writes false to the first-app flag, which makes isFirstLoad false from then on.
     */
    public static void firstLoad() {
        PreferenceUtils.setPrefBoolean(TAG_FIRST_APP, false);
    }

    /**
     * True only when all five checks pass: the first-app flag still has its default true,
     * PhoneUtils reports a first install, night mode is off, no main currency is saved and
     * User.isRedUp() is false. A stored night mode or currency therefore makes this false even
     * before firstLoad has been called. Evaluation stops at the first false term.
     */
    public static boolean isFirstLoad() {
        return PreferenceUtils.getPrefBoolean(TAG_FIRST_APP, true)
                && PhoneUtils.isFirstInstall(AppApplication.getInstance())
                && !isNightMode() && !hasPreCurrency() && !User.isRedUp();
    }

    public static void savePriceChartAnchor(String anchor) {
        PreferenceUtils.setPrefString(PRICE_CHART_ANCHOR, anchor);
    }

    public static void saveIndexPriceChartAnchor(String anchor) {
        PreferenceUtils.setPrefString(PRICE__INDEX_CHART_ANCHOR, anchor);
    }

    /**
     * Copies the list into an array and delegates; the list must not be null because size() is
     * called on it.
     */
    public static String getIndexPriceChartAnchor(ArrayList<String> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            strings[i] = list.get(i);
        }
        return getIndexPriceChartAnchor(strings);
    }

    /**
     * Returns the stored index anchor if it is one of the given units (exact, case-sensitive
     * match), otherwise currency[0]. For example, with ["USD","BTC"] and "BTC" stored it returns
     * "BTC"; with "ETH" or nothing stored it returns "USD" as the first element. A null or empty
     * array gives "". Elements must not be null, because equals is called on each.
     */
    public static String getIndexPriceChartAnchor(String[] currency) {
        if (currency == null || currency.length == 0) {
            return "";
        }
        String t_anchor = currency[0];
        String anchor = PreferenceUtils.getPrefString(PRICE__INDEX_CHART_ANCHOR, "");
        if (!TextUtils.isEmpty(anchor)) {
            for (String unit : currency) {
                if (unit.equals(anchor)) {
                    t_anchor = anchor;
                }
            }
        }
        return t_anchor;
    }

    /**
     * Same copy-and-delegate step as the index variant; a null list throws.
     */
    public static String getPriceChartAnchor(ArrayList<String> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            strings[i] = list.get(i);
        }
        return getPriceChartAnchor(strings);
    }

    /**
     * Differs from the index variant when nothing is stored: it then returns "USD" even if "USD"
     * is not among the units. A stored anchor that matches nothing still falls back to
     * currency[0]. For example, with ["CNY","BTC"]: nothing stored gives "USD", "ETH" stored gives
     * "CNY", and "BTC" stored gives "BTC".
     */
    public static String getPriceChartAnchor(String[] currency) {
        if (currency == null || currency.length == 0) {
            return "";
        }
        String t_anchor = currency[0];
        String anchor = PreferenceUtils.getPrefString(PRICE_CHART_ANCHOR, "");
        if (!TextUtils.isEmpty(anchor)) {
            for (String unit : currency) {
                if (unit.equals(anchor)) {
                    t_anchor = anchor;
                }
            }
        } else {
            t_anchor = "USD";
        }
        return t_anchor;
    }

    /**
     * Returns the stored anchor without checking it against any list. Returns "USD" when nothing
     * is stored, and also when hideBtc is true and the stored anchor is btc in any letter case.
     */
    public static String getPriceChartAnchor(boolean hideBtc) {
        String anchor = PreferenceUtils.getPrefString(PRICE_CHART_ANCHOR, "");
        if (TextUtils.isEmpty(anchor)) {
            return "USD";
        }
        if (anchor.equalsIgnoreCase("btc") && hideBtc) {
            anchor = "USD";
        }
        return anchor;
    }

    /**
     * Stores the running version name under the public TAG_PRE_VERSION key.
     */
    public static void savePreVersion() {
        PreferenceUtils.setPrefString(TAG_PRE_VERSION, PhoneUtils.getVersionName(AppApplication.getInstance()));
    }

    /**
     * Each language check compares the R.string.language resource, which Android resolves for the
     * current resource configuration, exactly against one locale tag.
     */
    public static boolean isZhCn() {
        return ResourceUtils.getResString(R.string.language)
                .equals("zh_CN");
    }

    public static boolean isKo() {
        return ResourceUtils.getResString(R.string.language)
                .equals("ko_KR");
    }

    public static boolean isJa() {
        return ResourceUtils.getResString(R.string.language)
                .equals("ja_JP");
    }

    /**
     * Reads the resource twice and accepts either of the two tags.
     */
    public static boolean isHKorTW() {
        return ResourceUtils.getResString(R.string.language)
                .equals("zh_HK")
                || ResourceUtils.getResString(R.string.language)
                .equals("zh_TW");
    }

    public static boolean isEn() {
        return ResourceUtils.getResString(R.string.language)
                .equals("en_US");
    }

    public static boolean isVi() {
        return ResourceUtils.getResString(R.string.language)
                .equals("vi_VN");
    }

    public static boolean isId() {
        return ResourceUtils.getResString(R.string.language)
                .equals("id_ID");
    }

    /**
     * False when no change type has been saved, because getChangeType then returns null.
     */
    public static boolean is24Change() {
        UtcModel changeType = getChangeType();
        if (changeType == null) return false;
        return changeType.is24h();
    }

    /**
     * Null when nothing is stored; otherwise the stored JSON is parsed back into a UtcModel.
     */
    public static UtcModel getChangeType() {
        String change = PreferenceUtils.getPrefString(TAG_CHANGE_TYPE, "");
        if (TextUtils.isEmpty(change)) return null;
        return new Gson().fromJson(change, UtcModel.class);
    }

    /**
     * A null model is ignored, so the previously stored change type stays in place.
     */
    public static void saveChangeType(UtcModel model) {
        if (model == null) return;
        PreferenceUtils.setPrefString(TAG_CHANGE_TYPE, new Gson().toJson(model));
    }

    /**
     * Stores the currency as JSON and then clears SettingInstance's cached main currency, so the
     * next getCurrentLegalCurrency call rereads it through getSelectCurrency.
     */
    public static void saveCurrency(LegalCurrency currency) {
        new Gson().toJson(currency);
        PreferenceUtils.setPrefString(TAG_CURRENCY, new Gson().toJson(currency));
        SettingInstance.notifyLegalCurrencyChanged();
    }

    /**
     * Same as saveCurrency for the sub currency key, and clears the cached sub currency.
     */
    public static void saveSubCurrency(LegalCurrency currency) {
        new Gson().toJson(currency);
        PreferenceUtils.setPrefString(TAG_CURRENCY_SUB, new Gson().toJson(currency));
        SettingInstance.notifySubLegalCurrencyChanged();
    }

    /**
     * Only checks that a main currency string exists, without parsing it; isFirstLoad relies on
     * this.
     */
    public static boolean hasPreCurrency() {
        String currency = PreferenceUtils.getPrefString(TAG_CURRENCY, "");
        return !TextUtils.isEmpty(currency);
    }

    /**
     * With nothing stored, returns ConfigData's currency. Otherwise parses the stored JSON and,
     * when the local list is available, replaces it with the list entry of the same id, so the
     * returned object comes from the current list rather than from the saved copy. If no id
     * matches, the parsed copy is returned. List entries must have a non-null id.
     */
    public static LegalCurrency getSelectCurrency() {
        String currency = PreferenceUtils.getPrefString(TAG_CURRENCY, "");
        if (TextUtils.isEmpty(currency)) {
            return ConfigData.getConfigCurrency();
        }
        LegalCurrency legalCurrency = new Gson().fromJson(currency, new TypeToken<LegalCurrency>() {
        }.getType());
        ArrayList<LegalCurrency> localCurrency = LegalCurrencyList.getLocalCurrency();
        if (localCurrency == null || legalCurrency == null) return legalCurrency;
        for (LegalCurrency cc : localCurrency) {
            if (cc.id.equals(legalCurrency.id)) {
                legalCurrency = cc;
                break;
            }
        }
        return legalCurrency;
    }

    /**
     * With no sub currency stored, derives one from the main currency: CNY when the main currency
     * is USD, USD otherwise, each found in the local list by case-insensitive code. For example,
     * main "USD" gives the list's "cny" entry and main "EUR" gives its "USD" entry. Returns null
     * if the main currency or the list is missing, or if no entry matches. A stored sub currency
     * is resolved by id exactly as in getSelectCurrency.
     */
    public static LegalCurrency getSelectSubCurrency() {
        String currency = PreferenceUtils.getPrefString(TAG_CURRENCY_SUB, "");
        if (TextUtils.isEmpty(currency)) {
            LegalCurrency selectCurrency = getSelectCurrency();
            if (selectCurrency == null) return null;
            if ("usd".equals(selectCurrency.currency.toLowerCase())) {
                ArrayList<LegalCurrency> localCurrency = LegalCurrencyList.getLocalCurrency();
                if (localCurrency == null) return null;
                for (LegalCurrency cc : localCurrency) {
                    if ("cny".equals(cc.currency.toLowerCase())) {
                        return cc;
                    }
                }
            } else {
                ArrayList<LegalCurrency> localCurrency = LegalCurrencyList.getLocalCurrency();
                if (localCurrency == null) return null;
                for (LegalCurrency cc : localCurrency) {
                    if ("usd".equals(cc.currency.toLowerCase())) {
                        return cc;
                    }
                }
            }
            return null;
        }
        LegalCurrency legalCurrency = new Gson().fromJson(currency, new TypeToken<LegalCurrency>() {
        }.getType());
        ArrayList<LegalCurrency> localCurrency = LegalCurrencyList.getLocalCurrency();
        if (localCurrency == null || legalCurrency == null) return legalCurrency;
        for (LegalCurrency cc : localCurrency) {
            if (cc.id.equals(legalCurrency.id)) {
                legalCurrency = cc;
                break;
            }
        }
        return legalCurrency;
    }

    /**
     * Passes "" when nothing is stored; what that maps to is decided by AssetSortType.getValue.
     */
    public static AssetSortType getSorType() {
        String sort = PreferenceUtils.getPrefString(TAG_ASSET_SORT, "");
        return AssetSortType.getValue(sort);
    }

    public static void saveAssetSortType(String status) {
        PreferenceUtils.setPrefString(TAG_ASSET_SORT, status);
    }

    /**
     * Toggles and stores the status: SHOW becomes HIDE and HIDE becomes SHOW. A null argument is
     * first replaced by the stored status, so nextShowStatus(null) flips the saved value. Writing
     * the numeric mode also ends currentStatus's fallback to the older boolean key.
     */
    public static AssetShowStatus nextShowStatus(AssetShowStatus assetShowStatus) {
        if (assetShowStatus == null) {
            assetShowStatus = currentStatus();
        }
        AssetShowStatus status = AssetShowStatus.SHOW;
        if (assetShowStatus == AssetShowStatus.SHOW) {
            status = AssetShowStatus.HIDE;
        }
        if (assetShowStatus == AssetShowStatus.HIDE) {
            status = AssetShowStatus.SHOW;
        }
        PreferenceUtils.setPrefInt(TAG_WEALTH_MODE, status.getNumber());
        return status;
    }

    /**
     * -1 means the numeric mode was never written; then the older boolean TAG_WEALTH decides, with
     * true or missing giving 0 (SHOW) and false giving HIDE. For example, no number stored and
     * TAG_WEALTH false gives 1, which maps to HIDE.
     */
    public static AssetShowStatus currentStatus() {
        int prefInt = PreferenceUtils.getPrefInt(TAG_WEALTH_MODE, -1);
        if (prefInt == -1) {
            boolean tagWealth = PreferenceUtils.getPrefBoolean(TAG_WEALTH, true);
            if (tagWealth) {
                prefInt = 0;
            } else {
                prefInt = AssetShowStatus.HIDE.getNumber();
            }
        }
        return AssetShowStatus.valueOf(prefInt);
    }

    /**
     * Always false; the stored K-line tag key is not read.
     */
    public static boolean isHideKlineTag() {
        return false;
    }

    /**
     * The numbers are what gets persisted, so changing them would change the meaning of values
     * already stored.
     */
    public enum AssetShowStatus {
        SHOW(0), HIDE(1);
        int number;

        AssetShowStatus(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Maps a stored number back to a status; any value other than 1, including -1, gives SHOW.
         */
        public static AssetShowStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return SHOW;
                case 1:
                    return HIDE;
                default:
                    return SHOW;
            }
        }
    }

    /**
     * A null period is ignored and the stored one is kept.
     */
    public static void setPricePeriod(LinePeriod period) {
        if (period == null) return;
        PreferenceUtils.setPrefString(TAG_PRICE_CHART_PERIOD, new Gson().toJson(period));
    }

    /**
     * Null when no period has been saved.
     */
    public static LinePeriod getLastPricePeriod() {
        String string = PreferenceUtils.getPrefString(TAG_PRICE_CHART_PERIOD, "");
        if (TextUtils.isEmpty(string)) return null;
        return new Gson().fromJson(string, new TypeToken<LinePeriod>() {
        }.getType());
    }

    public static boolean getSystemMode() {
        return PreferenceUtils.getPrefBoolean(TAG_SYSTEM_THEME_MODE, false);
    }

    public static void setSystemMode(boolean systemTheme) {
        PreferenceUtils.setPrefBoolean(TAG_SYSTEM_THEME_MODE, systemTheme);
    }

    /**
     * Defaults to 1. setThemeMode stores values of 3 or more as 0 and keeps smaller values,
     * including negatives, as given.
     */
    public static int isThemeMode() {
        return PreferenceUtils.getPrefInt(TAG_THEME_MODE, 1);
    }

    /**
     * Wrapping happens before anything is written, so 3 becomes 0 and leaves the night flag as it
     * was.
     */
    public static void setThemeMode(int themeMode) {
        if (themeMode >= 3) themeMode = 0;
        // mode 0 leaves the night flag untouched; mode 1 turns it off, any other mode turns it on
        if (themeMode != 0) {
            setNightMode(themeMode != 1);
        }
        PreferenceUtils.setPrefInt(TAG_THEME_MODE, themeMode);
    }

    public static boolean isNightMode() {
        return PreferenceUtils.getPrefBoolean(TAG_DAY_NIGHT, false);
    }

    /**
     * Keeps the K-line dark flag equal to night mode; a later setKlineDark call can still set the
     * two apart.
     */
    public static void setNightMode(boolean isNightMode) {
        PreferenceUtils.setPrefBoolean(TAG_DAY_NIGHT, isNightMode);
        setKlineDark(isNightMode);
    }

    public static boolean isMainShowRmb() {
        return PreferenceUtils.getPrefBoolean(TAG_QUOTE_SHOW_RMB, false);
    }

    public static void setMainShowRmbTag(boolean coinTag) {
        PreferenceUtils.setPrefBoolean(TAG_QUOTE_SHOW_RMB, coinTag);
    }

    public static void setFloatAlpha(int ratio) {
        PreferenceUtils.setPrefInt(TAG_FLOAT_ALPHA, ratio);
    }

    /**
     * Defaults to 178 when no value has been stored.
     */
    public static int getFloatAlpha() {
        return PreferenceUtils.getPrefInt(TAG_FLOAT_ALPHA, 178);
    }

    public static void setFloatTogether(boolean op) {
        PreferenceUtils.setPrefBoolean(TAG_FLOAT_TOGETHER, op);
    }

    public static boolean getFloatTogether() {
        return PreferenceUtils.getPrefBoolean(TAG_FLOAT_TOGETHER, false);
    }

    public static void setFloatDarkMode(boolean dark) {
        PreferenceUtils.setPrefBoolean(TAG_FLOAT_COLOR, dark);
    }

    /**
     * The floating view is dark by default.
     */
    public static boolean isFloatDark() {
        return PreferenceUtils.getPrefBoolean(TAG_FLOAT_COLOR, true);
    }

    /**
     * Records today as yyyyMMdd in the default time zone. needLoadPair compares against it, so
     * pairs become due again once the calendar day changes, not 24 hours later.
     */
    public static void loadPairSuc() {
        PreferenceUtils.setPrefString(TAG_CHECK_DATE_PAIR, new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));

    }

    /**
     * True when nothing is saved, because an empty string never equals a formatted date.
     */
    public static boolean needLoadPair() {
        String pre = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        String date = PreferenceUtils.getPrefString(TAG_CHECK_DATE_PAIR, "");
        return !pre.equals(date);
    }

    /**
     * Hour granularity: with "yyyyMMdd HH", a save at 10:59 makes needLoadMarket true again at
     * 11:00, not after a full hour.
     */
    public static void loadMarketSuc() {
        PreferenceUtils.setPrefString(TAG_CHECK_DATE_MARKET, new SimpleDateFormat("yyyyMMdd HH").format(Calendar.getInstance().getTime()));

    }

    public static boolean needLoadMarket() {
        String pre = new SimpleDateFormat("yyyyMMdd HH").format(Calendar.getInstance().getTime());
        String date = PreferenceUtils.getPrefString(TAG_CHECK_DATE_MARKET, "");
        return !pre.equals(date);
    }

    /**
     * Reminder shake, voice and repeat levels are free strings that default to "".
     */
    public static void saveReminderShake(String level) {
        PreferenceUtils.setPrefString(REMINDER_SHAKE, level);
    }

    public static String getReminderShake() {
        return PreferenceUtils.getPrefString(REMINDER_SHAKE, "");
    }

    public static void saveReminderVoice(String level) {
        PreferenceUtils.setPrefString(REMINDER_VOICE, level);
    }

    public static String getReminderVoice() {
        return PreferenceUtils.getPrefString(REMINDER_VOICE, "");
    }

    public static void saveReminderRepeateVoice(String level) {
        PreferenceUtils.setPrefString(REMINDER_REPEATE_VOICE, level);
    }

    public static String getReminderRepeateVoice() {
        return PreferenceUtils.getPrefString(REMINDER_REPEATE_VOICE, "");
    }

    public static void saveReminderSwitch(boolean v) {
        PreferenceUtils.setPrefBoolean(REMINDER_SWITCH, v);
    }

    public static boolean getReminderSwitch() {
        return PreferenceUtils.getPrefBoolean(REMINDER_SWITCH, false);
    }

    /**
     * Returns 0 when no time has been saved; this key goes through getLong and setLong rather than
     * the getPref family.
     */
    public static long getLastRemindRequestTime() {
        return PreferenceUtils.getLong(LAST_REQUEST_TIME, 0L);
    }

    public static void saveLastRemindRequestTime(long v) {
        PreferenceUtils.setLong(LAST_REQUEST_TIME, v);
    }
}
