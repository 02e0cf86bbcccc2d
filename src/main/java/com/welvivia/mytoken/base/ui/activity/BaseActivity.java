package com.welvivia.mytoken.base.ui.activity;

import android.os.Bundle;

/**
 * Plain screen without the toolbar frame of BaseToolbarActivity. Subclasses build their content in
 * onCreate(), which runs at the end of onCreate(Bundle); onPostCreate() follows once the content
 * is set up, and whenDestroy() runs before the screen is destroyed.
 */
public abstract class BaseActivity extends UmengActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostCreate();
    }

    @Override
    protected void onDestroy() {
        whenDestroy();
        super.onDestroy();
    }

    public abstract void onCreate();

    public abstract void onPostCreate();

    public abstract void whenDestroy();
}
