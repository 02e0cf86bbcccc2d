/*
 * Shows a ranked, paged list of futures exchanges with pull-to-refresh, a sort bar and a filter
 * dialog. requestData fetches a page through ExchangeListRequest. Its callback either replaces
 * exchangeIndex and rebuilds the adapter on a refresh, or appends to exchangeIndex.exchangList on
 * a load-more, and setAdapter wires the adapter's load-more hook back into requestData. Sort and
 * filter choices, paging flags and counters are shared fields that each refresh path resets before
 * requesting page 1. Flags and counters are saved to the state Bundle, while sort, filter and
 * loaded data go to the host activity's LocalData store under class-prefixed keys.
 */
package com.welvivia.mytoken.quote.futures;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Exchange;
import com.welvivia.mytoken.model.ExchangeFilterItem;
import com.welvivia.mytoken.model.ExchangeIndex;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.MarketBanner;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.exchange.ExchangeFilterFragment;
import com.welvivia.mytoken.quote.exchange.ExchangeListAdapter;
import com.welvivia.mytoken.quote.exchange.ExchangeListRequest;
import com.welvivia.mytoken.quote.exchange.ExchangeSortClick;
import com.welvivia.mytoken.quote.exchange.ExchangeSortLayout;
import com.welvivia.mytoken.quote.exchange.MyExchActivity;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemContent;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class FutureExchangeFragment extends BaseFragment implements ExchangeSortClick, ExchangeFilterFragment.OnFilterSelected {
    /**
     * Keys for the saved-state Bundle and, through getLocalKey, for the activity's LocalData
     * store.
     */
    private static final String TAG_DATA = "tagData";
    private static final String TAG_SORT = "tagSort";
    private static final String TAG_FILTER = "tagFilter";
    private static final String TAG_MORE = "tagMore";
    private static final String TAG_AddRisk = "tagAddRisk";
    private static final String TAG_FROM = "tagFrom";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_MAINHASMORE = "tagMainHasMore";
    private static final String TAG_RISKHASMORE = "tagRiskHasMore";
    private static final String TAG_RISKPAGE = "tagRiskPage";
    /**
     * Filled by the generated view binder after onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so they can only be used between those two calls.
     */
    TextView tvCount;
    RelativeLayout rlSelfExchange;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;
    ExchangeSortLayout exchangeSort;

    public ArrayList<MarketBanner> banners;
    private ExchangeFilterItem filterItem;
    private SortItem sortItem;
    /**
     * Result of the last successful refresh; its exchangList is the list the adapter shows, and
     * load-more pages are appended to it in place.
     */
    private ExchangeIndex exchangeIndex;
    /**
     * Lets onResume skip reloading on the first resume, since onActivityCreated already schedules
     * the initial load.
     */
    private boolean isFirst = true;
    private ExchangeListAdapter exchangeListAdapter;
    private ExchangeListRequest exchangeListRequest;
    private boolean addRisk = true;
    private boolean mainHasMore = true;
    private boolean riskHasMore = true;
    /**
     * Number of main pages loaded so far; a refresh sets it to 1 and each successful load-more
     * raises it, so the next page requested is currentPage + 1.
     */
    private int currentPage;
    private int riskPage = 1;
    /**
     * Raised on every refresh; load-more replies compare their captured value against it to drop
     * pages meant for a list that has since been replaced.
     */
    private int refreshGeneration;


    /**
     * Prefixes the key with the class's simple name, e.g. TAG_SORT becomes
     * "FutureExchangeFragment_tagSort", so entries from different fragment classes in the activity
     * store get distinct keys.
     */
    private String getLocalKey(String key) {
        return getClass().getSimpleName() + "_" + key;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public ArrayList<MarketBanner> getBanners() {
        return banners;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getBoolean returns false for a key that was never saved, e.g. TAG_MORE when no adapter
        // existed at save time, and getInt returns 0 for TAG_PAGE when no page had loaded.
        boolean hasMore = true;
        if (savedInstanceState != null) {
            hasMore = savedInstanceState.getBoolean(TAG_MORE);
            addRisk = savedInstanceState.getBoolean(TAG_AddRisk);
            currentPage = savedInstanceState.getInt(TAG_PAGE);
            riskHasMore = savedInstanceState.getBoolean(TAG_RISKHASMORE);
            mainHasMore = savedInstanceState.getBoolean(TAG_MAINHASMORE);
            riskPage = savedInstanceState.getInt(TAG_RISKPAGE);
            // The host activity must implement LocalData, or this cast throws ClassCastException;
            // the stored values are SoftReferences, so get() may return null if memory was
            // reclaimed, leaving the field null.
            LocalData localData = (LocalData) getActivity();
            SoftReference<Object> softReference = localData.getLocalData(getLocalKey(TAG_SORT));
            if (softReference != null) {
                sortItem = (SortItem) softReference.get();
            }
            softReference = localData.getLocalData(getLocalKey(TAG_FILTER));
            if (softReference != null) {
                filterItem = (ExchangeFilterItem) softReference.get();
            }
        }
        // With neither a restored sort nor a filter, the list starts sorted by exchange rank.
        if (filterItem == null && sortItem == null) {
            sortItem = new SortItem(SortItemType.SWITCH, SortItemContent.EXCH_RANK);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Returning true lets change animations reuse the same ViewHolder, so notifyDataSetChanged
        // updates rows in place instead of animating between two holders.
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        rvList.setItemAnimator(animator);
        // A pull-down resets both has-more flags and requests page 1 as a refresh.
        layoutRefresh.setOnRefreshListener(() -> {
            mainHasMore = true;
            riskHasMore = true;
            addRisk = true;
            requestData(true, false);
        });
        rlSelfExchange.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                MyExchActivity.toMyExch(getActivity(), ResourceUtils.getResString(R.string.watch_list));
            }
        });
        // onResume repeats the listener registration and the hiding of the sort bar's filter entry
        // on every resume.
        exchangeSort.setSortClick(this);
        exchangeSort.setUpData(sortItem, filterItem);
        exchangeSort.setFilterGone();
        rlSelfExchange.setVisibility(View.GONE);
        // exchangeIndex is not read back from the store here, so on a fresh instance it is null
        // and the delayed first load runs; the other branch applies when the fragment instance
        // kept its data while its view was rebuilt.
        if (exchangeIndex != null) {
            setAdapter();
            if (exchangeListAdapter != null)
                exchangeListAdapter.setHasMore(hasMore);
        } else {
            // The first load is posted 200 ms later; the null check covers the view having been
            // unbound in the meantime, and the spinner shown here is turned off by the request
            // callback.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                mainHasMore = true;
                riskHasMore = true;
                addRisk = true;
                requestData(true, false);
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        exchangeSort.setSortClick(this);
        exchangeSort.setFilterGone();
        // Reloads page 1 on each resume after the first, so the list is refreshed when the user
        // returns to the screen.
        if (!isFirst) {
            mainHasMore = true;
            riskHasMore = true;
            addRisk = true;
            requestData(true, false);
        }
        isFirst = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TAG_AddRisk, addRisk);
        outState.putBoolean(TAG_RISKHASMORE, riskHasMore);
        outState.putBoolean(TAG_MAINHASMORE, mainHasMore);
        outState.putInt(TAG_RISKPAGE, riskPage);
        if (exchangeListAdapter != null) {
            outState.putBoolean(TAG_MORE, exchangeListAdapter.isHasMore());
        }
        // currentPage is saved only once a page has loaded, so a restore before that reads 0.
        if (currentPage > 0) {
            outState.putInt(TAG_PAGE, currentPage);
        }
        // Objects are handed to the activity's store wrapped in SoftReferences instead of going
        // into the Bundle.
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
     * Requests one page: a refresh or a self-exchange update asks for page 1, a load-more asks for
     * page currentPage + 1. A refresh bumps refreshGeneration first, and the captured generation
     * lets the callback discard a load-more reply that arrives after a newer refresh. A
     * self-exchange update with loaded data only copies selfExchCount; a refresh replaces
     * exchangeIndex and resets both page counters to 1; a load-more appends items and advances
     * currentPage.
     */
    private void requestData(boolean refresh, boolean isSelfExchUpdate) {
        if (refresh) refreshGeneration++;
        final int generation = refreshGeneration;
        exchangeListRequest = new ExchangeListRequest(new DataCallback<Result<ExchangeIndex>>() {
            @Override
            public void onSuccess(Result<ExchangeIndex> result) {
                // Drops the reply if the fragment is detached or its views have been unbound.
                if (isDetached() || layoutRefresh == null) return;
                // A page reply that predates a newer refresh belongs to the old list.
                if (!refresh && !isSelfExchUpdate && generation != refreshGeneration) return;
                layoutRefresh.setRefreshing(false);
                // On a failed result the adapter's loading state is ended and the error message is
                // shown, leaving the list unchanged.
                if (!result.isSuccess(true)) {
                    if (exchangeListAdapter != null) {
                        exchangeListAdapter.completeLoading();
                    }
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                if (isSelfExchUpdate && exchangeIndex != null) {
                    exchangeIndex.selfExchCount = result.data.selfExchCount;
                    checkOthers();
                } else {
                    ArrayList<Exchange> exchangList = result.data.exchangList;
                    if (refresh) {    //下拉刷新
                        exchangeIndex = result.data;
                        setAdapter();
                        currentPage = 1;
                        riskPage = 1;
                    } else {//上拉加载更多
                        // Load-more replies rely on an adapter that already exists, since
                        // requestData(false, false) is only called from the adapter's load-more
                        // hook; currentPage advances even when the page comes back empty.
                        exchangeListAdapter.completeLoading();
                        currentPage++;
                        if (exchangList != null && exchangList.size() > 0) {
                            exchangeIndex.exchangList.addAll(exchangList);
                            exchangeListAdapter.notifyDataSetChanged();
                        }
                    }
                    // A page with fewer than 20 items ends paging: a reply of 12 items sets
                    // hasMore to false, while a reply of 20 keeps it true. A null list leaves the
                    // flag as it was.
                    if (exchangeListAdapter != null && exchangList != null) {
                        //判断是否有更多
                        exchangeListAdapter.setHasMore(exchangList.size() >= 20);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On a transport error only the spinner and the adapter's loading state are reset;
                // currentPage and the list stay as they were, so the same page can be requested
                // again.
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.completeLoading();
                }
            }
        });
        // E.g. after two loaded pages (currentPage 2) a load-more asks for page 3, while a refresh
        // always asks for page 1 with the current sort.
        exchangeListRequest.setFutureParams(!refresh && !isSelfExchUpdate ? currentPage + 1 : 1, sortItem);
        exchangeListRequest.doRequest(null);
    }


    /**
     * Fetches page riskPage of a separate risk list and appends it to the same exchangList; a page
     * of under 20 items clears riskHasMore.
     */
    private void loadRiskExchanges() {
        ExchangeListRequest request = new ExchangeListRequest(new DataCallback<Result<ExchangeIndex>>() {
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
        request.setFutureRiskParams(String.valueOf(riskPage));
        request.doRequest(null);
    }

    /**
     * Builds a new adapter over exchangeIndex.exchangList itself, so later addAll calls on that
     * list appear after notifyDataSetChanged. Does nothing when there is no data yet, and its
     * load-more hook requests the next page only while mainHasMore is true.
     */
    private void setAdapter() {
        if (exchangeIndex == null || exchangeIndex.exchangList == null) return;
        exchangeListAdapter = new ExchangeListAdapter(getContext(), exchangeIndex.exchangList, exchangeIndex.exchPvLogo,1,"future");
        rvList.setAdapter(exchangeListAdapter);
        exchangeListAdapter.setLoadMoreInterface(() -> {
            if (mainHasMore) {
                requestData(false, false);
            }
        });
        // The initial has-more value uses the same 20-item rule as the page callbacks.
        exchangeListAdapter.setHasMore(exchangeIndex.exchangList.size() >= 20);
        checkOthers();
    }




    private void checkOthers() {
        if (exchangeIndex == null) return;
        // Shows selfExchCount followed by the localized count suffix; runs after both full
        // refreshes and count-only updates.
        tvCount.setText(String.valueOf(exchangeIndex.selfExchCount) + ResourceUtils.getResString(R.string.count));
    }

    @Override
    public void whenDestroy() {
        if (exchangeListAdapter == null) {
            exchangeListAdapter = null;
        }
        // Cancels only the most recent main-list request, since each requestData call overwrites
        // exchangeListRequest.
        if (exchangeListRequest != null) {
            exchangeListRequest.cancelRequest();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the async callbacks check layoutRefresh for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFaqClick() {
        if (exchangeIndex != null) {
            // Opens the FAQ link from the last loaded data through the schema handler; does
            // nothing before the first successful load.
            SchemaUtils.processSchemaMsg(getContext(), exchangeIndex.faqLink, ResourceUtils.getResString(R.string.exch_rank_rules_title));
        }
    }

    @Override
    public void onCallBack() {
        exchangeSort.initStartStyle();
    }

    @Override
    public void onSortItemClick(SortItem sortItem) {
        // The new sort replaces the old one, updates the bar, and page 1 is reloaded with the
        // spinner shown.
        this.sortItem = sortItem;
        exchangeSort.setUpData(sortItem, filterItem);
        layoutRefresh.setRefreshing(true);
        mainHasMore = true;
        riskHasMore = true;
        addRisk = true;
        requestData(true, false);
    }

    @Override
    public void onFilterClick() {
        // Needs loaded data, because the dialog's groups come from exchangeIndex.filterGroupList.
        if (exchangeIndex == null) return;
        ExchangeFilterFragment fragment = new ExchangeFilterFragment();
        fragment.setArguments(filterItem, exchangeIndex.filterGroupList);
        fragment.setOnFilterSelected(this);
        fragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onFilterSelected(ExchangeFilterItem item) {
        // Re-selecting the current filter with the same type and value is ignored and triggers no
        // reload; otherwise the filter is stored and page 1 is reloaded.
        if (filterItem != null && TextUtils.equals(item.type, filterItem.type) && TextUtils.equals(item.value, filterItem.value))
            return;
        filterItem = item;
        exchangeSort.setUpData(sortItem, filterItem);
        layoutRefresh.setRefreshing(true);
        mainHasMore = true;
        riskHasMore = true;
        addRisk = true;
        requestData(true, false);
    }
}
