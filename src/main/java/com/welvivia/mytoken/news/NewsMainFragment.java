/*
 * Hosts a two-page pager for the news area, with header buttons that open the profile, search and
 * customer service screens. onAfterCreate wires the click handlers, builds NewsPageAdapter, links
 * the tab strip to the pager and applies a saved starting page. It also loads the user to decide
 * whether a red dot shows on the avatar. Two broadcast receivers registered there reload the user
 * when their actions arrive, and onDestroyView unregisters them before unbinding the views. toTop,
 * refresh and the goto methods act on the current page by fetching its fragment from the adapter
 * and calling into it by type.
 */
package com.welvivia.mytoken.news;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class NewsMainFragment extends BaseFragment {
    FrameLayout layoutAvatar;
    LinearLayout rlNews;
    ImageView ivUser;
    SlidingTabLayout tlTitle;
    ImageView ivSearch;
    ImageView ivService;
    ViewPager vpNewsHost;
    ImageView mImgDot;
    /**
     * mLastTime and mCurTime hold the times of the two most recent taps on rlNews and are used to
     * detect a double tap.
     */
    long mLastTime = 0;
    long mCurTime = 0;
    /**
     * The titles are read from resources when the fragment object is created. Their count sets how
     * many pages the adapter reports.
     */
    public String[] titles=new String[]{ResourceUtils.getResString(R.string.twitter_tab),
            ResourceUtils.getResString(R.string.news_tab)};

    public static final String TAG_NEWS = "tagNews";
    public static final String TAG_TWITTER = "tagTwitter";

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_quote_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public NewsPageAdapter pageAdapter;
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // This logs an initial page view with the same label that the listeners below send for
        // position 1.
        UmengStatisticsUtils.viewMainNewsTab("快讯");
        ivUser.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(AppApplication.getInstance(), ProfileActivity.class);
            startActivity(intent);
        });
        ivSearch.setOnClickListener(v -> {
            NewSearchActivity.toNewSearch(AppApplication.getInstance());
        });
        ivService.setOnClickListener(view -> {
            H5WebInfoActivity.toH5Activity(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service));
        });
        rlNews.setOnClickListener(view -> {

            // The previous tap time is shifted back before the clock is read, so the check
            // compares the two latest taps. With taps at 1000 ms and 1200 ms the gap is 200, below
            // 300, so the page scrolls to top. The very first tap compares against 0 and never
            // triggers.
            mLastTime = mCurTime;
            mCurTime = System.currentTimeMillis();
            if (mCurTime - mLastTime < 300) {
                // Resetting both times makes a third quick tap compare against 0, so a triple tap
                // scrolls to top once rather than twice.
                mLastTime = 0;
                mCurTime = 0;
                this.toTop();
            }
        });

        // getChildFragmentManager needs the fragment to be attached. If it is not, the pager gets
        // no adapter and the tab and page listeners are not installed.
        if (isAdded()) {
            pageAdapter = new NewsPageAdapter(getChildFragmentManager(), titles);
            vpNewsHost.setAdapter(pageAdapter);
            tlTitle.setViewPager(vpNewsHost);
            tlTitle.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Index 1 sends one label and any other index sends the other. The page change
                    // listener below uses the same mapping.
                    UmengStatisticsUtils.viewMainNewsTab(position == 1 ? "快讯" : "资讯");
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            vpNewsHost.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    UmengStatisticsUtils.viewMainNewsTab(position == 1 ? "快讯" : "资讯");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The saved start page is applied after the adapter is set, so setCurrentItem has pages to
        // switch to.
        initChoosePage();
        loadUser();
        // Both receivers are registered on the host context and unregistered in onDestroyView.
        // Each one only reloads the user, which recomputes the red dot.
        getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        getContext().registerReceiver(messageReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
    }

    private void initChoosePage() {
        // A stored value of 5 opens page 0 and 6 opens page 1. Any other value, including the
        // default 0, leaves the pager where it is.
        int defaultPage = PreferenceUtils.getPrefInt("selectHomeKey", 0);
        switch (defaultPage) {
            case 5://资讯快讯
                if (vpNewsHost != null) {
                    vpNewsHost.setCurrentItem(0);
                }
                break;
            case 6://微博
                if (vpNewsHost != null) {
                    vpNewsHost.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toTop() {
        super.toTop();
        // Double taps on the header and outside callers both end up here. Only the fragment on the
        // visible page is scrolled, and a page of neither type is ignored.
        if (pageAdapter != null && vpNewsHost != null) {
            Fragment fragment = pageAdapter.getFragment(vpNewsHost.getCurrentItem());
            if (fragment instanceof NewsTabFragment) {
                ((NewsTabFragment) fragment).toTop();
            }
            if (fragment instanceof TwitterTabFragment) {
                ((TwitterTabFragment) fragment).toTop();
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Only the visible page is refreshed. NewsTabFragment.refresh also requests its tab list
        // again.
        if (pageAdapter != null && vpNewsHost != null) {
            Fragment fragment = pageAdapter.getFragment(vpNewsHost.getCurrentItem());
            if (fragment instanceof NewsTabFragment) {
                ((NewsTabFragment) fragment).refresh();
            }
            if (fragment instanceof TwitterTabFragment) {
                ((TwitterTabFragment) fragment).refresh();
            }
        }
    }

    public void gotoExchangePoint() {
        if (vpNewsHost != null) {
            // getCurrentItem returns the newly set index at once, so the lookup below gets the
            // page just selected.
            vpNewsHost.setCurrentItem(0);
            Fragment fragment = pageAdapter.getFragment(vpNewsHost.getCurrentItem());
            if (fragment instanceof NewsTabFragment) {
                ((NewsTabFragment) fragment).goToExhangePoint();
            }
        }
    }

    public void gotoDefi() {
        if (vpNewsHost != null) {
            vpNewsHost.setCurrentItem(1);
            Fragment fragment = pageAdapter.getFragment(vpNewsHost.getCurrentItem());
            if (fragment instanceof TwitterTabFragment) {
                ((TwitterTabFragment) fragment).toDefi();
            }
        }
    }

    public void gotoNft() {
        if (vpNewsHost != null) {
            vpNewsHost.setCurrentItem(1);
            Fragment fragment = pageAdapter.getFragment(vpNewsHost.getCurrentItem());
            if (fragment instanceof TwitterTabFragment) {
                ((TwitterTabFragment) fragment).toNft();
            }
        }
    }

    public void gotoNewsTab() {
        if (vpNewsHost != null) {
            vpNewsHost.setCurrentItem(0);
        }
    }

    public void gotoTwitterTab() {
        if (vpNewsHost != null) {
            vpNewsHost.setCurrentItem(1);
        }
    }

    /**
     * This fires for the user change action registered in onAfterCreate.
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
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That case is ignored so the views below are still unbound.
        try {
            if (loginReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
            if (messageReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(messageReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }

        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    private void loadUser() {
        // The request is sent with no parameters. Only a successful result carrying a user updates
        // the dot, and an error leaves the dot as it was.
        new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true) && result.data != null) {
                    checkNew(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    /**
     * The dot shows when the user has a new message, when the sugar data asks for a red mark, or
     * when ConfigData.getLocalVersion differs from the last version SettingHelper recorded. It
     * hides only when none of these hold, including when that version is null. A null user skips
     * the first two checks and falls through to the version comparison.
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
    /**
     * Holds its own references to the two page fragments so the outer fragment can reach the live
     * instance for a page through getFragment.
     */
    public  class NewsPageAdapter extends  FragmentStatePagerAdapter{
        /**
         * Both pages are created once per adapter. instantiateItem replaces each entry with the
         * instance actually attached, which may be one restored by the fragment manager.
         */
        private Fragment[] fragments = new Fragment[2];
        private String[] titles;

        public NewsPageAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
            fragments[0] = new NewsTabFragment();
            fragments[1] = new TwitterTabFragment();
        }

        @Override
        public Fragment getItem(int position) {
            // position is 0 or 1 here, because getCount returns the length of titles, which holds
            // two entries.
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                fragments[position] = (Fragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        public Fragment getFragment(int position){
            // An out-of-range position such as -1 returns null, which the callers' instanceof
            // checks treat as no page.
            if (position >= 0 &&position< fragments.length){
                return fragments[position];
            }
            return null;
        }
    }
}
