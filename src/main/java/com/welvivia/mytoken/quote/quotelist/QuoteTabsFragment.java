package com.welvivia.mytoken.quote.quotelist;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.group.AllGroupActivity;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.ParentSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

import java.util.ArrayList;

/**
 * The quotes tab of the main screen: one page per top group of config/topnavigation (self groups
 * always count as top), then the ad tabs. Coin list pages share the sort bar above the pager;
 * the button next to the tabs lists every group.
 */
public class QuoteTabsFragment extends BaseFragment
        implements ParentStatusListener, ClearSort, ParentSort, SortLayout.OnSortAction {
    private static final int REQUEST_ALL_GROUP = 0x1001;
    /**
     * Kinds of tab the main screen can ask for by name.
     */
    private static final int TAB_MARKET_CAP = 1;
    private static final int TAB_HOT_SEARCH = 2;
    private static final int TAB_COIN_EXCHANGE = 3;

    private TabLayout tabQuote;
    private ViewPager vpQuote;
    private SortLayout sortLayout;

    private QuoteTabsAdapter adapter;
    private ArrayList<CoinGroup> tabList = new ArrayList<>();
    private SortItem sortItem;
    private SortItem limitItem;
    /**
     * A tab asked for before the tabs existed (the main screen asks right after adding this
     * fragment); chosen once they are set up. 0 when none.
     */
    private int pendingTab;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_quote_tabs, null);
        tabQuote = view.findViewById(R.id.tab_quote);
        vpQuote = view.findViewById(R.id.vp_quote);
        sortLayout = view.findViewById(R.id.sort_layout);
        ImageView ivAllGroup = view.findViewById(R.id.iv_all_group);
        ivAllGroup.setOnClickListener(v -> {
            ArrayList<CoinGroup> allGroups = CoinGroupList.getLocalGroupList();
            if (allGroups != null) {
                AllGroupActivity.toAllGroup(this, allGroups, REQUEST_ALL_GROUP);
            }
        });
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        tabQuote.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpQuote.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(position);
            }
        });
        setUpTabs();
        loadGroups();
        // The pages go with the view (the screen recreated for a theme or language, or closed). The
        // view's lifecycle ends before the pages' views are unbound, so the shown page is hidden first.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onViewDestroyed() {
                hideShownPage();
            }
        });
    }

    /**
     * Builds the pages from the stored groups. It runs again whenever the stored groups change.
     */
    private void setUpTabs() {
        if (vpQuote == null || getView() == null) {
            return;
        }
        tabList = new ArrayList<>();
        ArrayList<CoinGroup> localList = CoinGroupList.getLocalGroupList();
        if (localList != null) {
            for (CoinGroup group : localList) {
                if (group.isTop()) {
                    tabList.add(group);
                }
            }
        }
        tabList.addAll(CoinGroupList.getLocalAdTabList());
        // The pager drops the old adapter's pages without hiding the shown one.
        hideShownPage();
        adapter = new QuoteTabsAdapter(getChildFragmentManager(), getContext(), tabList, this, this, this);
        vpQuote.setAdapter(adapter);
        tabQuote.setupWithViewPager(vpQuote);
        for (int i = 0; i < tabQuote.getTabCount(); i++) {
            TabLayout.Tab tab = tabQuote.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        if (pendingTab != 0) {
            selectTab(pendingTab);
            pendingTab = 0;
        }
        onTabChanged(vpQuote.getCurrentItem());
    }

    /**
     * Tells the shown page it is hidden, so it stops listening (its socket status listener and tick
     * callbacks), as on a tab switch: a page dropped while shown would still get ticks with its
     * views gone.
     */
    private void hideShownPage() {
        if (adapter != null && adapter.getFragment(vpQuote.getCurrentItem()) != null) {
            adapter.getFragment(vpQuote.getCurrentItem()).setUserVisibleHint(false);
        }
    }

    /**
     * Fetches the groups again and rebuilds the tabs when they differ from the stored ones.
     */
    private void loadGroups() {
        QuoteMainGroupRequest request = new QuoteMainGroupRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (!result.isSuccess(true) || result.data.coinGroupList == null) {
                    return;
                }
                String localStr = CoinGroupList.getCompareStr(CoinGroupList.getLocalGroupList());
                if (!localStr.equals(CoinGroupList.getCompareStr(result.data.coinGroupList))) {
                    result.data.saveToLocal();
                    setUpTabs();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Styles the selected tab's name and fits the sort bar to the new page: it shows only for
     * coin list pages, and a sort chosen on the previous page is dropped.
     */
    private void onTabChanged(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setSelected(i == position);
        }
        if (sortItem != null) {
            onClear();
            Fragment fragment = adapter.getFragment(position);
            if (fragment instanceof QuoteFragment) {
                ((QuoteFragment) fragment).setCurrentSortItem(null);
            }
        }
        CoinGroup group = position < tabList.size() ? tabList.get(position) : null;
        if (group == null || !isCoinListGroup(group)) {
            sortLayout.setVisibility(View.GONE);
            return;
        }
        sortLayout.setVisibility(View.VISIBLE);
        sortLayout.setUpWithExchange(this);
        limitItem = sortLayout.getDefaultLimitItem();
        sortLayout.prossName(false);
        // New listings sort by time and show the plain price, the others show the introduction.
        if (group.smartGroupId == 49) {
            sortLayout.setNewDate();
            sortLayout.setNewPrice();
        } else {
            sortLayout.nftIntroduce();
        }
    }

    /**
     * True for the groups QuoteTabsAdapter shows as a QuoteFragment, in the same order of checks.
     */
    private boolean isCoinListGroup(CoinGroup group) {
        return !(group.isOptionTab() || group.isL2Project() || group.isDeFiProject() || group.isMonitor()
                || 210 == group.smartGroupId || group.isSelfGroup() || 227 == group.smartGroupId
                || group.isMarketValue() || group.isAdGroup() || group.isMarket() || group.isNFT()
                || group.isPlate() || group.isCoinExchange() || group.isFutures() || group.isAd);
    }

    private static boolean isTabOfKind(CoinGroup group, int kind) {
        switch (kind) {
            case TAB_MARKET_CAP:
                return group.isMarketValue();
            case TAB_HOT_SEARCH:
                return group.isHotSearch();
            case TAB_COIN_EXCHANGE:
                return group.isCoinExchange();
            default:
                return false;
        }
    }

    /**
     * Selects the first tab of the kind; before the tabs exist the request waits for them.
     */
    private void selectTab(int kind) {
        if (vpQuote == null || adapter == null) {
            pendingTab = kind;
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (isTabOfKind(tabList.get(i), kind)) {
                vpQuote.setCurrentItem(i);
                return;
            }
        }
    }

    public void toMarketCap() {
        selectTab(TAB_MARKET_CAP);
    }

    public void toHotSearch() {
        selectTab(TAB_HOT_SEARCH);
    }

    public void toCoinExchange() {
        selectTab(TAB_COIN_EXCHANGE);
    }

    /**
     * Shares the current page: a coin list or a web page shares its content, any other page a
     * picture of the pager.
     */
    public void doShare() {
        if (vpQuote == null || adapter == null) {
            return;
        }
        Fragment fragment = adapter.getFragment(vpQuote.getCurrentItem());
        if (fragment instanceof QuoteFragment) {
            ((QuoteFragment) fragment).doShare();
        } else if (fragment instanceof WebInfoFragment) {
            ((WebInfoFragment) fragment).doShare();
        } else {
            ShareTool.doShare(getContext(), vpQuote);
        }
    }

    /**
     * The all-groups screen hands back a group that has a tab here (hasQuoteTab); its tab is selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALL_GROUP || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        CoinGroup group = data.getParcelableExtra(AllGroupActivity.TAG_GROUP);
        if (group == null || vpQuote == null) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            CoinGroup tab = tabList.get(i);
            if (tab.smartGroupId == group.smartGroupId && TextUtils.equals(tab.getId(), group.getId())) {
                vpQuote.setCurrentItem(i);
                return;
            }
        }
        MarketGroupTabActivity.start(getContext(), group);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Self groups edited elsewhere change the stored list; the tabs follow.
        if (CoinGroupList.needChange()) {
            setUpTabs();
        }
    }

    /**
     * Called on every switch to this tab: redraws the current page from its data.
     */
    @Override
    public void refresh() {
        if (vpQuote == null || adapter == null) {
            return;
        }
        Fragment fragment = adapter.getFragment(vpQuote.getCurrentItem());
        if (fragment instanceof RefreshUi) {
            ((RefreshUi) fragment).forceRefreshUi();
        }
    }

    @Override
    public void toTop() {
        if (vpQuote == null || adapter == null) {
            return;
        }
        Fragment fragment = adapter.getFragment(vpQuote.getCurrentItem());
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).toTop();
        }
    }

    @Override
    public String getTitle() {
        return BottomItem.QUOTE.getName();
    }

    /**
     * SORT items replace the sort and SELECT items the limit; the current coin list reloads with
     * them.
     */
    @Override
    public void onSortAction(SortItem item) {
        Fragment fragment = adapter == null ? null : adapter.getFragment(vpQuote.getCurrentItem());
        if (item.type == SortItemType.SORT) {
            sortItem = item;
            if (fragment instanceof QuoteFragment) {
                ((QuoteFragment) fragment).setCurrentSortItem(item);
            }
        }
        if (item.type == SortItemType.SELECT) {
            limitItem = item;
            if (fragment instanceof QuoteFragment) {
                ((QuoteFragment) fragment).setCurrentLimitItem(item);
            }
        }
    }

    /**
     * Resets the bar and the sort but keeps the limit.
     */
    @Override
    public void onClear() {
        if (sortLayout != null) {
            sortLayout.clear();
        }
        sortItem = null;
    }

    @Override
    public SortItem getParentSort() {
        return sortItem;
    }

    @Override
    public SortItem getParentLimit() {
        return limitItem;
    }

    /**
     * Hidden while another bottom tab is shown, so its pages stop polling.
     */
    @Override
    public boolean isParentHidden() {
        return isHidden();
    }

    @Override
    public void whenDestroy() {

    }
}
