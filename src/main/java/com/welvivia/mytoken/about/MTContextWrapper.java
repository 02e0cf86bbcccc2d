package com.welvivia.mytoken.about;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Context whose resources use the app's chosen language instead of the device's.
 */
public class MTContextWrapper extends ContextWrapper {

    public MTContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns a wrapper of a configuration context for locale. A null locale leaves the device
     * language in place.
     */
    public static ContextWrapper wrap(Context context, Locale locale) {
        if (locale == null) {
            return new MTContextWrapper(context);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        return new MTContextWrapper(context.createConfigurationContext(configuration));
    }
}
