/*
 * Builds the assets screen. For a user logged in by email it shows one or two pages under a
 * sliding tab strip; for anyone else it places a ToLoginFragment in the content frame.
 * onAfterCreate wires the listeners, builds the pages, requests user info and registers two
 * broadcast receivers. A user-change broadcast rebuilds the pages and reloads the user, while a
 * message-change broadcast only reloads the user. The user result decides whether the dot on the
 * avatar is shown, and opening the second page can bring up an agreement dialog whose callback
 * forwards to MainActivity.
 */
package com.welvivia.mytoken.coinasset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.assets.AssetWalletFragment;
import com.welvivia.mytoken.assets.convert.dialog.UserAgreementDialog;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.coinasset.search.SearchAssetActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.AssetsConfigBean;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

/**
 * Implements UserAgreementDialog.CallBack so that the dialog opened by initShowAgreementDialog can
 * call toQuoteHolders on this fragment.
 */
public class AssetsFragment extends BaseFragment implements UserAgreementDialog.CallBack {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and nulled in
     * onDestroyView, so they hold views only between those two calls.
     */
    FrameLayout flContent;
    ImageView ivUser;
    ImageView mImgDot;
    FrameLayout layoutAvatar;
    SlidingTabLayout tlTitle;
    ImageView ivSearch;
    LinearLayout rlAssets;
    ViewPager vpContent;
    ImageView ivService;

    /**
     * AssetsPageAdapter holds this same list, and its size sets the page count: one entry, or two
     * when the asset manager flag is on.
     */
    public ArrayList<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_assets, null);
        // Binding has to happen here, because onAfterCreate immediately uses the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Logs the first-page label, because the first page is the one selected at start.
        UmengStatisticsUtils.viewMainAssetsTab("\u8bb0\u8d26");
        initData();
        loadData();
        loadUser();
        // Receivers are registered only when a context exists; onDestroyView unregisters them.
        if (getContext() != null) {
            getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
            getContext().registerReceiver(messageReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
        }
    }


    /**
     * Picks the paged view or the login prompt from the logged-in user. For example, an email user
     * with getAssetsManager() true gets two titles and two pages; with it false they get one page,
     * so the page listener never sees index 1.
     */
    private void loadData() {
        if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
            boolean useFunction = AssetsConfigBean.getAssetsManager();
            titles.clear();
            titles.add(ResourceUtils.getResString(R.string.keep_book));
            if (useFunction) {
                titles.add(ResourceUtils.getResString(R.string.tab_title_assets));
            }

            // Returns before getChildFragmentManager is used, because that call needs the fragment
            // to be attached. The titles have already been rebuilt at this point.
            if (!isAdded()) return;
            // A new adapter is built on every call, so a user-change broadcast replaces the pages
            // instead of updating them.
            AssetsPageAdapter adapter = new AssetsPageAdapter(getChildFragmentManager(), titles);
            vpContent.setAdapter(adapter);
            tlTitle.setViewPager(vpContent);
            flContent.setVisibility(View.GONE);
            vpContent.setVisibility(View.VISIBLE);
            rlAssets.setVisibility(View.VISIBLE);
        } else {
            // Visibility is switched before the isAdded check, so the login frame is shown even if
            // the fragment transaction is skipped.
            flContent.setVisibility(View.VISIBLE);
            vpContent.setVisibility(View.GONE);
            rlAssets.setVisibility(View.GONE);
            if (!isAdded()) return;
            // commitAllowingStateLoss lets the swap go through when a broadcast arrives after the
            // state was saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_content, new ToLoginFragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The click listeners are set only when a context exists; the page listener is attached in
     * every case.
     */
    private void initData() {
        if (getContext() != null) {
            ivSearch.setOnClickListener(view -> startActivity(new Intent(getContext(), SearchAssetActivity.class)));
            ivUser.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), ProfileActivity.class);
                startActivity(intent);
            });
            ivService.setOnClickListener(view ->
                    H5WebInfoActivity.toURL(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service)));
        }
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 1 is the AssetWalletFragment page. Every other index is logged with the
                // first label and keeps search and service visible.
                if (i != 1) {
                    UmengStatisticsUtils.viewMainAssetsTab("\u8bb0\u8d26");
                    ivSearch.setVisibility(View.VISIBLE);
                    ivService.setVisibility(View.VISIBLE);
                } else {
                    UmengStatisticsUtils.viewMainAssetsTab("\u8d44\u7ba1");
                    ivSearch.setVisibility(View.GONE);
                    ivService.setVisibility(View.GONE);
                    // The check runs each time the second page is selected, and it shows nothing
                    // once the agreement preference is true.
                    initShowAgreementDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Logging only; icon visibility and the dialog are handled by the page listener above.
        tlTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position != 1) {
                    UmengStatisticsUtils.viewMainAssetsTab("\u8bb0\u8d26");
                } else {
                    UmengStatisticsUtils.viewMainAssetsTab("\u8d44\u7ba1");
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when onAfterCreate had no context. Catching it lets the method
        // go on to ButterKnife.unbind.
        try {
            if (loginReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
            if (messageReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(messageReceiver);
            }
        } catch (IllegalArgumentException ignored) {

        }
        // After this the view fields are null, which is why checkNew and onHiddenChanged test for
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Page 0 is AssetMainFragment and any other index is AssetWalletFragment. Being static, the
     * adapter holds no reference to the enclosing fragment.
     */
    public static class AssetsPageAdapter extends FragmentStatePagerAdapter {

        ArrayList<String> titles;

        public AssetsPageAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            if (i==0){
                return new AssetMainFragment();
            }else {
                return new AssetWalletFragment();
            }
        }

        @Override
        public int getCount() {
            // Follows the shared titles list, so the count matches whatever loadData last put in
            // it.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Initialized together with the instance, so it already exists when onAfterCreate registers
     * it.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
            loadUser();
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUser();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers calls after onDestroyView. Showing the fragment again while the
        // second page is current re-runs the agreement check.
        if (!hidden && vpContent != null && vpContent.getCurrentItem() == 1) {
            initShowAgreementDialog();
        }
    }

    private void initShowAgreementDialog() {
        // The dialog appears only while the "isAgreement" preference is false and the user is
        // logged in by email; this method never sets that preference.
        if (!PreferenceUtils.getPrefBoolean("isAgreement", false) && User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
            try {
                UserAgreementDialog dialog = new UserAgreementDialog();
                // DialogFragment.show can throw IllegalStateException once the state is saved; in
                // that case the dialog is skipped and the trace is printed.
                dialog.show(getChildFragmentManager(), "");
                dialog.setCallBack(this);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void toQuoteHolders() {
        // Does nothing when the host activity is not a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toQuoteHolders();
        }
    }

    /**
     * Only a successful result that carries data reaches checkNew. Errors are ignored, so the dot
     * keeps its last state.
     */
    private void loadUser() {
        UserInfoRequest request = new UserInfoRequest(new DataCallback<Result<User>>() {

            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true) && result.data != null) {
                    checkNew(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Shows the dot for the first reason that holds: a new message, the sugar red flag, or a local
     * config version that differs from the last one recorded. If none holds, the dot is hidden.
     * For example, with a null user the first two branches are skipped and only the version check
     * decides.
     */
    public void checkNew(User user) {
        Version localVersion;
        if (user != null && user.hasNewMessage()) {
            // The response can arrive after onDestroyView has nulled the field, hence each null
            // check.
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
        } else if (user != null && user.userSugar != null && user.userSugar.showSugarRed()) {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
        } else if ((localVersion = ConfigData.getLocalVersion()) != null
                && !TextUtils.equals(localVersion.version, SettingHelper.getLastVersion())) {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.GONE);
            }
        }
    }

}
