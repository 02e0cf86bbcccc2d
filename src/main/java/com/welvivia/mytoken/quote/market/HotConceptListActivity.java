/*
 * Shows a PlateFragment in fl_root under a toolbar. The toolbar title is the whole string passed
 * to toHotConceptList.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.quote.plate.PlateFragment;
import com.welvivia.mytoken.tools.Utils;

public class HotConceptListActivity extends BaseToolbarActivity {
    FrameLayout flRoot;

    private String title;
    private static final String TAG_TITLE = "titleTag";

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The title travels under
     * the "titleTag" key.
     */
    public static void toHotConceptList(Context context, String tagTitle) {
        Intent intent = new Intent(context, HotConceptListActivity.class);
        intent.putExtra(TAG_TITLE, tagTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        // The extra is converted with toString and used as-is for the title, with no split on '='.
        if (getIntent() != null && !Utils.isEmpty(getIntent().getExtras().get(TAG_TITLE).toString())) {
            String titleT = getIntent().getExtras().get(TAG_TITLE).toString();
            getSupportActionBar().setTitle(titleT);
        }
        PlateFragment plateFragment = new PlateFragment();
        // replace swaps whatever fragment is in fl_root for a new PlateFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, plateFragment).commit();
    }

}
