/*
 * Shows the user's total asset value above a two-tab pager (wallet and contract fragments), with
 * pull-to-refresh and a checkbox that hides the value. onCreate binds the views, builds the pager
 * and wires the listeners, then fetches the total through WalletTotalResquest when the logged-in
 * user signed in by email. A login-change broadcast triggers the same fetch. The activity posts
 * the hide state and a toggling refresh flag into AssetViewModel, and runs refreshPage again
 * whenever the reload flag is posted. The latest total is cached so the checkbox can mask and
 * unmask it without another request.
 */
package com.welvivia.mytoken.assets.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.bean.WalletTotalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产总览
 */
public class AssetWalletActivity extends BaseToolbarActivity {
    /**
     * Resolved once when the class loads; index 0 and 1 must match the order of fragmentList,
     * because getPageTitle reads titles by position.
     */
    private static String[] titles = {ResourceUtils.getResString(R.string.wallet_title),
            ResourceUtils.getResString(R.string.strategy_title)};
    private List<Fragment> fragmentList = new ArrayList<>();
    CheckBox cbHideValue;
    AutoResizeTextView tvTotalValue;
    SwipeRefreshLayout layoutRefresh;
    SlidingTabLayout tabTitle;
    ViewPager vpContent;
    private AssetViewModel viewModel;
    private PagerAdapter pagerAdapter;
    /**
     * Stays null until a successful response carries data; while it is null, the checkbox and
     * loadData show the zero placeholder.
     */
    private WalletTotalBean walletTotalBean;
    private User user;
    /**
     * Flipped on each refreshPage call, so the posted refresh flag alternates: false first, then
     * true, and so on.
     */
    private boolean isRefresh = true;
    private SpannableString totalAssert;


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_total_assets);
        // Binding must happen before initView and initData, which use the bound views directly.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.asset_title));
        }
        initView();
        initData();
        // user is set inside initView, so this check relies on initView running first.
        if (user != null && user.isLoginByEmail()) {
            loadData();
        }
    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(AssetViewModel.class);
        // Paired with unregisterReceiver in destroy.
        registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        initPager();
        // The tab strip reads the adapter from the pager, so initPager must set the adapter before
        // this call.
        tabTitle.setViewPager(vpContent);
        user = User.getLoginUser();
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Refresh is turned off while the user
                // drags between tabs so the swipe does not also start a pull-to-refresh, and
                // turned back on when idle or settling.
                if (state == 1) {
                    layoutRefresh.setEnabled(false);
                } else {
                    layoutRefresh.setEnabled(true);
                }
            }
        });

    }

    private void initPager() {
        WalletAssetFragment walletAssetFragment = new WalletAssetFragment();
        ContractWalletFragment contractAssetFragment = new ContractWalletFragment();
        fragmentList.add(walletAssetFragment);
        fragmentList.add(contractAssetFragment);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(pagerAdapter);
    }


    private void initData() {
        layoutRefresh.setOnRefreshListener(this::refreshPage);
        // Posts the hide state for other observers, but only changes the header text for
        // email-logged-in users; otherwise the text is left as it was.
        cbHideValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.getIsChecked().postValue(isChecked);
            if (user != null && user.isLoginByEmail()) {
                if (walletTotalBean != null) {
                    tvTotalValue.setText(isChecked ? "****" : totalAssert);
                } else {
                    tvTotalValue.setText(isChecked ? "****" : "¥ 0 ≈ 0 BTC");
                }
            }
        });
        // Any posted value, true or false, triggers a refresh.
        viewModel.getIsReLoad().observe(this, isLoad -> refreshPage());

    }

    public void refreshPage() {
        // Unlike onCreate and the receiver, this fetch runs without checking the login type.
        loadData();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        //刷新数据
        viewModel.getIsRefrsh().postValue(!isRefresh);
        isRefresh = !isRefresh;
    }


    private void loadData() {
        new WalletTotalResquest(new DataCallback<Result<WalletTotalBean>>() {
            @Override
            public void onSuccess(Result<WalletTotalBean> result) {
                // The spinner is stopped first, even when the views are gone or the result fails.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (tvTotalValue == null || cbHideValue == null) {
                    return;
                }
                if (result.isSuccess()) {
                    walletTotalBean = result.data;
                    // Cached so the checkbox listener can show the total again without a new
                    // request.
                    totalAssert = walletTotalBean != null ? walletTotalBean.getTotalAssert() : null;
                    if (walletTotalBean != null) {
                        tvTotalValue.setText(cbHideValue.isChecked() ? "****" : totalAssert);
                    } else {
                        tvTotalValue.setText(cbHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }
                } else {
                    // A failed result resets the text to the placeholder, or "****" if hidden,
                    // whereas onError below leaves the earlier text in place.
                    tvTotalValue.setText(cbHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        }).doRequest(null);
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The user is read again on every broadcast; when the new user is not email-logged-in,
            // nothing is loaded and the header text stays as it was.
            user = User.getLoginUser();
            if (user != null && user.isLoginByEmail()) {
                loadData();
            }
        }
    };

    public static class PagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Keeps the activity's own list, not a copy, so adding to fragmentList changes
            // getCount as well.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void destroy() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }
}
