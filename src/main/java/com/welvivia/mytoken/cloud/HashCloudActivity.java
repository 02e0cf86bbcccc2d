/*
 * Tabbed cloud screen: a SlidingTabLayout over a ViewPager filled by CloudFragmentAdapter, using
 * the currency id and symbol from the launching intent. Both toHashCloud helpers send a user not
 * logged in by email to LoginActivity instead. The page-number helper passes "toPage", which
 * onResume reads once, removes, and applies if it is within the adapter's count. onNewIntent
 * replaces the stored intent, so a new launch reaching a running instance can still switch pages.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;

/**
 * 算力云
 */
public class HashCloudActivity extends BaseToolbarActivity {
    private String currencyId;
    private String symbol;
    SlidingTabLayout tabCloud;
    ViewPager vpContent;

    public static void toHashCloud(Context context, String symbol, String currencyId) {
        User loginUser = User.getLoginUser();
        // A null user and a login not made by email both go to the login screen, and this code
        // does not open the cloud screen afterwards.
        if (loginUser == null || !loginUser.isLoginByEmail()) {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            context.startActivity(intentLogin);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, HashCloudActivity.class);
            intent.putExtra("symbol", symbol);
            intent.putExtra("currencyId", currencyId);
            context.startActivity(intent);
        }
    }

    /**
     * Passes no symbol or currencyId, so a fresh instance gives null for both to the shop and
     * power pages.
     */
    public static void toHashCloud(Context context, int toPage) {
        User loginUser = User.getLoginUser();
        if (loginUser == null || !loginUser.isLoginByEmail()) {
            Intent intentLogin = new Intent(context, LoginActivity.class);
            context.startActivity(intentLogin);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, HashCloudActivity.class);
            intent.putExtra("toPage", toPage);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_hash_cloud);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.computing_cloud));
        }
        // Read before initData runs, because the adapter is built from these values.
        currencyId = getIntent().getStringExtra("currencyId");
        symbol = getIntent().getStringExtra("symbol");
    }

    private void initData() {
        CloudFragmentAdapter fragmentAdapter = new CloudFragmentAdapter(getSupportFragmentManager(), currencyId, symbol);
        vpContent.setAdapter(fragmentAdapter);
        tabCloud.setViewPager(vpContent);
        // A limit of 3 with three pages keeps every page alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // -1 covers both a missing extra and an extra that was already used.
        int toPage = intent.getIntExtra("toPage", -1);
        if (toPage == -1) {
            return;
        }
        // Removed so that later resumes, such as coming back from another screen, do not jump to
        // this page again.
        intent.removeExtra("toPage");
        // With three pages, toPage 1 selects the power page and toPage 3 is ignored.
        if (vpContent != null && vpContent.getAdapter() != null && toPage < vpContent.getAdapter().getCount()) {
            vpContent.setCurrentItem(toPage);
        }
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent, so without this step a page sent to an existing instance would
        // be lost.
        setIntent(intent);
    }

    @Override
    public void destroy() {

    }

    private void loadData() {

    }
}
