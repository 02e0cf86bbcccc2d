/*
 * Opens a screen that shows one billboard list. start puts a non-empty key and a title into an
 * Intent. onCreate reads them back, puts the title on the toolbar when there is one, and places a
 * HelperBillboardFragment built from the same key and title in fl_container.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.quote.coinhelper.billboard.frafment.HelperBillboardFragment;

public class BillboardDetailsActivity extends BaseToolbarActivity {

    public static void start(Context context, String key, String title) {
        // A null or empty key opens nothing, so the screen never starts without a list to load.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        intent.setClass(context, BillboardDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_billboard_details);
        String key = getIntent().getStringExtra("key");
        String title = getIntent().getStringExtra("title");
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        // commitAllowingStateLoss lets the fragment transaction run even after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, HelperBillboardFragment.getFragment(key, true, title)).commitAllowingStateLoss();
    }

    @Override
    public void destroy() {

    }
}
