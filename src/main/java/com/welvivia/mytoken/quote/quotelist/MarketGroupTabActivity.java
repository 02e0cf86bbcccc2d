/*
 * Hosts one quote category screen for a CoinGroup passed in the launching Intent. onCreate reads
 * the group, sets the toolbar title, configures the sort bar and shows or hides it, then picks one
 * content fragment and places it in fl_content. The sort bar reports choices through onSortAction,
 * which stores the last sort and limit items and forwards them when the content is a
 * QuoteFragment. That fragment reads them back through getParentSort and getParentLimit and can
 * reset the sort through onClear. A static field points at the instance between onCreate and
 * destroy.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.protocol.fragment.DeFiContainerFragment;
import com.welvivia.mytoken.protocol.fragment.L2ContainerFragment;
import com.welvivia.mytoken.quote.defi.DeFiNewFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.futures.FutureMainFragment;
import com.welvivia.mytoken.quote.hot.HotSearchContainerFragment;
import com.welvivia.mytoken.quote.market.MarketFragment;
import com.welvivia.mytoken.quote.monitor.MonitorFragment;
import com.welvivia.mytoken.quote.nft.NFTNewFragment;
import com.welvivia.mytoken.quote.option.OptionFragment;
import com.welvivia.mytoken.quote.optional.OptionalListFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateContainerFragment;
import com.welvivia.mytoken.quote.quotelist.exchange.ExchangeContainerFragment;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.ParentSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

/**
 * 従云顶部栏到 各个列表
 */


public class MarketGroupTabActivity extends BaseToolbarActivity
        implements ParentStatusListener, SortLayout.OnSortAction, ClearSort, ParentSort {
    SortLayout sortLayout;
    FrameLayout flContent;
    private CoinGroup coinGroup;

    /**
     * Set in onCreate and cleared in destroy, so it holds the most recently created instance;
     * destroy sets it to null without checking which instance it holds.
     */
    public static MarketGroupTabActivity gMarketGroupTabActivity;

    /**
     * A null context or group makes this a no-op. A context that is not an Activity, such as an
     * application context, has no task to start into, so it needs FLAG_ACTIVITY_NEW_TASK. The
     * group travels as a Parcelable under "coinGroup", the key onCreate reads.
     */
    public static void start(Context context, CoinGroup coinGroup) {
        if (context == null || coinGroup == null) {
            return;
        }
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, MarketGroupTabActivity.class);
        intent.putExtra("coinGroup", coinGroup);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_market_group_tab);
        // Must run after setContentView so the views exist; it fills sortLayout and flContent,
        // which the steps below use.
        ButterKnife.bind(this);
        gMarketGroupTabActivity = this;
        // coinGroup is used below without a null check, so this screen relies on start having put
        // a group in the Intent.
        coinGroup = getIntent().getParcelableExtra("coinGroup");
        if (getSupportActionBar() != null) {
            CharSequence pageTitle = getPageTitle();
            if (!TextUtils.isEmpty(pageTitle)) {
                getSupportActionBar().setTitle(pageTitle);
            }
        }
        sortLayout.setUpWithExchange(this);
        // The limit starts as the bar's default, so getParentLimit returns it until the user picks
        // another limit.
        limitItem = sortLayout.getDefaultLimitItem();
        //是自选交易所时，顶部栏增加 分组
        sortLayout.prossName(coinGroup.isSelfGroup());
        // This only sets visibility; the right-side setup below still runs when the bar is hidden.
        sortLayout.setVisibility(coinGroup.isOptionTab() || coinGroup.isL2Project() || coinGroup.isDeFiProject()
                || coinGroup.isAdGroup() || coinGroup.isMarket()
                || coinGroup.isPlate() || coinGroup.isCoinExchange() || coinGroup.isFutures() || 220 == coinGroup.smartGroupId
                || 210 == coinGroup.smartGroupId || 227 == coinGroup.smartGroupId
                || 320 == coinGroup.smartGroupId
                || coinGroup.isMarketValue()
                ? View.GONE : View.VISIBLE);
        //有币快讯不要右边的
        if (coinGroup.smartGroupId != 997 && coinGroup.smartGroupId != 999) {
            // Order matters here: ids 222 and 1 are tested before isSelfGroup, so a self group
            // with either id gets that setup instead of the self list; ids 997 and 999 skip this
            // setup entirely.
            if (coinGroup.smartGroupId == 222) {
                sortLayout.nftIntroduce();
            } else if (coinGroup.smartGroupId == 1) {
                sortLayout.prossMarketCap();
            }// 自选交易所
            else if (coinGroup.isSelfGroup()) {
                sortLayout.prossSelfList();
            }// 币种列表按时间排序
            else if (coinGroup.smartGroupId == 49) {
                sortLayout.setNewDate();
                sortLayout.setNewPrice();
            } else {
                sortLayout.nftIntroduce();
            }
        }
        // Kept in a field so onSortAction can forward sort changes to it. The fragment is shown at
        // once, so it is marked visible. commitAllowingStateLoss does not throw if the activity
        // state was already saved, but the change can then be lost on restore.
        fragment = newFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
        gMarketGroupTabActivity = null;
    }

    /**
     * Prefers img when it is non-empty and falls back to name; for example, an empty img with name
     * "DeFi" gives the title "DeFi".
     */
    public CharSequence getPageTitle() {
        if (TextUtils.isEmpty(coinGroup.img)) {
            return coinGroup.name;
        } else {
            return coinGroup.img;
        }
    }

    /**
     * Tests the group's predicates in order and the first match wins, so a group that is both a
     * self group and smartGroupId 227 gets OptionalListFragment. Only MarketFragment and the
     * fallback QuoteFragment get this activity as a status listener.
     */
    private Fragment newFragment() {
        BaseFragment fragment;
        if (coinGroup.isOptionTab()) {
            fragment = OptionFragment.getFragment();
        } else if (coinGroup.isL2Project()) {
            fragment = L2ContainerFragment.getFragment();
        } else if (coinGroup.isDeFiProject()) {
            fragment = DeFiContainerFragment.getFragment();
        } else if (coinGroup.isMonitor()) {
            fragment = MonitorFragment.getFragment();
        } else if (210 == coinGroup.smartGroupId) {
            fragment = new DeFiNewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("smartGroupId", coinGroup.getSmartGroupId());
            bundle.putString("id", coinGroup.id);
            bundle.putInt("group_type", coinGroup.type);
            fragment.setArguments(bundle);
        } else if (coinGroup.isSelfGroup()) {
            fragment = OptionalListFragment.getFragment(coinGroup);
        } else if (227 == coinGroup.smartGroupId) {
            fragment = new EthFragment();
        } else if (coinGroup.isMarketValue()) {
            fragment = new MarketCapTabFragment();
        } else if (coinGroup.isAdGroup() || coinGroup.isMarket() || coinGroup.isNFT() || coinGroup.isPlate() || coinGroup.isCoinExchange() || coinGroup.isFutures()) {
            if (coinGroup.isNFT()) {
                fragment = new NFTNewFragment();
            } else
                if (coinGroup.isPlate()) {
                    fragment = PlateContainerFragment.newInstance();
                } else
                    if (coinGroup.isMarket()) {
                        MarketFragment marketFragment = new MarketFragment();
                        marketFragment.setParentStatusListener(this);
                        fragment = marketFragment;
                    } else if (coinGroup.isCoinExchange()) {
                        fragment = ExchangeContainerFragment.newInstance(coinGroup.smartGroupId);
                    } else if (coinGroup.isFutures()) {
                        fragment = new FutureMainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMain", false);
                        fragment.setArguments(bundle);
                    } else
                        if (coinGroup.isHotSearch()) {
                            fragment = new HotSearchContainerFragment();
                        } else {
                            fragment = WebInfoFragment.newFragment(coinGroup.link, true);
                        }


        } else {
            // Fallback for every other group: QuoteFragment gets the group and this activity as
            // ClearSort, ParentSort and status listener, so it can read the stored sort and limit
            // and call onClear.
            QuoteFragment quoteFragment = new QuoteFragment();
            quoteFragment.setCurrentItem(coinGroup);
            quoteFragment.setClearSort(this);
            quoteFragment.setParentSort(this);
            quoteFragment.setParentStatusListener(this);
            fragment = quoteFragment;
        }
        return fragment;
    }

    private Fragment fragment;

    /**
     * A SORT item replaces the stored sort and a SELECT item replaces the limit. Either one is
     * pushed only when the content is a QuoteFragment; for other fragments only the stored value
     * changes. Other item types are ignored.
     */
    @Override
    public void onSortAction(SortItem sortItem) {
        if (sortItem.type == SortItemType.SORT) {
            this.sortItem = sortItem;
            if (fragment instanceof QuoteFragment) {
                ((QuoteFragment) fragment).setCurrentSortItem(sortItem);
            }
        }
        if (sortItem.type == SortItemType.SELECT) {
            limitItem = sortItem;
            if (fragment instanceof QuoteFragment) {
                ((QuoteFragment) fragment).setCurrentLimitItem(sortItem);
            }
        }
    }

    /**
     * Clears the bar's selection and the stored sort but keeps limitItem, so getParentLimit still
     * returns the last chosen limit.
     */
    @Override
    public void onClear() {
        if (sortLayout != null) {
            sortLayout.clear();
        }
        sortItem = null;
    }

    private SortItem sortItem;

    @Override
    public SortItem getParentSort() {
        return sortItem;
    }

    private SortItem limitItem;

    /**
     * Always reports the host as shown.
     */
    @Override
    public boolean isParentHidden() {
        return false;
    }

    @Override
    public SortItem getParentLimit() {
        return limitItem;
    }
}
