package com.welvivia.mytoken.library;

import android.app.Application;

/**
 * Application base that keeps the running instance, so helpers without a context of their own
 * (resources, preferences, toasts) can reach the application context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Null until onCreate of the application has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
