/*
 * Shows a paged list of exchanges followed by a paged list of high-risk exchanges, with a sort and
 * filter header, pull-to-refresh and a watch-list container that can take the list's place.
 * requestData drives the main list: a refresh replaces the shared ExchangeIndex and rebuilds the
 * adapter, and a page request appends to that index's list. A reply with fewer than 20 items ends
 * the main list, appends a marker item and hands paging to loadRiskExchanges. Sort, filter and
 * currency changes restart from page 1 after resetting both has-more flags. On recreation, flags
 * and page numbers go to the Bundle, while sort, filter and data are parked as soft references in
 * the host activity, which must implement LocalData.
 */
package com.welvivia.mytoken.quote.exchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Exchange;
import com.welvivia.mytoken.model.ExchangeFilterItem;
import com.welvivia.mytoken.model.ExchangeIndex;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.MarketBanner;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.quotelist.exchange.ExchangeContainerFragment;
import com.welvivia.mytoken.quote.worldquote.exch.MyExchFragment;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemContent;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ExchangeFragment extends BaseFragment implements
        ExchangeSortClick,
        ExchangeFilterFragment.OnFilterSelected {
    /**
     * These tags are Bundle keys for primitives and, once prefixed by getLocalKey, LocalData keys
     * for the sort, filter and data objects.
     */
    private static final String TAG_SORT = "tagSort";
    private static final String TAG_FILTER = "tagFilter";
    private static final String TAG_DATA = "tagData";
    private static final String TAG_MORE = "tagMore";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_MAIN_MORE = "tagMainMore";
    private static final String TAG_RISK_MORE = "tagRiskMore";
    private static final String TAG_RISK_PAGE = "tagRiskPage";
    TextView tvCount;
    RelativeLayout rlSelfExchange;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;
    ExchangeSortLayout exchangeSort;
    FrameLayout flCollection;

    /**
     * data
     */
    private int currentPage;
    /**
     * exchangList here is the same list the adapter shows, so a page appears once it is appended
     * here and the adapter is notified.
     */
    private ExchangeIndex exchangeIndex;
    public ArrayList<MarketBanner> banners;
    private ExchangeListAdapter exchangeListAdapter;
    private SortItem sortItem;
    private ExchangeFilterItem filterItem;
    /**
     * Lets onResume skip the watch-count refresh on the first resume, when onActivityCreated
     * already schedules a full load.
     */
    private boolean isFirst = true;
    private LegalCurrency resumeCurrency;
    /**
     * Id of the currency the data was last requested in. onResume compares it with the current
     * setting.
     */
    private String cueerncyId;
    /**
     * api request
     */
    private ExchangeListRequest exchangeListRequest;

    /**
     * Paging serves the main list first. Once mainHasMore is false, load-more goes to the
     * high-risk list until riskHasMore is false too.
     */
    private boolean mainHasMore = true;
    private boolean riskHasMore = true;
    private int riskPage = 1;
    /**
     * Bumped by each full refresh, so page replies started before the refresh can be recognised as
     * stale.
     */
    private int refreshGeneration;

    /**
     * Scopes a key to the runtime class, so TAG_SORT becomes "ExchangeFragment_tagSort" and
     * subclasses sharing the activity store get their own entries.
     */
    private String getLocalKey(String key) {
        return this.getClass().getSimpleName() + "_" + key;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The watch-list fragment lives in fl_collection. onCallBack and onCollectionBack switch
        // between it and the list.
        MyExchFragment collectionFragment = new MyExchFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_collection, collectionFragment)
                .commit();
    }

    public ArrayList<MarketBanner> getBanners() {
        return banners;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LegalCurrency selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null) cueerncyId = selectCurrency.id;
        boolean hasMore = true;
        // LocalData returns soft references that may have been cleared, leaving these fields null.
        // A null exchangeIndex then triggers a fresh load below, as on a first start.
        if (savedInstanceState != null) {
            // TAG_MORE is saved only when an adapter existed, so otherwise this reads false. It is
            // applied only if restored data rebuilds an adapter.
            hasMore = savedInstanceState.getBoolean(TAG_MORE);
            currentPage = savedInstanceState.getInt(TAG_PAGE);
            mainHasMore = savedInstanceState.getBoolean(TAG_MAIN_MORE, true);
            riskHasMore = savedInstanceState.getBoolean(TAG_RISK_MORE, true);
            riskPage = savedInstanceState.getInt(TAG_RISK_PAGE, 1);
            LocalData localData = (LocalData) getActivity();
            SoftReference<Object> sortItemSR = localData.getLocalData(getLocalKey(TAG_SORT));
            if (sortItemSR != null) {
                sortItem = (SortItem) sortItemSR.get();
            }
            SoftReference<Object> filterItemSR = localData.getLocalData(getLocalKey(TAG_FILTER));
            if (filterItemSR != null) {
                filterItem = (ExchangeFilterItem) filterItemSR.get();
            }
            SoftReference<Object> exchangeIndexSR = localData.getLocalData(getLocalKey(TAG_DATA));
            if (exchangeIndexSR != null) {
                exchangeIndex = (ExchangeIndex) exchangeIndexSR.get();
                if (exchangeIndex != null) {
                    banners = exchangeIndex.exchangeBanner;
                }
            }
        }
        // With no restored sort or filter, the list defaults to exchange-rank sorting.
        if (filterItem == null && sortItem == null) {
            sortItem = new SortItem(SortItemType.SWITCH, SortItemContent.EXCH_RANK);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Returning true lets change animations reuse the existing holder in place, instead of
        // creating a second holder to cross-fade with.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        rvList.setItemAnimator(itemAnimator);
        layoutRefresh.setOnRefreshListener(() -> {
            mainHasMore = true;
            riskHasMore = true;
            requestData(true, false);
        });
        rlSelfExchange.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                MyExchActivity.toMyExch(getActivity(), ResourceUtils.getResString(R.string.watch_list));
            }
        });
        exchangeSort.setSortClick(this);
        exchangeSort.setUpData(sortItem, filterItem);
        // The collect and filter icons are hidden whenever an outer filter listener exists, so
        // setOnFilterSelectedListener must be called before this point to have an effect.
        exchangeSort.hideCollectAndFilterIcon(filterSelectedListener != null);
        if (exchangeIndex == null) {
            // The view may be unbound before the delay runs, hence the null check. Both flags are
            // reset so paging starts on the main list.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                mainHasMore = true;
                riskHasMore = true;
                requestData(true, false);
            }, 200);
        } else {
            setAdapter();
            if (exchangeListAdapter != null) {
                exchangeListAdapter.setHasMore(hasMore);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        exchangeSort.setSortClick(this);
        resumeCurrency = SettingHelper.getSelectCurrency();
        // A changed display currency forces a full reload. The new id is stored only after the
        // request starts.
        if (resumeCurrency != null && !resumeCurrency.id.equals(cueerncyId)) {
            requestData(true, false);
            cueerncyId = resumeCurrency.id;
        }
        // On each resume after the first, a collection-only request refreshes the watch-list
        // count.
        if (!isFirst) {
            requestData(true, true);
        }
        isFirst = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (exchangeListAdapter != null) {
            outState.putBoolean(TAG_MORE, exchangeListAdapter.isHasMore());
        }
        outState.putBoolean(TAG_MAIN_MORE, mainHasMore);
        outState.putBoolean(TAG_RISK_MORE, riskHasMore);
        outState.putInt(TAG_RISK_PAGE, riskPage);
        // TAG_PAGE is written only after a load, so restoring before any load reads the default 0.
        if (currentPage > 0) {
            outState.putInt(TAG_PAGE, currentPage);
        }
        // Large objects go to the activity's LocalData, not the Bundle.
        LocalData localData = (LocalData) getActivity();
        if (filterItem != null) {
            localData.saveToLocal(getLocalKey(TAG_FILTER), new SoftReference<>(filterItem));
        }
        if (sortItem != null) {
            localData.saveToLocal(getLocalKey(TAG_SORT), new SoftReference<>(sortItem));
        }
        if (exchangeIndex != null) {
            localData.saveToLocal(getLocalKey(TAG_DATA), new SoftReference<>(exchangeIndex));
        }
    }

    /**
     * isRefresh reloads page 1 and replaces the data. isRefreshCollection also asks for page 1 but
     * takes only the watch count from the reply. With both false, the next page is loaded and
     * appended.
     */
    private void requestData(boolean isRefresh, boolean isRefreshCollection) {
        // Collection refreshes don't bump the generation, because they never replace the list.
        if (isRefresh && !isRefreshCollection) refreshGeneration++;
        // Say a load-more captures generation 3 and the user pulls to refresh before it returns:
        // the generation becomes 4 and the page reply is dropped, so no old-list items land in the
        // new list. Refresh replies are not filtered this way.
        final int generation = refreshGeneration;
        exchangeListRequest = new ExchangeListRequest(new DataCallback<Result<ExchangeIndex>>() {
            @Override
            public void onSuccess(Result<ExchangeIndex> result) {
                if (isDetached() || layoutRefresh == null) return;
                // A page reply that predates a newer refresh belongs to the old list.
                if (!isRefresh && !isRefreshCollection && generation != refreshGeneration) return;
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    if (exchangeListAdapter != null) {
                        exchangeListAdapter.completeLoading();
                    }
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // If nothing is loaded yet, a collection reply falls through. Because onResume
                // also passes isRefresh, it is then used as a full first page.
                if (isRefreshCollection && exchangeIndex != null) {
                    exchangeIndex.selfExchCount = result.data.selfExchCount;
                    checkOthers();
                    return;
                }
                ArrayList<Exchange> exchangeList = result.data.exchangList;
                // A refresh swaps in the whole reply, rebuilds the adapter and restarts both page
                // counters at 1.
                if (isRefresh) {
                    exchangeIndex = result.data;
                    setAdapter();
                    currentPage = 1;
                    riskPage = 1;
                } else {
                    exchangeListAdapter.completeLoading();
                    // The page number advances even when the reply is empty.
                    currentPage++;
                    if (exchangeList != null && exchangeList.size() > 0) {
                        int initSize = exchangeIndex.exchangList.size();
                        int loadMoreSize = exchangeList.size();
                        exchangeIndex.exchangList.addAll(exchangeList);
                        exchangeListAdapter.notifyDataSetChanged();
                    }
                }
                if (exchangeListAdapter != null && exchangeList != null) {
                    // 20 is the page size, and a full page keeps the load-more footer on. A
                    // 12-item reply turns the footer off, ends the main list, appends the marker
                    // and requests high-risk page riskPage at once.
                    exchangeListAdapter.setHasMore(exchangeList.size() >= 20);
                    if (exchangeList.size() < 20) {
                        mainHasMore = false;
                        // placeholder item that separates the high-risk exchanges
                        Exchange exchange = new Exchange();
                        exchange.id = -999;
                        exchangeIndex.exchangList.add(exchange);
                        loadRiskExchanges();
                    }
                }
                // Banners from any successful reply are kept here and passed to the parent when it
                // is an ExchangeContainerFragment.
                if (result.data != null && result.data.exchangeBanner != null) {
                    banners = result.data.exchangeBanner;
                    if (getParentFragment() instanceof ExchangeContainerFragment) {
                        ((ExchangeContainerFragment) getParentFragment()).setBanners(banners);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the spinner and the loading footer. The data and page counters
                // stay as they were, so the next load-more asks for the same page again.
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.completeLoading();
                }
            }
        });
        // After two main pages currentPage is 2, so a load-more asks for page 3. getArguments must
        // be non-null, and a missing smart_group_id reads as 0.
        exchangeListRequest.setParams(isRefresh || isRefreshCollection ? 1 : currentPage + 1,
                sortItem, filterItem, getArguments().getInt("smart_group_id"));
        exchangeListRequest.doRequest(null);
    }

    /**
     * Appends a page of high-risk exchanges after the marker item and advances riskPage on
     * success. A reply shorter than 20 items ends all paging.
     */
    private void loadRiskExchanges() {
        HighRiskCenterListRequest highRiskCenterListRequest = new HighRiskCenterListRequest(new DataCallback<Result<ExchangeIndex>>() {
            @Override
            public void onSuccess(Result<ExchangeIndex> result) {
                if (result.isSuccess()) {
                    riskPage++;
                    exchangeIndex.exchangList.addAll(result.data.exchangList);
                    exchangeListAdapter.notifyDataSetChanged();
                    if (exchangeListAdapter != null) {
                        exchangeListAdapter.completeLoading();
                    }
                    if (exchangeListAdapter != null) {
                        exchangeListAdapter.setHasMore(result.data.exchangList.size() >= 20);
                        if (result.data.exchangList.size() < 20) {
                            riskHasMore = false;
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // This request sends only the page, as a string, with no sort, filter or group.
        highRiskCenterListRequest.setParams(String.valueOf(riskPage));
        highRiskCenterListRequest.doRequest(null);
    }

    /**
     * Builds a new adapter over the live exchangList, so later appends need only a notify. Does
     * nothing when there is no data.
     */
    private void setAdapter() {
        if (exchangeIndex != null && exchangeIndex.exchangList != null) {
            exchangeListAdapter = new ExchangeListAdapter(getContext(), exchangeIndex.exchangList, exchangeIndex.exchPvLogo, 0, "");
            rvList.setAdapter(exchangeListAdapter);
            // Load-more serves the main list first, then the high-risk list, and does nothing once
            // both flags are false.
            exchangeListAdapter.setLoadMoreInterface(() -> {
                if (mainHasMore) {
                    requestData(false, false);
                } else if (riskHasMore) {
                    loadRiskExchanges();
                }
            });
            // The initial footer state follows the same 20-item page rule as replies.
            exchangeListAdapter.setHasMore(exchangeIndex.exchangList.size() >= 20);
            checkOthers();
        }
    }

    private void checkOthers() {
        if (exchangeIndex == null) return;
        // Shows the watch-list count followed by a localized suffix.
        tvCount.setText(String.valueOf(exchangeIndex.selfExchCount) + ResourceUtils.getResString(R.string.count));
    }

    @Override
    public void whenDestroy() {
        if (exchangeListAdapter == null) exchangeListAdapter = null;
        // Cancels the most recently started main-list request.
        if (exchangeListRequest != null) exchangeListRequest.cancelRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onFaqClick() {
        if (exchangeIndex != null) {
            SchemaUtils.processSchemaMsg(getContext(), exchangeIndex.faqLink, ResourceUtils.getResString(R.string.exch_rank_rules_title));
        }
    }

    @Override
    public void onCallBack() {
        // ExchangeSortLayout.isCheck is static, so every instance reads the same flag. True shows
        // the list; false shows the watch-list container.
        if (ExchangeSortLayout.isCheck && layoutRefresh != null && flCollection != null) {
            layoutRefresh.setVisibility(View.VISIBLE);
            flCollection.setVisibility(View.GONE);
        } else if (layoutRefresh != null && flCollection != null) {
            layoutRefresh.setVisibility(View.GONE);
            flCollection.setVisibility(View.VISIBLE);
        }
        exchangeSort.initStartStyle();
    }

    @Override
    public void onSortItemClick(SortItem sortItem) {
        // A new sort keeps the current filter and reloads from page 1.
        this.sortItem = sortItem;
        exchangeSort.setUpData(sortItem, filterItem);
        layoutRefresh.setRefreshing(true);
        mainHasMore = true;
        riskHasMore = true;
        requestData(true, false);
    }

    @Override
    public void onFilterClick() {
        if (exchangeIndex == null) return;
        ExchangeFilterFragment fragment = new ExchangeFilterFragment();
        fragment.setArguments(filterItem, exchangeIndex.filterGroupList);
        fragment.setOnFilterSelected(this);
        fragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onFilterSelected(ExchangeFilterItem filterItem) {
        // 筛选条件未改变
        if (this.filterItem != null
                && TextUtils.equals(filterItem.type, this.filterItem.type)
                && TextUtils.equals(filterItem.value, this.filterItem.value)) {
            return;
        }
        // A changed filter reloads from page 1 and is then passed to the outer listener, if one is
        // set.
        this.filterItem = filterItem;
        exchangeSort.setUpData(sortItem, filterItem);
        layoutRefresh.setRefreshing(true);
        mainHasMore = true;
        riskHasMore = true;
        requestData(true, false);
        if (filterSelectedListener != null) {
            filterSelectedListener.onFilterSelected(filterItem);
        }
    }

    /**
     * Besides receiving filter changes, this listener's presence hides the collect and filter
     * icons in onActivityCreated.
     */
    ExchangeFilterFragment.OnFilterSelected filterSelectedListener;

    public void setOnFilterSelectedListener(ExchangeFilterFragment.OnFilterSelected onFilterSelectedListener) {
        this.filterSelectedListener = onFilterSelectedListener;
    }

    OnCollectPageBackListener collectPageBackListener;

    /**
     * Returns from the watch-list container to the list and tells the outer listener. Nothing
     * happens while the views are unbound.
     */
    public void onCollectionBack() {
        if (layoutRefresh != null && flCollection != null) {
            exchangeSort.initStartStyle();
            layoutRefresh.setVisibility(View.VISIBLE);
            flCollection.setVisibility(View.GONE);
            if (collectPageBackListener != null) {
                collectPageBackListener.onCollectPageBack();
            }
        }
    }

    public interface OnCollectPageBackListener {
        void onCollectPageBack();
    }

    public void setOnCollectPageBackListener(OnCollectPageBackListener listener) {
        this.collectPageBackListener = listener;
    }
}
