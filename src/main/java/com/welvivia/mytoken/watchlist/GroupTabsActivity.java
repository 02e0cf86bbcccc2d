/*
 * Shows the user's watchlist groups as scrollable tabs, one GroupCoinFragment per group through
 * GroupTabsAdapter, starting on the group passed in the intent. onCreate builds the tabs from the
 * locally held group list; then GroupListRequest fetches the server's list and either builds the
 * tabs or refreshes them in place when the content differs. onResume rebuilds from the local list
 * whenever CoinGroupList reports a change. preSelectGroup, updated by the page listener, keeps the
 * user's last selected tab across such rebuilds. The edit button opens group management.
 */
package com.welvivia.mytoken.watchlist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.group.GroupListRequest;
import com.welvivia.mytoken.quote.group.GroupsManageActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;

import java.util.ArrayList;

public class GroupTabsActivity extends BaseToolbarActivity {
    TabLayout tabGroup;
    FrameLayout layoutEdit;
    ViewPager vpGroups;
    public static final String TAG_GROUP = "coinGroup";
    private CoinGroup coinGroup;
    /**
     * The last page the user selected; when set, it takes priority over coinGroup in choosing the
     * tab after a rebuild.
     */
    private CoinGroup preSelectGroup;
    private GroupTabsAdapter tabsAdapter;
    private GroupListRequest groupListRequest;
    private ArrayList<CoinGroup> coinGroupList;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static void toGroupTabs(Context context, CoinGroup coinGroup, ArrayList<Coin> coinList) {
        // With no coins to show, the search-and-add screen opens instead of the tabs.
        if (coinList == null || coinList.size() == 0) {
            SearchAddActivity.toSearch(context, coinGroup);
        } else {
            Intent intent = new Intent(context, GroupTabsActivity.class);
            if (coinGroup != null) {
                intent.putExtra(TAG_GROUP, coinGroup);
            }
            context.startActivity(intent);
        }
    }

    public static void toGroupTabs(Context context, CoinGroup coinGroup) {
        Intent intent = new Intent(context, GroupTabsActivity.class);
        if (coinGroup != null) {
            intent.putExtra(TAG_GROUP, coinGroup);
        }
        // Starting an activity from a context that is not an activity requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_coin);
        ButterKnife.bind(this);
        // This is null when the intent carries no group, and setUpTabs then stays on the first
        // tab.
        coinGroup = getIntent().getParcelableExtra(TAG_GROUP);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.group_manager_btn));
        coinGroupList = CoinGroupList.getMyGroupList();
        setUpTabs();
        initListener();
        loadData();
    }

    private void initListener() {
        layoutEdit.setOnClickListener((View.OnClickListener) view -> GroupsManageActivity.toEditGroup(GroupTabsActivity.this));
    }

    private void setUpTabs() {
        // With no groups the pager is emptied and tabsAdapter is nulled, which tells loadData's
        // callback to build the tabs from scratch.
        if (coinGroupList == null || coinGroupList.size() == 0) {
            tabsAdapter = null;
            vpGroups.setAdapter(null);
            return;
        }
        tabsAdapter = new GroupTabsAdapter(getSupportFragmentManager(), coinGroupList);
        vpGroups.setAdapter(tabsAdapter);
        tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabGroup.setupWithViewPager(vpGroups);
        // Without a starting group no page listener is installed, so preSelectGroup is never
        // recorded.
        if (coinGroup == null) {
            return;
        }
        // Removing the old listener keeps rebuilds from stacking listeners on the pager.
        if (pageChangeListener != null) {
            vpGroups.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                preSelectGroup = coinGroupList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpGroups.addOnPageChangeListener(pageChangeListener);
        int index = 0;
        // Ids are compared with TextUtils.equals, which accepts nulls. For example, groups with
        // ids 5, 8 and 12 and a wanted id of 12 give index 2, while no match leaves index 0.
        for (int i = 0; i < coinGroupList.size(); i++) {
            CoinGroup group = coinGroupList.get(i);
            if (preSelectGroup != null) {
                if (TextUtils.equals(group.id, preSelectGroup.id)) {
                    index = i;
                    break;
                }
            } else {
                if (TextUtils.equals(group.id, coinGroup.id)) {
                    index = i;
                    break;
                }
            }
        }
        if (index != 0) {
            vpGroups.setCurrentItem(index);
        }
    }

    private void loadData() {
        groupListRequest = new GroupListRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                ArrayList<CoinGroup> newGroupList = result.data.coinGroupList;
                if (newGroupList == null || newGroupList.size() == 0) return;
                // With no adapter or no list, the tabs were never built, so the fetched list
                // becomes the list.
                if (tabsAdapter == null || coinGroupList == null) {
                    coinGroupList = newGroupList;
                    setUpTabs();
                } else {
                    // The contents change in place because tabsAdapter holds this same list
                    // object. notifyDataSetChanged then recreates every page, since the adapter
                    // returns POSITION_NONE.
                    if (!CoinGroupList.getSelfCompareStr(coinGroupList).equals(CoinGroupList.getSelfCompareStr(newGroupList))) {
                        coinGroupList.clear();
                        coinGroupList.addAll(newGroupList);
                        tabsAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Errors are ignored, and the locally built tabs stay as they are.
            @Override
            public void onError(int code, String msg) {

            }
        });
        groupListRequest.doRequest(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rebuild makes a new adapter and reselects preSelectGroup, or coinGroup if no page
        // has been selected yet.
        if (CoinGroupList.checkChange()) {
            coinGroupList = CoinGroupList.getMyGroupList();
            setUpTabs();
        }
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
        if (groupListRequest != null) {
            groupListRequest.cancelRequest();
        }
    }
}
