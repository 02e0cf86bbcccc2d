/*
 * Hosts the news pager. Tabs come first from the locally stored NewsTabData and then from a server
 * request, whose result rebuilds the pager only when it differs from the stored copy. Each
 * setUpTabs call recreates the NewsTabPagerAdapter, the tab strip wiring and the page listener,
 * then selects a starting tab. toDefi and toNft calls made before any tabs exist are kept in flags
 * and applied by the next setUpTabs. loginReceiver reloads the tabs when the user-change action
 * arrives; it is registered in onAfterCreate and unregistered in whenDestroy.
 */
package com.welvivia.mytoken.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.model.news.NewsTabData;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class TwitterTabFragment extends BaseFragment implements ParentStatusListener {
    ViewPager vpNews;
    SlidingTabLayout tabMarket;
    ArrayList<NewsTab> tabs;
    private NewsTabPagerAdapter newsPagerAdapter;
    /**
     * Action on which loginReceiver reloads the tab list.
     */
    private IntentFilter filter = new IntentFilter("com.welvivia.mytoken.user.userChangeed");
    public static final String TAG_TAB_TWITTER = "2";
    /**
     * Set by toDefi and toNft while no tabs exist yet, then applied and reset at the end of
     * setUpTabs.
     */
    private boolean goToDefi = false;
    private boolean gotoNft = false;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doLoadNewsType();
        }
    };
    /**
     * Copied from the local data in setUpTabs and from every successful response, then forwarded
     * to the adapter.
     */
    private int subscribe;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        UmengStatisticsUtils.viewNewsNewsTab("最新");
        setUpTabs();
        doLoadNewsType();
        if (getActivity() != null) {
            // Registered after the first load. whenDestroy unregisters it under the same
            // getActivity() check.
            getActivity().registerReceiver(loginReceiver, filter);
        }
    }

    private void setUpTabs() {
        // 本地取，有就显示，没有就拿服务器的

        NewsTabData newsTabData = NewsTabData.getMedaiLocalTabList();
        if (null != newsTabData) {
            tabs = newsTabData.newsTabList;
            subscribe = newsTabData.subscribe;
        }
        // Nothing can be shown without tabs or before the views are bound. A later server result
        // that differs from the stored copy calls this method again.
        if (null == tabs || null == vpNews) {
            return;
        }
        // Stops when the fragment is not attached, for example when a network callback arrives
        // after detach, because a child fragment manager needs a host.
        if (!isAdded()) {
            return;
        }
        // A new adapter is built on every call, so the pages follow the current tabs list.
        newsPagerAdapter = new NewsTabPagerAdapter(getChildFragmentManager(), getContext(), tabs, this);
        newsPagerAdapter.setSubscribe(subscribe);
        vpNews.setAdapter(newsPagerAdapter);
        tabMarket.setViewPager(vpNews);
        if (tabs != null && tabs.size() > 0) {
            Umeng.newsGroupShow(tabs.get(0).name);
            Umeng.setMedianewsTabShow(tabs.get(0).id);
        }

        tabMarket.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
                    NewsTab newsTab = tabs.get(position);
                    if (newsTab != null && !TextUtils.isEmpty(newsTab.name))
                        UmengStatisticsUtils.viewNewsNewsTab(newsTab.name);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The previous listener is removed first. Otherwise each rebuild would add another
        // listener, and onPageSelected would run refresh several times per swipe.
        if (pageChangeListener != null) {
            vpNews.removeOnPageChangeListener(pageChangeListener);
        }
        vpNews.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
                    NewsTab newsTab = tabs.get(position);
                    if (newsTab != null && !TextUtils.isEmpty(newsTab.name)) {
                        UmengStatisticsUtils.viewNewsNewsTab(newsTab.name);
                        Umeng.setMedianewsTabShow(newsTab.id);
                    }
                    // Changing pages refreshes only the newly shown page's list, not the tab list.
                    refresh(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starting tab: id 411 if a toDefi call is pending, otherwise the first tab with
        // smartGroupId 129. A pending toNft then overrides this with id 437. If no tab matches,
        // the pager stays on page 0.
        if (goToDefi) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).id == 411) {
                    vpNews.setCurrentItem(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).smartGroupId == 129) {
                    vpNews.setCurrentItem(i);
                    break;
                }
            }
        }
        if (gotoNft) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).id == 437) {
                    vpNews.setCurrentItem(i);
                    break;
                }
            }
        }
        // Clearing both flags makes a pending jump happen only once.
        goToDefi = false;
        gotoNft = false;
    }

    /**
     * Fetches the tab list from the server. onError does nothing, so the tabs already shown
     * remain.
     */
    private void doLoadNewsType() {
        NewsTabRequest newsTypeRequest = new NewsTabRequest(new DataCallback<Result<NewsTabData>>() {
            @Override
            public void onSuccess(Result<NewsTabData> result) {
                if (result.isSuccess(true)) {
                    NewsTabData newsTabData = result.data;
                    subscribe = result.data.subscribe;
                    if (null == newsTabData || null == newsTabData.newsTabList
                            || newsTabData.newsTabList.size() == 0) return;
                    // The data is saved with saveToLocalMedia and setUpTabs is rerun only when
                    // hasMediaDiffWithLocal reports a difference. setUpTabs then reads the saved
                    // data back through getMedaiLocalTabList.
                    if (newsTabData.hasMediaDiffWithLocal()) {
                        result.data.saveToLocalMedia();
                        setUpTabs();
                    }
                }

            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        // Needs at least two entries. For example, if the second entry has id 5, the request is
        // sent with tab_type "5"; with fewer entries it is sent without tab_type.
        if (ConfigData.getNewsTabType() != null && ConfigData.getNewsTabType().size() >= 2) {
            newsTypeRequest.setParams(ConfigData.getNewsTabType().get(1).id + "");
        }
        newsTypeRequest.doRequest(null);
    }

    @Override
    public void toTop() {
        // There is nothing to scroll before setUpTabs has built an adapter.
        if (newsPagerAdapter == null) {
            return;
        }
        // Forwarded only when the current page implements RefreshInterface.
        Fragment fragment = newsPagerAdapter.getFragment(vpNews.getCurrentItem());
        if (fragment instanceof RefreshInterface) {
            ((RefreshInterface) fragment).toTop();
        }
    }

    @Override
    public String getTitle() {
        return BottomItem.NEWS.getName();
    }

    /**
     * Passing true refreshes only the visible page. Passing false also starts a tab-list reload,
     * and the visible page is refreshed at once without waiting for that request to finish.
     */
    public void refresh(boolean justRefreshList) {
        if (!justRefreshList) {
            doLoadNewsType();
        }
        if (newsPagerAdapter == null) {
            return;
        }
        Fragment fragment = newsPagerAdapter.getFragment(vpNews.getCurrentItem());
        // getFragment returns null when the current page has not been created yet or has been
        // destroyed.
        if (fragment == null) {
            return;
        }
        if (fragment instanceof RefreshInterface) {
            ((RefreshInterface) fragment).onRefresh();
        }
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    @Override
    public void whenDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets vpNews and tabMarket to null through the view binder.
        ButterKnife.unbind(this);
    }

    /**
     * Lets child pages that were given this fragment as their ParentStatusListener check whether
     * the host is hidden.
     */
    @Override
    public boolean isParentHidden() {
        return isHidden();
    }

    /**
     * Jumps to the first tab with smartGroupId 129, the same default that setUpTabs picks. Unlike
     * toDefi, it stores nothing when the tabs are not loaded.
     */
    public void toTab() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).smartGroupId == 129) {
                vpNews.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * If tabs are loaded, jumps at once to the tab with id 411. Otherwise it sets goToDefi, so
     * setUpTabs applies the jump once the tabs arrive.
     */
    public void toDefi() {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).id == 411) {
                    vpNews.setCurrentItem(i);
                    break;
                }
            }
        } else {
            goToDefi = true;
        }
    }

    /**
     * Works like toDefi for id 437, using gotoNft. setUpTabs applies gotoNft after goToDefi, so it
     * wins when both are pending.
     */
    public void toNft() {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).id == 437) {
                    vpNews.setCurrentItem(i);
                    break;
                }
            }
        } else {
            gotoNft = true;
        }
    }
}
