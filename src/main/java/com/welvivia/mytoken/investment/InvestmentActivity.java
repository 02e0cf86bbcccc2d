/*
 * Hosts a tabbed pager of investment pages, with a share action that captures the screen. onCreate
 * inflates and binds the layout, initView sets the title and share handler, and initData connects
 * the adapter, pager and tab strip. After that it selects the page named by the "index" extra.
 * onNewIntent lets an already running instance switch pages from a later start call.
 */
package com.welvivia.mytoken.investment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.investment.adapter.InvestmentPagerAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.quavetia.sai.apptools.aidl.AppInfo;

public class InvestmentActivity extends BaseToolbarActivity {

    @Bind(R.id.ll_root_layout)
    LinearLayout llRootLayout;
    @Bind(R.id.tab_tiltle)
    SlidingTabLayout tabTiltle;
    @Bind(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Null until initData runs, which is why onNewIntent checks it before use.
     */
    private InvestmentPagerAdapter mPagerAdapter;

    /**
     * Puts no index extra, so the reader's default of 0 opens the first page.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InvestmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * The index extra is read in onCreate and onNewIntent, where a missing extra means page 0.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.setClass(context, InvestmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_investment);
        ButterKnife.bind(this);
        initView();
        initData();
        // This runs after initData because ViewPager ignores setCurrentItem while it has no
        // adapter. An index beyond the page count is clamped to the last page, so an extra of 9
        // with four pages selects page 3.
        mVpContent.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = intent.getIntExtra("index", 0);
        // The check counts the pager's current child views, not adapter pages. An index with no
        // attached child at that position is ignored, and the pager stays where it was.
        if (mVpContent != null && mVpContent.getChildAt(index) != null) {
            mVpContent.setCurrentItem(index);
        }
        if (mPagerAdapter != null) {
            // Asks the pager to recheck the adapter's pages after a new intent, even when the
            // index was not applied.
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.strategy_square));
        }
        // The listener does not check which menu item was tapped, so any item starts a share. The
        // cached bitmap is handed to ShareTool before the cache is turned off, because disabling
        // the drawing cache discards it.
        toolbar.setOnMenuItemClickListener(item -> {
            llRootLayout.setDrawingCacheEnabled(true);
            llRootLayout.buildDrawingCache();
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            shareDialogFragment.setShareData(ShareTool.getShareBurstFormat(llRootLayout.getDrawingCache(), AppInfo.getContext(), ResourceUtils.getResString(R.string.strategy_square), 2), null, null, null, null);
            llRootLayout.setDrawingCacheEnabled(false);
            // An empty tag is passed, so the fragment can't be found later by tag.
            shareDialogFragment.show(getSupportFragmentManager(), "");
            return true;
        });
    }

    private void initData() {
        mPagerAdapter = new InvestmentPagerAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(mPagerAdapter);
        tabTiltle.setViewPager(mVpContent);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mVpContent.setOffscreenPageLimit(3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share menu whose taps reach the toolbar listener set in initView.
        getMenuInflater().inflate(R.menu.menu_cloud_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
