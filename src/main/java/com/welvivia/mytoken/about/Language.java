/*
 * Describes one selectable app language: its display name, its Locale, a short symbol that is
 * matched against the language_pre string, a flag icon and a selection flag. getSupportLanguage
 * builds the fixed list of seven languages, with English first.
 */
package com.welvivia.mytoken.about;

import com.welvivia.mytoken.R;

import java.util.ArrayList;
import java.util.Locale;

public class Language {
    public Locale locale;
    public String name;
    public int iconCountryResId;
    public String country;
    /**
     * Mutable selection state used by LanguageAdapter. It is serialized with the other fields
     * whenever a Language is stored as JSON.
     */
    public boolean isSelected;
    public String symbol;

    public Language(String name, Locale locale, String symbol, int iconCountryResId) {
        this.name = name;
        this.locale = locale;
        this.symbol = symbol;
        this.iconCountryResId = iconCountryResId;
    }

    /**
     * A null locale means "follow the device locale". Every built-in entry has a locale, so only
     * an object read back from storage can be auto.
     */
    public boolean isAuto() {
        return locale == null;
    }

    //当前支持的语言列表
    public static ArrayList<Language> getSupportLanguage() {
        // Each call builds a new list of new objects, so isSelected changes made on one list never
        // show up in another.
        ArrayList<Language> languageList = new ArrayList<>();

        Language language = new Language("English", Locale.ENGLISH, "en", R.drawable.ic_country_us);
        languageList.add(language);

        language = new Language("简体中文",
                Locale.CHINA, "zh", R.drawable.ic_country_zh);
        languageList.add(language);

        language = new Language("繁体中文", Locale.TRADITIONAL_CHINESE, "zh-rTW", R.drawable.ic_country_zh);
        languageList.add(language);

        language = new Language("日本語", Locale.JAPANESE, "ja", R.drawable.ic_country_ja);
        languageList.add(language);

        language = new Language("한국어", Locale.KOREAN, "ko", R.drawable.ic_country_ko);
        languageList.add(language);

        language = new Language("Người việt nam", new Locale("vi", "VN"), "vi", R.drawable.ic_country_vi);
        languageList.add(language);

        language = new Language("Bahasa indonesia", new Locale("id", "ID"), "id", R.drawable.ic_country_in);
        languageList.add(language);


        return languageList;
    }
}
