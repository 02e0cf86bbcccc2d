/*
 * Common base activity that reports resume and pause to Umeng analytics and records the resumed
 * activity in a static field. On Android N and later it wraps the base context with the saved
 * language. It also keeps a per-activity map of soft-referenced objects for LocalData. The map
 * exists only between onCreate and onDestroy and is emptied on low memory.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.about.MTContextWrapper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class UmengActivity extends AppCompatActivity implements LocalData {
    /**
     * Set on every resume. It is cleared in onDestroy only if it still points to this activity, so
     * a newer activity's value survives.
     */
    public static Activity gCurrentActivity = null;

    static {
        // Turns on vector drawables from resources once, when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private HashMap<String, SoftReference<Object>> localObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localObject = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gCurrentActivity = this;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Below Android N the language wrapper is skipped and the plain context is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(MTContextWrapper.wrap(newBase, LanguageUtils.getLanguageLocal(newBase)));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (localObject != null) {
            localObject.clear();
        }
    }

    /**
     * @param key    key值
     * @param object 需要存入的对象
     */
    @Override
    public void saveToLocal(String key, SoftReference<Object> object) {
        // Before onCreate or after onDestroy the map is null, and saves are silently dropped.
        if (localObject != null) {
            this.localObject.put(key, object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gCurrentActivity == this) {
            gCurrentActivity = null;
        }
        if (localObject != null) {
            localObject.clear();
            localObject = null;
        }
    }

    /**
     * @param key key值
     */
    @Override
    public SoftReference<Object> getLocalData(String key) {
        if (localObject != null) {
            // Returns null for an unknown key or when the map is absent. The returned reference
            // itself may also hold null once its object has been reclaimed.
            return localObject.get(key);
        }
        return null;
    }
}
