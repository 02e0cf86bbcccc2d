/*
 * Hosts the recharge and withdraw fragments for one symbol in a ViewPager, under a custom toolbar
 * with a segmented tab bar. Which tabs exist depends on whether AssetsConfigBean enables recharge,
 * withdrawal or both. The tab bar and pager are kept in step by a listener on each side. TAG_TYPE
 * picks the starting page, and a new intent carrying a symbol is posted to the SymbolViewModel
 * scoped to this activity.
 */
package com.welvivia.mytoken.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.adapter.WithDrawRechargeAdapter;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetsConfigBean;

import java.util.ArrayList;

public class WithDrawRechargeActivity extends BaseToolbarActivity {
    /**
     * These are the intent extra keys. TAG_TYPE carries RECHARGE (1) or WITHDRAW (2), and any
     * other value opens the first page.
     */
    public static final String TAG_TYPE = "tag_type";
    public static final String TAG_SELECT_SYMBOL = "tag_select_symbol";
    public static final String TAG_SELECT_SYMBOL_BEAN = "tag_select_symbol_bean";
    public static final int RECHARGE = 1;
    public static final int WITHDRAW = 2;
    private SymbolViewModel symbolViewModel;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Resolved once, when the class is initialized, and shared by every instance.
     */
    private static final String[] coinHelperTitles = {ResourceUtils.getResString(R.string.recharge),
            ResourceUtils.getResString(R.string.withdraw)};

    /**
     * A single-slot static array, overwritten in onCreate with the recharge or withdraw title when
     * only one feature is enabled.
     */
    private static final String[] coinTitles = new String[1];
    private String symbol;
    private double withdrawMin;
    ViewPager viewpager;


    public static void toWithdrawRechargeActivity(Context context, int type, String symbol) {
        Intent intent = new Intent(context, WithDrawRechargeActivity.class);
        intent.putExtra(TAG_TYPE, type);
        intent.putExtra(TAG_SELECT_SYMBOL, symbol);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_recharge_withdraw);
        ButterKnife.bind(this);
        // The ViewModel is scoped to this activity, so later lookups through this activity get the
        // same instance.
        symbolViewModel = ViewModelProviders.of(this).get(SymbolViewModel.class);
        symbol = getIntent().getStringExtra(TAG_SELECT_SYMBOL);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Clears padding and insets so the custom action bar view can span the full toolbar width.
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        View vActionBar = LayoutInflater.from(this).inflate(R.layout.layout_money_flow, null);

        SegmentTabLayout segmentTabLayout = vActionBar.findViewById(R.id.tl_1);
        ImageView backIv = vActionBar.findViewById(R.id.iv_back);
        TextView recodeTv = vActionBar.findViewById(R.id.tv_record);
        backIv.setOnClickListener(v -> {
            onBackPressed();
        });
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setCustomView(vActionBar, layoutParams);
        // Both fragments receive the symbol from the launching intent as an argument, even when
        // only one of them gets added to the pager.
        RechargeFragment rechargeFragment = new RechargeFragment();
        Bundle rechargeArgs = new Bundle();
        rechargeArgs.putString(TAG_SELECT_SYMBOL, symbol);
        rechargeFragment.setArguments(rechargeArgs);
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        Bundle withdrawArgs = new Bundle();
        withdrawArgs.putString(TAG_SELECT_SYMBOL, symbol);
        withdrawFragment.setArguments(withdrawArgs);
        // There are three cases: both features give two tabs, recharge first. When both are
        // disabled, no branch runs, the tab bar gets no data and the pager adapter gets an empty
        // list.
        if (AssetsConfigBean.getAssetsRecharge() && AssetsConfigBean.getAssetsWithdrawal()) {
            segmentTabLayout.setTabData(coinHelperTitles);
            fragmentList.clear();
            fragmentList.add(rechargeFragment);
            fragmentList.add(withdrawFragment);
        } else if (AssetsConfigBean.getAssetsRecharge()
                && !AssetsConfigBean.getAssetsWithdrawal()) {
            coinTitles[0] = ResourceUtils.getResString(R.string.recharge);
            segmentTabLayout.setTabData(coinTitles);
            fragmentList.clear();
            fragmentList.add(rechargeFragment);
        } else if (!AssetsConfigBean.getAssetsRecharge()
                && AssetsConfigBean.getAssetsWithdrawal()) {
            coinTitles[0] = ResourceUtils.getResString(R.string.withdraw);
            segmentTabLayout.setTabData(coinTitles);
            fragmentList.clear();
            fragmentList.add(withdrawFragment);
        }

        recodeTv.setOnClickListener(v -> {
            // The record screen only opens when a symbol is known, passed as type_symbol.
            if (!TextUtils.isEmpty(symbol)) {
                startActivity(new Intent(this, WithdrawRechargeRecordActivity.class).putExtra("type_symbol", symbol));
            }
        });
        // The adapter gets the list built above, so the page order matches the tab order.
        viewpager.setAdapter(new WithDrawRechargeAdapter(getSupportFragmentManager(), fragmentList));
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For WITHDRAW, page 1 is chosen. ViewPager clamps out-of-range items, so with a single
        // tab this lands on page 0, whichever fragment that is.
        if (getIntent().getIntExtra(TAG_TYPE, 0) == WITHDRAW) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The symbol is only updated when the extra is present. postValue delivers it to the
        // LiveData asynchronously on the main thread, while the fragments' arguments keep the
        // first symbol.
        if (intent.hasExtra(TAG_SELECT_SYMBOL)) {
            symbol = intent.getStringExtra(TAG_SELECT_SYMBOL);
            symbolViewModel.getSymbol().postValue(symbol);
        }
    }
}
