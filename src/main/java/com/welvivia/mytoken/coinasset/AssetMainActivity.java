package com.welvivia.mytoken.coinasset;

import android.os.Bundle;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * The asset book on its own screen: hosts AssetMainFragment, which shares the activity's
 * AssetDataModel with its chart pages and uses this activity as its loading dialog.
 */
public class AssetMainActivity extends BaseToolbarActivity {

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_main_container);
        setTitle(ResourceUtils.getResString(R.string.keep_book));
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_asset_container, new AssetMainFragment())
                    .commit();
        }
    }

    @Override
    public void destroy() {
    }
}
