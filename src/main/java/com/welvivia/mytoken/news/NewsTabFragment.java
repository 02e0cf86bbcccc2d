/*
 * Shows news in sub-tabs whose list comes from locally stored tab data and is updated from the
 * network. onAfterCreate first builds the pager from the stored list, then requests the list. When
 * the returned list differs from the stored one, it is saved and setUpTabs rebuilds the adapter
 * and listeners. refresh and toTop act on the visible sub-page through RefreshInterface.
 * NewsMainFragment reaches in through goToExhangePoint, toTop and refresh.
 */
package com.welvivia.mytoken.news;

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

public class NewsTabFragment extends BaseFragment implements ParentStatusListener {
    public static final String TAG_TAB_NEWS = "1";
    SlidingTabLayout tabMarket;
    ViewPager vpNews;
    private NewsTabPagerAdapter newsPagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    ArrayList<NewsTab> tabs;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        UmengStatisticsUtils.viewNewsFastTab("精选");
        setUpTabs();
        doLoadNewsType();
    }

    private void setUpTabs() {
        tabs = NewsTabData.getLocalTabList();
        // Tabs are built only when the stored list exists, the view is bound and the fragment is
        // attached. Otherwise the pager keeps whatever adapter it had.
        if (tabs != null && vpNews != null) {
            if (!isAdded()) {
                return;
            }
            tabs.toString();
            newsPagerAdapter = new NewsTabPagerAdapter(this.getChildFragmentManager(), getContext(), tabs, this);
            vpNews.setAdapter(newsPagerAdapter);
            tabMarket.setViewPager(vpNews);

            if (tabs != null && tabs.size() > 0) {
                /*新闻资讯友盟统计*/
                Umeng.newsGroupShow(tabs.get(0).name);
                /*向友盟发送一下埋点*/
                Umeng.setMedianewsTabShow(tabs.get(0).id);
            }
            // setOnTabSelectListener sets a single listener, so on a rebuild this one replaces the
            // old one without needing to remove it.
            tabMarket.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
                        NewsTab tab = tabs.get(position);
                        if (tab != null && !TextUtils.isEmpty(tab.name)) {
                            UmengStatisticsUtils.viewNewsFastTab(tab.name);
                        }
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });


            // setUpTabs runs again after each tab list update, so the previous page listener is
            // removed first. Without this, each rebuild would add another listener, and every
            // swipe would log and refresh once per rebuild.
            if (pageChangeListener != null) {
                vpNews.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is checked against tabs because the list may be shorter than
                    // the pager index. tabs is read when the event fires, so it reflects the
                    // latest setUpTabs.
                    if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
                        NewsTab tab = tabs.get(position);
                        if (tab != null && !TextUtils.isEmpty(tab.name)) {
                            /*资讯tab埋点*/
                            UmengStatisticsUtils.viewNewsFastTab(tab.name);
                            /*此处是向友盟发送一下埋点*/
                            Umeng.setNewsflahsMainTabShow(tab.id);
                        }
                        // Passing true refreshes the newly selected page without requesting the
                        // tab list again on every swipe.
                        refresh(true);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            vpNews.addOnPageChangeListener(pageChangeListener);
        }
    }


    private void doLoadNewsType() {
        NewsTabRequest tabRequest = new NewsTabRequest(new DataCallback<Result<NewsTabData>>() {
            @Override
            public void onSuccess(Result<NewsTabData> data) {
                if (data.isSuccess(true)) {
                    NewsTabData newsTabData = data.data;
                    // The list is saved and the tabs rebuilt only for a non-empty list that
                    // differs from the stored one, so an unchanged response leaves the current
                    // pager and selection alone.
                    if (newsTabData.newsTabList != null && newsTabData.newsTabList.size() != 0 && newsTabData.hasFlashDiffWithLocal()) {
                        data.data.saveToLocalFlash();
                        setUpTabs();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The id of the first configured news tab type is sent only when the config holds at least
        // two types. Otherwise the request goes out without parameters.
        if (ConfigData.getNewsTabType() != null && ConfigData.getNewsTabType().size() >= 2) {
            tabRequest.setParams("" + ConfigData.getNewsTabType().get(0).id);
        }
        tabRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void toTop() {
        if (newsPagerAdapter != null && vpNews != null) {
            Fragment fragment = newsPagerAdapter.getFragment(vpNews.getCurrentItem());
            if (fragment instanceof RefreshInterface) {
                ((RefreshInterface) fragment).toTop();
            }
        }
    }

    @Override
    public String getTitle() {
        return BottomItem.NEWS.getName();
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    /**
     * refresh() passes false, which also requests the tab list again, while page selection passes
     * true. In both cases the visible page is then refreshed if it implements RefreshInterface.
     * Nothing is refreshed before the adapter exists.
     */
    public void refresh(boolean isSkipRequest) {
        //isSkipRequest是否跳过标题重新请求
        if (!isSkipRequest) {
            doLoadNewsType();
        }
        if (newsPagerAdapter == null) {
            return;
        }
        Fragment currentFragment = newsPagerAdapter.getFragment(vpNews.getCurrentItem());
        if (currentFragment == null) {
            return;
        }
        if (currentFragment instanceof RefreshInterface) {
            ((RefreshInterface) currentFragment).onRefresh();
        }
    }

    public void goToExhangePoint() {
        if (tabs == null) {
            return;
        }
        // Finds the first tab whose id, turned into a string, equals "350" and switches to it.
        // With no match, or before the list is loaded, the page stays as it is.
        int index = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (("" + tabs.get(i).id).equals("350")) {
                index = i;
                break;

            }
        }
        if (index != -1) {
            vpNews.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isParentHidden() {
        // Lets child pages ask whether this fragment is hidden.
        return isHidden();
    }

}
