/*
 * Hosts a billboard list by placing a BillboardTabFragment in fl_content and passing it the tab
 * type and type extras the activity was started with. The toolbar shows a custom title TextView
 * with a help icon that opens DefiRuleActivity. A share menu item takes a screenshot of the
 * activity below the toolbar. Callers start the activity through the two static methods, which
 * differ only in whether a type extra is set.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.BillboardTabFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.quotelist.DefiRuleActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;

public class BillboardActivity extends BaseToolbarActivity {
    public static final String TAG_TABTYPE = "tagTabType";
    public static final String TAG_TYPE = "tagType";
    public static final String TAG_TITLE = "tagTitle";
    FrameLayout flContent;

    /**
     * Leaves TAG_TYPE unset, so onCreate reads null and forwards null as the fragment's type
     * argument.
     */
    public static void toBillboardActivity(Context context, String tabType, String title) {
        context.startActivity(new Intent(context, BillboardActivity.class).putExtra(TAG_TABTYPE, tabType).putExtra(TAG_TITLE, title));
    }

    public static void toBillboardActivity(Context context, String tabType, String type, String title) {
        context.startActivity(new Intent(context, BillboardActivity.class).putExtra(TAG_TABTYPE, tabType).putExtra(TAG_TYPE, type).putExtra(TAG_TITLE, title));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_billboard);
        ButterKnife.bind(this);
        String tabType = getIntent().getStringExtra(TAG_TABTYPE);
        String type = getIntent().getStringExtra(TAG_TYPE);
        // Used as the action bar's custom view in place of the title; its text color follows night
        // mode.
        TextView tvRule = new TextView(this);
        tvRule.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.dimen_20dp));
        if (SettingHelper.isNightMode()) {
            tvRule.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvRule.setTextColor(getResources().getColor(R.color.black));
        }
        tvRule.setText(getIntent().getStringExtra(TAG_TITLE));
        tvRule.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.corner));//设置图片和text之间的间距
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.faq_text);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // here; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRule.setCompoundDrawables(null, null, drawable, null);
        // Opens the rule page with tag "2".
        tvRule.setOnClickListener(v -> startActivity(new Intent(BillboardActivity.this, DefiRuleActivity.class).putExtra("tag", "2")));

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(tvRule);

        // Only action_share is handled. Returning false leaves the click unconsumed for other
        // handlers.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                ShareDialogFragment fragment = new ShareDialogFragment();
                fragment.setShareImg(true);
                fragment.setShareData(ShareTool.getShareBurstFormat(ShareTool.activityShot(BillboardActivity.this, toolbar.getHeight()),
                        BillboardActivity.this, ResourceUtils.getResString(R.string.billboard_des), 0), null, null, null, null);
                fragment.show(getSupportFragmentManager(), "");
            }
            return false;
        });
        // When a fragment is already in the container, such as after the activity is recreated, it
        // is kept instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BillboardTabFragment billboardListFragment = new BillboardTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TABTYPE, tabType);
        bundle.putString(TAG_TYPE, type);
        billboardListFragment.setArguments(bundle);
        transaction.add(R.id.fl_content, billboardListFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The shared menu_share layout also holds a favorite item, which is hidden on this screen.
        menu.findItem(R.id.action_favorite).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
}
