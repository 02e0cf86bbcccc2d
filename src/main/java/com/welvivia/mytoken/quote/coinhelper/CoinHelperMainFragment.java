/*
 * Hosts three helper tabs in a ViewPager linked to a SlidingTabLayout, with header buttons that
 * open the profile, search and customer service pages. onActivityCreated wires the buttons, links
 * the tab strip and the pager in both directions, jumps to the saved start tab, requests the user
 * info and registers two broadcast receivers that request it again; onDestroyView unregisters
 * them. The user info decides, through checkNew, whether the dot image is visible. Each tab or
 * page change is reported to the statistics helper with that tab's label.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.search.NewSearchActivity;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

public class CoinHelperMainFragment extends BaseFragment {
    ImageView ivAvatar;
    SlidingTabLayout tl1;
    ViewPager viewpager;
    ImageView ivSreach;
    ImageView mImgDot;
    ImageView ivService;
    /**
     * Tab titles in pager order; indexes 0, 1 and 2 are the positions that the navigation methods
     * and the tab listeners use. They are read from resources when the fragment object is built.
     */
    private String[] coinHelperTitles = new String[]{ResourceUtils.getResString(R.string.menu_exchange), ResourceUtils.getResString(R.string.chain), ResourceUtils.getResString(R.string.market_index_title)};
    private boolean isChoose = true;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_helper_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reports the first tab at creation; a later move to another tab is reported by the
        // listeners set up in onActivityCreated.
        UmengStatisticsUtils.viewMainHelperTab("市场");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivAvatar.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(AppApplication.getInstance(), ProfileActivity.class);
            startActivity(intent);
        });
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        CoinHelperMainAdapter adapter = new CoinHelperMainAdapter(getChildFragmentManager(), coinHelperTitles);
        ivSreach.setOnClickListener(v -> startActivity(new Intent(getActivity(), NewSearchActivity.class)));
        ivService.setOnClickListener(v -> H5WebInfoActivity.toH5Activity(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service)));
        viewpager.setAdapter(adapter);
        tl1.setViewPager(viewpager);
        // A tab tap reports its label and moves the pager; when setCurrentItem really changes the
        // page, the page listener below fires as well and reports that page again.
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        UmengStatisticsUtils.viewMainHelperTab("市场");
                        break;
                    case 1:
                        UmengStatisticsUtils.viewMainHelperTab("链上");
                        break;
                    case 2:
                        UmengStatisticsUtils.viewMainHelperTab("榜单");
                        break;
                }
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
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        UmengStatisticsUtils.viewMainHelperTab("市场");
                        break;
                    case 1:
                        UmengStatisticsUtils.viewMainHelperTab("链上");
                        break;
                    case 2:
                        UmengStatisticsUtils.viewMainHelperTab("榜单");
                        break;
                }
                // Keeps the tab strip in step when the page changes by a swipe or through the
                // navigation methods.
                tl1.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initChoosePage();
        loadUser();
        // Registering needs a context; if none is attached, setup ends here and both receivers
        // stay unregistered.
        if (getContext() == null) {
            return;
        }
        // The user-change and message-change broadcasts both call loadUser, so the dot follows the
        // latest account state.
        getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        getContext().registerReceiver(messageReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
    }

    // Opens the tab matching the home page the user picked in preferences
    private void initChoosePage() {
        // Reads the saved home-page choice, default 0: a value of 3 opens tab 0 and a value of 4
        // opens tab 2; any other value leaves the pager on its first tab.
        int mPage = PreferenceUtils.getPrefInt("selectHomeKey", 0);
        switch (mPage) {
            case 3:
                toHelperMarket();
                isChoose = false;
                break;
            case 4:
                toBillboard();
                isChoose = false;
                break;
        }
    }

    /**
     * Both receivers are created along with the fragment object, so they are non-null in
     * onDestroyView even when registration was skipped.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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
    public void toTop() {
        super.toTop();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that was never registered throws IllegalArgumentException;
        // catching it lets view teardown still reach ButterKnife.unbind.
        try {
            if (loginReceiver != null && getContext() != null)
                getContext().unregisterReceiver(loginReceiver);
            if (messageReceiver != null && getContext() != null)
                getContext().unregisterReceiver(messageReceiver);
        } catch (IllegalArgumentException exceptions) {

        }
        ButterKnife.unbind(this);
    }

    /**
     * Goes to tab 2, the same page as toBillboard; the null check on viewpager makes these methods
     * do nothing before binding or after unbind.
     */
    public void toNavagtion() {
        if (viewpager != null) {
            viewpager.setCurrentItem(2);
        }
    }

    public void toHelperMarket() {
        if (viewpager != null) {
            viewpager.setCurrentItem(0);
        }
    }

    public void toChain() {
        if (viewpager != null) {
            viewpager.setCurrentItem(1);
        }
    }

    public void toBillboard() {
        if (viewpager != null) {
            viewpager.setCurrentItem(2);
        }
    }

    /**
     * Fetches the current user and passes a successful, non-null result to checkNew; an error
     * leaves the dot as it was.
     */
    private void loadUser() {
        UserInfoRequest request = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true)) {
                    if (result.data != null) {
                        checkNew(result.data);
                    }
                }
            }

            @Override
            public void onError(int errno, String msg) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Shows the dot if the user has a new message; failing that, if the user's sugar data asks for
     * its red mark; failing that, if the local version string differs from the last one
     * SettingHelper saved. Otherwise it hides the dot. A null user goes straight to the version
     * check, and every branch checks mImgDot because the response may arrive after unbind.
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
            Version localVersion = ConfigData.getLocalVersion();
            // TextUtils.equals treats two nulls as equal, so a local version whose version field
            // is null, with no saved last version, hides the dot.
            if (localVersion != null && !TextUtils.equals(localVersion.version, SettingHelper.getLastVersion())) {
                if (mImgDot != null) {
                    mImgDot.setVisibility(View.VISIBLE);
                }
            } else {
                if (mImgDot != null)
                    mImgDot.setVisibility(View.GONE);
            }
        }
    }
}
