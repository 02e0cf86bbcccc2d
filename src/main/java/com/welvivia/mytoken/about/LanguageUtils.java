/*
 * Keeps the app's language choice as Gson JSON in preferences under the key "localLanguage" and
 * applies it to the application Resources. The device locale is cached in localLocale by
 * checkSystemLocal, or on the first checkLanguage call, and checkLanguage uses it when the stored
 * choice is auto. setLanguage stores, applies and broadcasts ACTION_CHANGE_LANGUIGE, while
 * setJustLanguage only stores the choice and notifies a legal-currency change. getLanguage maps
 * stored JSON back to a built-in Language, and getLogicConfigLanguage falls back to the language
 * named by the resources.
 */
package com.welvivia.mytoken.about;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageUtils {
    public static final String ACTION_CHANGE_LANGUIGE = "com.welvivia.mytoken.changeLanguge";
    private static final String TAG = "localLanguage";
    /**
     * Cached device locale. It is used for the auto choice and as the fallback in
     * getLanguageLocal.
     */
    private static Locale localLocale;
    private static Locale preLocal ;

    public static void checkSystemLocal(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the first entry of the locale list is taken as the primary locale.
            locale = context.getResources().getConfiguration().getLocales().get(0);

        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        localLocale = locale;
    }

    /**
     * Returns false and changes nothing when no language is stored. Otherwise it writes the chosen
     * locale, or the cached device locale for auto, into the application Resources configuration
     * and returns true.
     */
    public static boolean checkLanguage() {
        if (localLocale == null) {
            localLocale = getSystemLocal();
        }
        Language localLanguage = getLanguage();
        if (localLanguage == null) {
            return false;
        }

        Context context = AppApplication.getInstance();
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        Locale locale =  localLanguage.isAuto() ? localLocale : localLanguage.locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        resources.updateConfiguration(conf, dm);
         // Records the locale that was just applied.
         preLocal = conf.locale;
        AppApplication.setupZohoSalesIQLanguage();
        return true;
    }

    public static Locale getSystemLocal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return AppApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else {
            return AppApplication.getInstance().getResources().getConfiguration().locale;
        }
    }

    //根据配置语种及当前手机的语言环境 获取资源语言
    public static Language getLogicConfigLanguage() {
        // A stored choice takes priority; without one, the language is picked by the language_pre
        // resource string.
        String localLanguageJson = PreferenceUtils.getPrefString(TAG, "");
        if (!TextUtils.isEmpty(localLanguageJson)) {
            return new Gson().fromJson(localLanguageJson, Language.class);
        } else {
            Language newLanguage = null;
            ArrayList<Language> languages = Language.getSupportLanguage();
            for (Language language : languages) {
                // Example: if language_pre is "ja", the first pass sets English as the fallback,
                // then the Japanese entry matches and break ends the loop. With no match at all,
                // the result stays English.
                if (ResourceUtils.getResString(R.string.language_pre).equals(language.symbol)) {
                    newLanguage = language;
                    break;
                }
                if (Locale.ENGLISH.equals(language.locale)) { //兜底是英文
                    newLanguage = language;
                }
            }
            return newLanguage;
        }

    }

    /**
     * Returns null when nothing is stored.
     */
    public static Language getLanguage() {
        String localLanguageJson = PreferenceUtils.getPrefString(TAG, "");
        if (TextUtils.isEmpty(localLanguageJson)) {
            return null;
        }
        Language language = new Gson().fromJson(localLanguageJson, Language.class);

        // Replaces the parsed object with the built-in instance when, for some entry, both locales
        // are null, the locales are equal or the names are equal, tested in that order. Without
        // any match, the parsed object itself is returned.
        for (Language supportLanguage : Language.getSupportLanguage()) {
            if (supportLanguage.locale == null && language.locale == null) {
                language = supportLanguage;
                break;
            } else if (supportLanguage.locale != null && supportLanguage.locale.equals(language.locale)) {
                language = supportLanguage;
                break;
            } else if (supportLanguage.name.equals(language.name)) {
                language = supportLanguage;
                break;
            }
        }
        return language;
    }

    public static Locale getLanguageLocal(Context context) {
        // Reads the "com.welvivia.mytoken" preferences through the given context. With nothing stored
        // it returns the cached device locale, else Locale.US. An auto choice returns null.
        String localLanguageJson = context.getSharedPreferences("com.welvivia.mytoken", Context.MODE_PRIVATE).getString(TAG, "");
        if (TextUtils.isEmpty(localLanguageJson)) {
            if (null != localLocale) {
                return localLocale;
            }
            return Locale.US;
        }
        Language language = new Gson().fromJson(localLanguageJson, Language.class);
        return language.locale;
    }

    public static void setLanguage(Language language, Context context) {
        PreferenceUtils.setPrefString(TAG, new Gson().toJson(language));
        // checkLanguage returns true when a stored language was applied, and only then is the
        // change broadcast through the given context.
        boolean resourceChanged = checkLanguage();
        if (resourceChanged) {
            Intent intent = new Intent(ACTION_CHANGE_LANGUIGE);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Stores the choice without updating the resources or sending the language broadcast.
     */
    public static void setJustLanguage(Language language) {
        PreferenceUtils.setPrefString(TAG, new Gson().toJson(language));
        SettingInstance.notifyLegalCurrencyChanged();
    }
}
