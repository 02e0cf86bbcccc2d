/*
 * Shows a futures section as a swipeable pager with a sliding tab bar, under a header with an
 * avatar, a search box and a message button whose red dot reflects user state. onAfterCreate sets
 * things up in order: it clears old child fragments, shows or hides the search bar, builds tabs
 * from locally stored config, requests remote tab config and wires the header. A successful remote
 * response is saved and, when it differs or no adapter exists yet, refills tabList in place and
 * rebuilds the pager. Two broadcast receivers reload the user to refresh the dot.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.welvivia.mytoken.account.InvitationRequest;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ConfigSearch;
import com.welvivia.mytoken.model.InvitationBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchGuide;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.search.NewSearchActivity;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class FutureMainFragment extends BaseFragment {
    ViewPager vpFutures;
    SlidingTabLayout tabMarket;
    ImageView ivAvatar;
    ImageView mImgDot;
    FrameLayout layoutAvatar;
    SearchEditText etSearch;
    ImageView imgMsg;
    FrameLayout layoutMsg;
    LinearLayout layoutSearch;

    private ArrayList<FuturesTab> tabList;
    private FuturesPagerAdapter pagerAdapter;
    private GotoNewsFragment gotoNewsFragment;
    private FuturesConfigRequest configRequest;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index read back from the saved state; -1 means none was saved.
     */
    int savedTabIndex = -1;

    /**
     * Both receivers only reload the user, which ends in checkNew updating the red dot.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUser();
        }
    };

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUser();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_futures_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            try {
                savedTabIndex = savedInstanceState.getInt("tabIndex", -1);
                // The saved index is applied only when it falls inside the current tab list; the
                // try block prints any exception here instead of letting it propagate.
                if (savedTabIndex != -1 && savedTabIndex < tabList.size()) {
                    vpFutures.setCurrentItem(savedTabIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Removes any child fragments the manager still holds before the pager adapter creates its
        // pages, so old page fragments are not left beside new ones.
        clearFragments();
        layoutSearch.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle keeps the search bar visible; with a bundle it is hidden unless
            // isMain is true, since getBoolean defaults to false.
            if (!bundle.getBoolean("isMain")) {
                layoutSearch.setVisibility(View.GONE);
            }
        }
        UmengStatisticsUtils.viewMainContractTab("市场");
        // Local tabs are shown first so the pager has content before the network answer arrives.
        tabList = FuturesTab.getLocalTabs();
        setUpTabs();
        loadTabs();
        initView();

    }

    private void clearFragments() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getFragments().size() > 0) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : manager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
    }

    private void initView() {
        // These registrations are paired with the unregister calls in onDestroyView.
        getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        getContext().registerReceiver(messageReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
        ConfigSearch configSearch = ConfigData.getConfigSearch();

        ivAvatar.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProfileActivity.class);
                startActivity(intent);
            }
        });
        etSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                NewSearchActivity.toNewSearch(getActivity());
            }
        });
        layoutMsg.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                //设置首页糖果中心点击
                Umeng.setCandyCenterClick(3);
                // The click is recorded and an invitation request fired before choosing where to
                // go: a user logged in by email opens the candy centre page from userSugar.link,
                // such a user without userSugar gets no navigation, and anyone else is sent to the
                // login screen.
                addSugar();
                User loginUser = User.getLoginUser();
                Umeng.mainCandyClick();
                if (loginUser != null && loginUser.isLoginByEmail()) {
                    if (loginUser.userSugar != null) {
                        H5WebInfoActivity.toH5Activity(getActivity(), loginUser.userSugar.link, ResourceUtils.getResString(R.string.candy_center));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                }
            }
        });

        // With no search config or an empty guide title the text is cleared; otherwise the guide
        // title becomes the hint and any typed text stays.
        if (configSearch == null) {
            etSearch.setText("");
        } else {
            SearchGuide searchGuide = configSearch.searchGuide;
            if (searchGuide == null || TextUtils.isEmpty(searchGuide.title)) {
                etSearch.setText("");
            } else {
                etSearch.setHint(searchGuide.title);
            }
        }
    }


    private void setUpTabs() {
        // An empty or missing list leaves the pager without an adapter, which is why loadTabs
        // treats a null pagerAdapter as needing a rebuild.
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        // The pager and tab bar do not save their own state; the selected page is stored under
        // tabIndex in onSaveInstanceState instead.
        vpFutures.setSaveEnabled(false);
        tabMarket.setSaveEnabled(false);
        pagerAdapter = new FuturesPagerAdapter(getChildFragmentManager(), tabList, gotoNewsFragment);
        vpFutures.setAdapter(pagerAdapter);
        tabMarket.setViewPager(vpFutures);
        int current = 0;
        // Picks the first tab flagged default; e.g. a default at index 2 opens page 2, while no
        // default, or a default at index 0, goes through goToMarket to page 0.
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).isDefault()) {
                current = i;
                break;
            }
        }
        if (current > 0) {
            vpFutures.setCurrentItem(current);
        } else {
            goToMarket();
        }
        // This initial report uses the first tab's exchange id, whichever page was selected above.
        Umeng.setFutureTabShow(tabList.get(0).exchangId);
        tabMarket.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (tabList != null && tabList.get(position) != null) {
                    if (!TextUtils.isEmpty(tabList.get(position).exchangeName)) {
                        UmengStatisticsUtils.viewMainContractTab(tabList.get(position).exchangeName);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The previous listener is removed before the new one is added, so rebuilding tabs after a
        // remote update leaves one listener on the pager rather than several.
        vpFutures.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabList != null && tabList.get(position) != null) {
                    if (!TextUtils.isEmpty(tabList.get(position).exchangeName)) {
                        UmengStatisticsUtils.viewMainContractTab(tabList.get(position).exchangeName);
                    }
                }
                // Report key: a non-empty exchange id is used as is; otherwise a FUTURES_DATA tab
                // reports its type plus one of two exchange suffixes, chosen by whether its link
                // contains the first one's name, and any other tab reports its bare type.
                if (TextUtils.isEmpty(tabList.get(position).exchangId)) {
                    if ("FUTURES_DATA".equals(tabList.get(position).type)) {
                        if (tabList.get(position) != null && tabList.get(position).link.contains("okex")) {
                            Umeng.setFutureTabShow(tabList.get(position).type + "okex");
                        } else {
                            Umeng.setFutureTabShow(tabList.get(position).type + "binance");
                        }
                    } else {
                        Umeng.setFutureTabShow(tabList.get(position).type);
                    }
                } else {
                    Umeng.setFutureTabShow(tabList.get(position).exchangId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpFutures.addOnPageChangeListener(pageChangeListener);

    }

    private void loadTabs() {
        configRequest = new FuturesConfigRequest(new DataCallback<Result<ArrayList<FuturesTab>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesTab>> result) {
                // tabMarket is null once the views are unbound, so a response arriving after
                // onDestroyView is dropped.
                if (tabMarket == null) {
                    return;
                }
                if (result.isSuccess(true)) {
                    ArrayList<FuturesTab> newData = result.data;
                    // The new config is stored on every successful response, even when the shown
                    // tabs stay unchanged.
                    FuturesTab.saveTabConfig(newData);
                    if (pagerAdapter == null || FuturesTab.hasDif(tabList, newData)) {
                        // An existing tabList is refilled in place rather than replaced, then
                        // setUpTabs builds a fresh adapter over it.
                        if (tabList == null) {
                            tabList = new ArrayList<>();
                        } else {
                            tabList.clear();
                        }
                        tabList.addAll(newData);
                        setUpTabs();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (tabMarket == null) {
                    return;
                }

                // The error is shown only when there is no tab list at all; otherwise the local
                // tabs stay on screen without a message.
                if (tabList == null) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        configRequest.doRequest(null);

    }


    @Override
    public void whenDestroy() {
        // Cancels any pending tab config request on teardown; the callback's own tabMarket check
        // covers responses that still arrive.
        if (configRequest != null) {
            configRequest.cancelRequest();
        }
    }

    /**
     * The listener is handed to each new FuturesPagerAdapter, so it must be set before setUpTabs
     * runs for the pages to receive it.
     */
    public void setGotoNewsListener(GotoNewsFragment fragment) {
        gotoNewsFragment = fragment;
    }


    /**
     * 跳转业务界面
     *
     * @param name 业务名
     */
    public void setPosition(String name) {
        // Every tab is checked without stopping, so when several tabs share the type the last
        // match is selected; name must not be null and tabList must already be set.
        for (int i = 0; i < tabList.size(); i++) {
            if (name.equals(tabList.get(i).type)) {
                tabMarket.setCurrentTab(i);
            }
        }
    }

    /**
     * 回到市场
     */
    public void goToMarket() {
        // The null check lets this be called before the views are bound or after they are unbound.
        if (vpFutures != null) {
            vpFutures.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering a receiver that is not registered throws, so both calls are wrapped and
        // any exception ignored.
        try {
            if (loginReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
            if (messageReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(messageReceiver);
            }

        } catch (Exception ignored) {

        }
    }

    private void loadUser() {
        // Only a successful response carrying user data updates the dot; errors leave it as it is.
        new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true)) {
                    if (result.data != null) {
                        checkNew(result.data);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        }).doRequest(null);
    }

    /**
     * The dot is shown when the user has a new message, when the user's sugar data asks for a red
     * mark, or, failing both, when the locally stored version differs from the last version saved
     * in settings; otherwise it is hidden. A null user goes straight to the version check, and
     * each branch null-checks mImgDot because this can run after the views are unbound.
     */
    public void checkNew(User user) {
        if (user != null && user.hasNewMessage()) {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
        } else if (user != null && user.userSugar != null && user.userSugar.showSugarRed()) {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
        } else {
            Version version = ConfigData.getLocalVersion();
            if (version != null && !TextUtils.equals(version.version, SettingHelper.getLastVersion())) {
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

    private void addSugar() {
        new InvitationRequest(new DataCallback<Result<InvitationBean>>() {
            @Override
            public void onSuccess(Result<InvitationBean> result) {
                result.isSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }).doRequest(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected page so onActivityCreated can restore it; skipped when the views are
        // already unbound.
        if (vpFutures != null) {
            outState.putInt("tabIndex", vpFutures.getCurrentItem());
        }
    }
}
