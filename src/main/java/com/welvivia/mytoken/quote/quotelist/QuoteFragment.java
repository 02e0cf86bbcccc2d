/*
 * Shows one coin group (currentItem) as a paged, sortable RecyclerView list and keeps its prices
 * current. requestQuoteList builds a CurrencyListRequest from the page, sort and limit. Its
 * callback merges the page into coinArrayList and either builds a new RvCoinListAdapter or
 * notifies the existing one. The adapter in turn calls back onLoadMore, autoRefresh and the
 * item-click and menu actions. Self groups get live ticks over the socket (subscribeTicker), which
 * patch rows and post their index to RefreshUIHandler; other groups poll the visible rows through
 * CoinUpdateRequest. setCurrentItem, and optionally setUpSort, must run before the view is
 * created, since many paths dereference currentItem unchecked.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.network.ErrorCode;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.socket.StringEventCallBack;
import com.welvivia.mytoken.base.socket.StringEventManger;
import com.welvivia.mytoken.base.socket.StringSocketRequest;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.MyCoinHelper;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.main.RateConfigViewModel;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UtcModel;
import com.welvivia.mytoken.model.quote.AppWsConfigBean;
import com.welvivia.mytoken.model.quote.RecommendBean;
import com.welvivia.mytoken.model.quote.RecommendList;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.menu.ContextMenu;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeMainActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.ParentSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.welvivia.mytoken.watchlist.GroupCoinSyncRequest;
import com.welvivia.mytoken.watchlist.GroupTabsActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves several callback roles at once: list clicks, load-more and auto-refresh for the adapter,
 * context-menu actions, socket status, and, after setUpSort, its own ClearSort, ParentSort and
 * sort-bar listener.
 */
public class QuoteFragment extends BaseFragment implements
        ContextMenu.OnAction,
        LoadMoreInterface,
        RvCoinListAdapter.OnItemClick, RefreshUi, SocketStatusListener, AutoRefreshInterface, ClearSort, ParentSort,
        SortLayout.OnSortAction {

    /**
     * Suffix of the key under which the coin list is parked in the host activity's LocalData store
     * instead of the Bundle; the full key comes from getLocalKey.
     */
    private static final String TAG_DATA_LIST = "tagDataList";
    private static final String TAG_SORT_CURRENT = "tagSortCurrent";
    private static final String TAG_SORT_LIMIT = "tagsSortCurrent";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_MORE = "tagMore";
    private static final String TAG_TYPE = "tagGroupType";
    private static final String TAG_BANNERS = "tagBanner";

    /**
     * These three views are filled by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView, so callbacks that can arrive later check them for null.
     */
    SortLayout quote_sort_layout;
    RecyclerView lvList;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Rows the adapter displays; every in-place edit here (top, unStar, tick updates) is followed
     * by a notify call on coinListAdapter so the screen matches.
     */
    private ArrayList<Coin> coinArrayList;
    /**
     * Holds a short first page for smartGroupId 505 or 288 until the follow-up page arrives; it is
     * then put in front of that page's items.
     */
    private ArrayList<Coin> tempCoinArrayList = new ArrayList<>();
    /**
     * Reused buffer of the coins in the visible row range, sent by autoRefresh.
     */
    private ArrayList<Coin> refreshList;

    private RvCoinListAdapter coinListAdapter;

    /**
     * Last page number merged in; a load-more requests currentPage + 1, and a refresh response
     * resets it to 1.
     */
    private int currentPage;
    /**
     * Sort and top-limit sent with each list request; when parentSort is set, requestQuoteList
     * overwrites both from it before every request.
     */
    private SortItem currentSortItem;
    private SortItem currentLimitItem;
    private CoinGroup currentItem;
    private boolean isShowMarketCap;

    /**
     * Passed as the last argument of the list request. It is set once a sorted group returns a
     * short page, which starts a second pass from page 1; every refresh clears it.
     */
    private boolean isLoadFirst = false;
    /**
     * Asks the next non-empty page to be preceded by a placeholder row; only groups with
     * smartGroupId 1 get one.
     */
    private boolean isAdd = false;
    /**
     * Set by setUpSort; onActivityCreated then shows this fragment's own sort bar and makes the
     * fragment its own ClearSort and ParentSort.
     */
    private boolean needSetUpSort;

    private boolean isVisible = false;

    private ParentStatusListener parentStatusListener;
    private ParentSort parentSort;
    /**
     * Sort and limit chosen in this fragment's own sort bar, handed out through getParentSort and
     * getParentLimit when the fragment is its own ParentSort.
     */
    private SortItem quoteSortItem;
    private SortItem quoteLimitItem;

    private ClearSort clearSort;

    /**
     * Snapshot of the currency and change-type settings, compared in onResume to decide whether
     * prices must be reloaded.
     */
    private LegalCurrency preCurrency;
    private UtcModel preUtcModel;

    /**
     * Supplies the legalCurrencyRate and legalCurrencySubRate multipliers that the socket
     * callbacks apply to CNY prices; replaced whenever the activity's RateConfigViewModel
     * publishes a new value.
     */
    private AppWsConfigBean rateBean;
    private RateConfigViewModel rateConfigViewModel;

    public void setClearSort(ClearSort clearSort) {
        this.clearSort = clearSort;
    }


    private boolean isMarketCapSortType;

    public void setParentStatusListener(ParentStatusListener parentStatusListener) {
        this.parentStatusListener = parentStatusListener;
    }

    /**
     * Lets only the first market-value list request of this instance read the cache.
     */
    private boolean isFirstRequestList = true;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater
                .inflate(R.layout.fragment_quote_list, null);
        // Fills the three view fields through QuoteFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

        // Takes the group and sort-bar flags from the bundle only when it holds a CoinGroup under
        // "currentItem"; otherwise the values set through the setters stay.
        if (savedInstanceState != null) {
            CoinGroup item = savedInstanceState.getParcelable("currentItem");
            if (item != null) {
                currentItem = item;
                needSetUpSort = savedInstanceState.getBoolean("needSetUpSort");
                isShowMarketCap = savedInstanceState.getBoolean("isShowMarketCap");
                isMarketCapSortType = savedInstanceState.getBoolean("isMarketCapSortType");
            }
        }
        isLoadFirst = false;
        if (getActivity() != null) {
            // Both receivers are unregistered in onDestroyView; the try blocks there cover the
            // case where getActivity() was null here and nothing was registered.
            getActivity().registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.RefreshSelfCoin"));
        }
        if (getActivity() != null) {
            getActivity().registerReceiver(redUpReceiver, new IntentFilter("red_up"));
        }
        rateBean = AppWsConfigBean.getRate();
        // The view model is scoped to the activity, so every fragment of that activity sees the
        // same rate updates.
        rateConfigViewModel = ViewModelProviders.of(getActivity()).get(RateConfigViewModel.class);
        rateConfigViewModel.getAppWsConfigBeanMutableLiveData().observe(this, new Observer<AppWsConfigBean>() {
            @Override
            public void onChanged(AppWsConfigBean appWsConfigBean) {
                rateBean = appWsConfigBean;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields such as coinArrayList, coinListAdapter and currentPage survive a configuration
        // change while the view is rebuilt, which is why onActivityCreated can reuse an existing
        // list.
        setRetainInstance(true);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welvivia.mytoken.RefreshSelfCoin".equals(intent.getAction())) {
                requestQuoteList(true);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setUpSort must have run before this point; the fragment then replaces any host-supplied
        // ClearSort and ParentSort with itself.
        if (needSetUpSort) {
            quote_sort_layout.setVisibility(View.VISIBLE);
            quote_sort_layout.setUpWithExchange(this);
            quoteLimitItem = quote_sort_layout.getDefaultLimitItem();
            if (isMarketCapSortType) {
                quote_sort_layout.prossMarketCap();
            } else {
                quote_sort_layout.prossName(false);
                quote_sort_layout.setNewDate();
                quote_sort_layout.setNewPrice();
            }


            clearSort = this;
            parentSort = this;
        }

        boolean hasMore = true;
        // A parked list is reused only if the saved sort and limit still equal what parentSort
        // reports now. Otherwise coinArrayList stays as it is, and if it is empty a fresh first
        // load follows below.
        if (savedInstanceState != null && currentItem != null) {
            currentSortItem = savedInstanceState.getParcelable(TAG_SORT_CURRENT);
            currentLimitItem = savedInstanceState.getParcelable(TAG_SORT_LIMIT);

            SortItem parSort = null, parLimit = null;
            if (parentSort != null) {
                parSort = parentSort.getParentSort();
                // Mirrors requestQuoteList, which also reads the parent limit only for groups that
                // show a top limit.
                if (currentItem.isShowTopLimit()) {
                    parLimit = parentSort.getParentLimit();
                }
            }

            if (SortItem.isEqual(currentSortItem, parSort) && SortItem.isEqual(currentLimitItem, parLimit)) {

                if (getActivity() instanceof LocalData && currentItem != null) {
                    // A SoftReference may already be cleared under memory pressure; get() then
                    // returns null and the code falls through to a fresh load.
                    SoftReference<Object> objectSoftReference = ((LocalData) getActivity()).getLocalData(getLocalKey(TAG_DATA_LIST));
                    if (objectSoftReference != null && objectSoftReference.get() != null && objectSoftReference.get() instanceof ArrayList) {
                        coinArrayList = (ArrayList<Coin>) objectSoftReference.get();
                    }
                }
                currentPage = savedInstanceState.getInt(TAG_PAGE);
            }
            hasMore = savedInstanceState.getBoolean(TAG_MORE);
        }

        // Baseline for the onResume comparison that triggers a reload after a settings change.
        preCurrency = SettingHelper.getSelectCurrency();
        preUtcModel = SettingHelper.getChangeType();
        subCurrency = SettingHelper.getSelectSubCurrency();
        lvList.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRefresh.setOnRefreshListener(
                () -> requestQuoteList(true)
        );
        // With no rows, a placeholder adapter is shown and the first load runs 200 ms later with
        // the spinner on. hadRequest then stops onResume's delayed reload until the next onPause.
        if (coinArrayList == null || coinArrayList.size() == 0) {
            lvList.setAdapter(new EmotyAdapter());
            coinArrayList = new ArrayList<>();
            layoutRefresh.postDelayed(() -> {
                isLoadFirst = false;
                // The view may have been destroyed during the 200 ms delay.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                requestQuoteList(true);
                hadRequest = true;
            }, 200);
        } else {
            if (currentItem == null) {
                // This return also skips the item-animator setup at the end of the method.
                return;
            }
            if (coinListAdapter != null) {
                coinListAdapter.onDestroy();
            }
            coinListAdapter = new RvCoinListAdapter(getContext(), coinArrayList, currentItem, isShowMarketCap);
            coinListAdapter.setLoadMoreInterface(this);
            coinListAdapter.setOnItemClick(this);
            // Only non-self groups poll through autoRefresh; self groups get socket ticks instead.
            if (!currentItem.isSelfGroup()) {
                coinListAdapter.setAutoRefreshInterface(this);
            }
            coinListAdapter.setSwipeRefreshLayout(layoutRefresh);
            coinListAdapter.setHasMore(hasMore);
            // A restored list that had reached its end stays marked complete, so scrolling does
            // not fire onLoadMore again.
            if (!hasMore) {
                coinListAdapter.completeLoading();
            }
            lvList.setAdapter(coinListAdapter);
        }

        // With change animations off, notifyItemChanged from every tick redraws the row without a
        // cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) lvList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (coinArrayList != null && coinArrayList.size() >= 0) {
            // The list goes to the activity's LocalData as a SoftReference and is not written into
            // the Bundle; only page, sort items, hasMore and the group are saved below.
            if (getActivity() instanceof LocalData && currentItem != null) {
                ((LocalData) getActivity()).saveToLocal(getLocalKey(TAG_DATA_LIST), new SoftReference<Object>(coinArrayList));
            }
        }
        if (currentSortItem != null) {
            outState.putParcelable(TAG_SORT_CURRENT, currentSortItem);
        }
        if (currentLimitItem != null) {
            outState.putParcelable(TAG_SORT_LIMIT, currentLimitItem);
        }
        outState.putInt(TAG_PAGE, currentPage);
        if (coinListAdapter != null) {
            outState.putBoolean(TAG_MORE, coinListAdapter.isHasMore());
        }
        if (currentItem != null) {
            outState.putParcelable(TAG_TYPE, currentItem);
        }
    }

    private String getLocalKey(String key) {
        // For a group with id "12" the key is "QuoteFragment_12_tagDataList"; without a group the
        // id part is empty.
        String id = currentItem != null ? currentItem.id : "";
        return getClass().getSimpleName() + "_" + id + "_" + key;
    }

    @Override
    public void onClick(Coin item) {
        // A coin opens the futures screen only when both contract_type and contract_name are set;
        // otherwise it opens the coin detail.
        if (TextUtils.isEmpty(item.contract_type) || TextUtils.isEmpty(item.contract_name)) {
            CoinDetailActivity.toDetailFromActivity(getContext(), item);
        } else {
            FuturesDetailActivity1.toFuturesInfoFromActivity(getActivity(), item.market_id, item.contractId);
        }
    }

    @Override
    public void onEditClick() {
        GroupTabsActivity.toGroupTabs(getContext(), currentItem, coinArrayList);
    }

    @Override
    public void onAddClick() {
        SearchAddActivity.toSearch(getContext(), currentItem);
    }

    @Override
    public void onLongClick(Coin item) {
        showContextMenu(item);
    }

    @Override
    public void onChangeRecommendClick() {
        getRecommendCoin();
    }

    @Override
    public void onAddRecommendClick(ArrayList<RecommendBean> coins) {
        // An empty or null selection is ignored. On success the adapter is resumed and the list
        // reloaded from page 1; errors are dropped.
        if (coins == null || coins.size() == 0) {
            return;
        }
        AddBatchToGroupRequest addBatchToGroupRequest = new AddBatchToGroupRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (coinListAdapter != null) {
                    coinListAdapter.onResume();
                }
                requestQuoteList(true);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        addBatchToGroupRequest.setParams(coins, currentItem.userGroupId);
        addBatchToGroupRequest.doRequest(null);
    }

    @Override
    public void onLoadMore() {
        requestQuoteList(false);
    }

    /**
     * The weak reference lets pending messages exist without keeping a detached fragment alive.
     * msg.what carries the row index, and negative values are ignored.
     */
    private static class RefreshUIHandler extends Handler {

        private final WeakReference<QuoteFragment> frag;

        RefreshUIHandler(QuoteFragment tabInterestFragment) {
            this.frag = new WeakReference<>(tabInterestFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteFragment fragment = frag.get();
            super.handleMessage(msg);
            if (fragment == null) {
                return;
            }
            if (msg.what >= 0) {
                fragment.coinListAdapter.notifyItemChanged(msg.what);
            }
        }
    }


    public void setParentSort(ParentSort parentSort) {
        this.parentSort = parentSort;
    }

    /**
     * Only takes effect if called before onActivityCreated, which is where needSetUpSort and
     * isMarketCapSortType are read.
     */
    public void setUpSort(boolean isMarketCap) {
        needSetUpSort = true;
        isMarketCapSortType = isMarketCap;
    }

    private void showContextMenu(Coin item) {
        boolean showForSelfGroup;
        showForSelfGroup = currentItem != null && currentItem.isSelfGroup();
        // The last flag is true for self groups and for a group with type 2 and smartGroupId 1.
        ContextMenu.showContextMenu(getActivity(),
                item, showForSelfGroup,
                false,
                this, currentSortItem,
                (showForSelfGroup || (currentItem.type == 2 && currentItem.smartGroupId == 1))
        );
    }

    @Override
    public void top(Coin item) {
        // remove drops the first element equal to item before it is reinserted at index 0; doSync
        // then sends the new order to the server.
        coinArrayList.remove(item);
        coinArrayList.add(0, item);
        coinListAdapter.notifyDataSetChanged();
        doSync();
    }

    @Override
    public void unStar(Coin item) {
        // The row disappears only in a self group, but the coin is removed from MyCoinHelper in
        // every group.
        if (currentItem != null && currentItem.isSelfGroup()) {
            coinArrayList.remove(item);
            coinListAdapter.notifyDataSetChanged();
        }
        MyCoinHelper.getInstance().removeCoin(item);
    }

    @Override
    public void star(Coin item) {
        MyCoinHelper.getInstance().addCoin(item);
    }

    @Override
    public void toExchange(Coin item) {
        ExchangeMainActivity.toExchangeInfo(getContext(), item.market_id, item.getMarketAlias());
    }

    @Override
    public void toKline(Coin item) {
        CoinDetailActivity.toKlineDetail(getContext(), item);
    }

    @Override
    public void defaultSort() {
        // When this fragment is its own ParentSort, onClear nulls quoteSortItem, so the reload
        // below really runs unsorted; with a host parentSort, requestQuoteList reads the host's
        // sort again.
        if (clearSort != null) {
            clearSort.onClear();
        }
        setCurrentSortItem(null);
    }

    @Override
    public void toPriceRemind(Coin item) {
        // Group id "1" with smartGroupId 1 always quotes "CNY". The second argument is "1" for
        // coins without a contractId and "2" for contracts.
        if (currentItem.id.equals("1") && currentItem.smartGroupId == 1) {
            SettingRemindActivity1.toRemind(getContext(), TextUtils.isEmpty(item.contractId) ? "1" : "2",
                    item.market_id, "CNY", TextUtils.isEmpty(item.market_alias) ?
                            item.market_name : item.market_alias,
                    item.pair,
                    TextUtils.isEmpty(item.contractId) ? item.id : item.contractId,
                    item.contract_type, item.contract_name,
                    item.name, "2",
                    item.symbol);
        } else if (!TextUtils.isEmpty(currentItem.userGroupId) && currentItem.isSelfGroup()) {
            // Id preference: contractId, then currencyOnMarketId, then id. The anchor is "CNY" for
            // market_id "1303" and the coin's own anchor otherwise. Groups matching neither branch
            // open nothing.
            String contractId = !TextUtils.isEmpty(item.contractId) ? item.contractId : TextUtils.isEmpty(item.currencyOnMarketId) ? item.id : item.currencyOnMarketId;
            SettingRemindActivity1.toRemind(getContext(), TextUtils.isEmpty(item.contractId) ? "1" : "2",
                    item.market_id, item.market_id.equals("1303") ? "CNY" : item.anchor,
                    TextUtils.isEmpty(item.market_alias) ? item.market_name : item.market_alias, item.pair,
                    contractId, item.contract_type, item.contract_name, item.name, "2", item.symbol);
        }
    }


    private void doSync() {
        // The server result is ignored, so the local order stays even if the sync fails.
        GroupCoinSyncRequest syncRequest = new GroupCoinSyncRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        syncRequest.setParams(coinArrayList, currentItem);
        syncRequest.doRequest(null);
    }

    @Override
    public void autoRefresh(int firstVisibleItem, int lastVisibleItem) {
        // Polling stops while the app is in the background or the parent is hidden.
        // parentStatusListener takes precedence over checking getParentFragment().
        if (AppApplication.getInstance().isInBack()) {
            return;
        }
        if (parentStatusListener != null) {
            if (parentStatusListener.isParentHidden()) {
                return;
            }
        } else {
            if (getParentFragment() != null && getParentFragment().isHidden()) {
                return;
            }
        }
        if (coinArrayList == null) {
            return;
        }
        if (refreshList == null) {
            refreshList = new ArrayList<>();
        } else {
            refreshList.clear();
        }
        // The range is half-open, and indices past the list end are skipped: first 3, last 8 over
        // 6 rows sends rows 3, 4 and 5.
        int i = firstVisibleItem;
        for (; i < lastVisibleItem; i++) {
            if (i < coinArrayList.size()) {
                refreshList.add(coinArrayList.get(i));
            }
        }
        CoinUpdateRequest updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> data) {
                if (lvList == null || coinListAdapter == null) {
                    return;
                }
                if (data.data == null || data.data.size() == 0 ||
                        coinArrayList == null || coinArrayList.size() == 0) {
                    return;
                }
                // Each shown coin takes the first equal received coin and that coin is removed
                // from data.data, so it cannot update a second row. The break right after the
                // removal ends the inner loop before it iterates again.
                for (Coin item : coinArrayList) {
                    for (Coin receivedCoin : data.data) {
                        if (receivedCoin.equals(item)) {
                            item.updateCoin(receivedCoin);
                            data.data.remove(receivedCoin);
                            break;
                        }
                    }
                }
                coinListAdapter.notifyDataSetChanged(false);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        updateRequest.setParams(refreshList);
        updateRequest.doRequest(null);
    }

    /**
     * Must be set before the view is created; onActivityCreated, requestQuoteList and many
     * callbacks dereference currentItem.
     */
    public void setCurrentItem(CoinGroup currentItem) {
        this.currentItem = currentItem;
    }

    public void setShowMarketCap(boolean showMarketCap) {
        isShowMarketCap = showMarketCap;
    }

    public void doShare() {
        ShareTool.doShare(getContext(), lvList);
    }


    /**
     * Only the latest list request is kept; whenDestroy cancels it.
     */
    private CurrencyListRequest coinListRequest;
    /**
     * True once the delayed first load has run; onPause resets it.
     */
    private boolean hadRequest = false;

    /**
     * A refresh (true) requests page 1 and replaces the rows; a load-more (false) requests
     * currentPage + 1 and appends. The callbacks check layoutRefresh first so responses arriving
     * after the view is gone do nothing.
     */
    private void requestQuoteList(boolean isRefresh) {
        coinListRequest = new CurrencyListRequest(new DataCallback<Result<CoinList>>() {

            @Override
            public void onSuccess(Result<CoinList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (coinListAdapter != null) {
                    coinListAdapter.completeLoading();
                }
                ArrayList<Coin> items;
                if (result.data != null) {
                    items = result.data.coinList;
                    // Market banners reach the parent tab only for smartGroupId 1 inside
                    // MarketCapTabFragment.
                    if (getParentFragment() instanceof MarketCapTabFragment && currentItem.getSmartGroupId() == 1) {
                        ((MarketCapTabFragment) getParentFragment()).setBanners(result.data.marketBanners);
                    }
                } else {
                    items = new ArrayList<>();
                }

                if (coinArrayList == null) {
                    coinArrayList = new ArrayList<>();
                }
                if (items == null) {
                    items = new ArrayList<>();
                }
                // For smartGroupId 505 or 288, a refresh with 1–11 items is held back and page 1
                // is fetched again with isLoadFirst set. Trace: 5 items are held, currentPage
                // becomes 0 and onLoadMore asks for page 1. That response clears the rows and
                // resets isAdd and currentPage to 1. The list then holds the 5 held items followed
                // by the new ones.
                if (isRefresh && items.size() != 0 && items.size() < 12 && currentItem != null && (currentItem.smartGroupId == 505 || currentItem.smartGroupId == 288)) {
                    tempCoinArrayList.clear();
                    tempCoinArrayList.addAll(items);
                    currentPage = 0;
                    isLoadFirst = true;
                    isAdd = true;

                    onLoadMore();
                    return;
                } else {
                    // Only a plain load-more advances the page. A refresh, or a load-more that
                    // completes a held short page, clears the rows and restarts at page 1.
                    if (!isRefresh && tempCoinArrayList.isEmpty()) {
                        currentPage++;
                    } else {
                        coinArrayList.clear();
                        isAdd = false;
                        currentPage = 1;
                    }
                }

                // The placeholder Coin carries only contractId "999" and sits between the earlier
                // rows and the second-pass items.
                if (items.size() != 0 && isAdd && currentItem != null && currentItem.getSmartGroupId() == 1) {
                    Coin coin = new Coin();
                    coin.contractId = "999";
                    coinArrayList.add(coin);
                    isAdd = false;
                }

                if (!tempCoinArrayList.isEmpty()) {
                    coinArrayList.addAll(tempCoinArrayList);
                    tempCoinArrayList.clear();
                }
                coinArrayList.addAll(items);

                // A refresh of a visible, resumed self group resubscribes so the socket follows
                // the new rows.
                if (getUserVisibleHint() && isResumed() && currentItem.isSelfGroup() && isRefresh) {
                    subscribeTicker();
                    isFirst = false;
                }

                if(currentItem==null){
                    return;
                }
                // The adapter is rebuilt on the first load and on every refresh of a non-self
                // group; self groups reuse it, refresh its group reference and notify.
                if (coinListAdapter == null || (isRefresh && !currentItem.isSelfGroup())) {
                    if (coinListAdapter != null) {
                        coinListAdapter.onDestroy();
                    }
                    coinListAdapter = new RvCoinListAdapter(getContext(), coinArrayList, currentItem, isShowMarketCap);
                    coinListAdapter.setLoadMoreInterface(QuoteFragment.this);
                    coinListAdapter.setOnItemClick(QuoteFragment.this);
                    if (!currentItem.isSelfGroup()) {
                        coinListAdapter.setAutoRefreshInterface(QuoteFragment.this);
                    }
                    coinListAdapter.setSwipeRefreshLayout(layoutRefresh);
                    lvList.setAdapter(coinListAdapter);
                } else {
                    coinListAdapter.setQuoteItem(currentItem);
                    coinListAdapter.notifyDataSetChanged(true);
                }
                // An empty self group asks for recommendations, which the adapter shows in its
                // empty state.
                if (coinArrayList.size() == 0 && currentItem.isSelfGroup()) {
                    getRecommendCoin();
                }

                // Self groups load in one page and are mirrored into MyCoinHelper. Other groups
                // page in steps of 20, so a full page means there may be more.
                if (currentItem.isSelfGroup()) {
                    coinListAdapter.setHasMore(false);
                    MyCoinHelper.getInstance().upDateCoinList(coinArrayList);
                } else {
                    coinListAdapter.setHasMore(items.size() == 20);
                    if (!currentItem.isNeedSort()) {
                        coinListAdapter.setHasMore(items.size() == 20);
                    } else {
                        // A sorted group's first short page keeps hasMore true and starts the
                        // second pass: page 0, isLoadFirst and isAdd set. Example: page 3 returns
                        // 7 items, and the next scroll requests page 1 with the flag. A short page
                        // during that pass ends paging.
                        if (items.size() < 20) {
                            if (isLoadFirst) {
                                coinListAdapter.setHasMore(false);
                            } else {
                                coinListAdapter.setHasMore(true);
                                currentPage = 0;
                                isLoadFirst = true;
                                isAdd = true;
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (coinListAdapter != null) {
                    coinListAdapter.completeLoading();
                }
                // An authorization error in a self group empties the list and starts an auto
                // login; the list is not requested again here. Every other error is shown as a
                // toast.
                if (code == ErrorCode.AUTHORIZATION_ERROR.getCode()
                        && currentItem.isSelfGroup()) {
                    if (coinListAdapter != null && coinArrayList != null) {
                        coinArrayList.clear();
                        coinListAdapter.notifyDataSetChanged(true);
                    }
                    doAutoLogin();
                } else {
                    ToastUtils.makeToast(msg);
                }
            }
        });

        // The parent's choices override local sort fields; the limit applies only to groups that
        // show a top limit.
        if (parentSort != null) {
            currentSortItem = parentSort.getParentSort();
            currentLimitItem = currentItem.isShowTopLimit() ? parentSort.getParentLimit() : null;
        }
        // A refresh always leaves the second-pass mode started in onSuccess.
        if (isRefresh) {
            isLoadFirst = false;
        }
        coinListRequest.setParams(currentItem, isRefresh ? 1 : currentPage + 1,
                currentSortItem, currentLimitItem, isLoadFirst);
        if (currentItem.isMarketValue()) {//币种列表才进行缓存
            // isFirstRequestList is true only for this instance's first market-value request, so
            // setIsUseCache receives true once; setCacheEnabled follows isRefresh.
            coinListRequest.setIsUseCache(isFirstRequestList);
            coinListRequest.setCacheEnabled(isRefresh);
            isFirstRequestList = false;
        }
        coinListRequest.doRequest(null);
    }

    @Override
    public void onClear() {
        if (quote_sort_layout != null) {
            quote_sort_layout.clear();
        }
        quoteSortItem = null;
    }

    @Override
    public SortItem getParentSort() {
        return quoteSortItem;
    }

    @Override
    public SortItem getParentLimit() {
        return quoteLimitItem;
    }

    /**
     * SORT items change the sort and SELECT items change the limit; both reload from page 1, and a
     * limit is ignored for groups without a top limit.
     */
    @Override
    public void onSortAction(SortItem item) {
        if (item.type == SortItemType.SORT) {
            quoteSortItem = item;
            setCurrentSortItem(item);
        }
        if (item.type == SortItemType.SELECT) {
            quoteLimitItem = item;
            setCurrentLimitItem(item);
        }
    }

    /**
     * Ids returned by StringSocketRequest and used to remove the tick callbacks; both stay null
     * until the first subscription of each kind.
     */
    String coinRequestId;
    String futureRequestId;
    private StringEventCallBack coinEventCallBack = new StringEventCallBack() {

        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onSuc(Request.PBResponse message) {
            try {
                // Only the first row whose currencyOnMarketId equals the tick id as text is
                // updated. last_change is 1 only when the USD price rose, so an unchanged price
                // also gives -1; it is computed before priceUsd is overwritten.
                Request.PBTick tick = Request.PBTickData.parseFrom(message.getData()).getTick();
                int position = -1;
                for (int i = 0; i < coinArrayList.size(); i++) {
                    if (coinArrayList.get(i).currencyOnMarketId != null &&
                            coinArrayList.get(i).currencyOnMarketId
                                    .equals(String.valueOf(tick.getId()))) {
                        position = i;
                        coinArrayList.get(i).percent_change_utc8 = tick.getPercentChangeUtc8();
                        coinArrayList.get(i).percent_change_display = tick.getPercentChangeUtc0();
                        if (coinArrayList.get(i).isCMC()) {
                            // CNY prices are scaled by the current rate: priceCny 700 with
                            // legalCurrencyRate 0.14 shows 98. CMC rows also get a second-currency
                            // string prefixed with its symbol; other rows also get the token
                            // price.
                            coinArrayList.get(i).legal_currency_price_display = MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencyRate);
                            coinArrayList.get(i).global_price_second_price_display = SettingInstance.getCurrentLegalCurrencySub().symbol
                                    + MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencySubRate);
                            coinArrayList.get(i).last_change = tick.getPriceUsd() - coinArrayList.get(i).priceUsd > 0
                                    ? 1 : -1;
                            coinArrayList.get(i).priceUsd = tick.getPriceUsd();
                        } else {
                            coinArrayList.get(i).price_display = MoneyUtils.getDecimalFormat(tick.getPrice()).format(tick.getPrice());//token price
                            coinArrayList.get(i).legal_currency_price_display = MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencyRate);
                            coinArrayList.get(i).last_change = tick.getPriceUsd() - coinArrayList.get(i).priceUsd > 0
                                    ? 1 : -1;
                            coinArrayList.get(i).priceUsd = tick.getPriceUsd();//usd price
                        }
                        break;
                    }
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lvList.getLayoutManager();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so an
                // unmatched tick (position -1) can pass this range test; the inner check stops it.
                // The last visible row is outside the range and gets no message.
                if (position >= linearLayoutManager.findFirstVisibleItemPosition() && position <= linearLayoutManager.findLastVisibleItemPosition() - 1) {
                    if (position >= 0) {
                        mBillHandler.sendEmptyMessage(position);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isCache, Request.PBResponse message) {

        }

    };

    private StringEventCallBack futureEventCallBack = new StringEventCallBack() {

        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onSuc(Request.PBResponse message) {
            try {
                // Futures rows match on contractId. The percent ratios are scaled by 100 and cut
                // to at most two decimals: a ratio of 0.0123 is stored as 1.23.
                Request.PBFuture tick = Request.PBFutureData.parseFrom(message.getData()).getTick();

                int position = -1;
                for (int i = 0; i < coinArrayList.size(); i++) {
                    if (coinArrayList.get(i).contractId != null &&
                            coinArrayList.get(i).contractId
                                    .equals(String.valueOf(tick.getContractId()))) {
                        position = i;
                        coinArrayList.get(i).percent_change_utc8 = Double.parseDouble(MoneyUtils.formatUpTo2Decimals(tick.getUtc8Percent() * 100));
                        coinArrayList.get(i).percent_change_24h = Double.parseDouble(MoneyUtils.formatUpTo2Decimals(tick.getPercent() * 100));
                        coinArrayList.get(i).price_display = MoneyUtils.getDecimalFormat(tick.getPrice()).format(tick.getPrice());
                        coinArrayList.get(i).hr_price_display = MoneyUtils.getMoneyWithSymbol(tick.getPriceDisplayCny() * rateBean.legalCurrencyRate);
                        // The previous price must be read before the assignment below overwrites
                        // it, or last_change would compare the price with itself.
                        coinArrayList.get(i).last_change = tick.getPrice() - coinArrayList.get(i).price > 0
                                ? 1 : -1;
                        coinArrayList.get(i).price = tick.getPrice();
                        break;
                    }
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lvList.getLayoutManager();
                if (position >= linearLayoutManager.findFirstVisibleItemPosition() && position <= linearLayoutManager.findLastVisibleItemPosition() - 1) {
                    if (position >= 0) {
                        mBillHandler.sendEmptyMessage(position);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isCache, Request.PBResponse message) {

        }

    };
    private boolean isFirst = true;

    private RefreshUIHandler mBillHandler = new RefreshUIHandler(this);

    private void subscribeTicker() {
        // Registering the status listener makes onOpen resubscribe after the socket reconnects.
        // The old callbacks are removed first, so ticks are not delivered twice.
        ListSocketClient.getInstance().registerStatusListener(this);
        StringEventManger.getInstance().removeCallback(coinRequestId);
        StringEventManger.getInstance().removeCallback(futureRequestId);

        ArrayList<Long> dataList = new ArrayList<>();
        ArrayList<String> futureIds = new ArrayList<>();
        for (Coin coin : coinArrayList) {
            if (TextUtils.isEmpty(coin.contractId)) {
                // Spot coins subscribe by numeric currencyOnMarketId; coins without one are
                // skipped. Long.parseLong throws NumberFormatException if it is not a number.
                if (!TextUtils.isEmpty(coin.currencyOnMarketId)) {
                    dataList.add(Long.parseLong(coin.currencyOnMarketId));
                }
            } else {
                // futures are subscribed with an "f" prefix
                futureIds.add("f" + coin.contractId);
            }
        }

        // Each subscription is sent only when it has at least one id, so the request id for a kind
        // that is absent keeps its previous value.
        if (dataList.size() > 0) {
            coinRequestId = StringSocketRequest.requestQuoteList(dataList, coinEventCallBack);
        }

        if (futureIds.size() > 0) {
            futureRequestId = StringSocketRequest.requestFutureList(futureIds, futureEventCallBack);
        }
    }

    @Override
    public void onOpen() {
        subscribeTicker();
    }

    @Override
    public void onClosed() {
        // Non-self groups keep their socket registration when the connection closes.
        if (currentItem != null && currentItem.isSelfGroup()) {
            ListSocketClient.getInstance().unRegisterStatusListener(this);
            StringEventManger.getInstance().removeCallback(coinRequestId);
            StringEventManger.getInstance().removeCallback(futureRequestId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currentItem == null) {
            return;
        }
        if (isVisibleToUser) {
            if (currentItem.isSelfGroup()) {
                if ((coinArrayList != null) && (coinArrayList.size() > 0)) {
                    subscribeTicker();
                }
            }
        } else {
            if (currentItem.isSelfGroup()) {
                ListSocketClient.getInstance().unRegisterStatusListener(this);
                StringEventManger.getInstance().removeCallback(coinRequestId);
                StringEventManger.getInstance().removeCallback(futureRequestId);
            }
        }
    }

    /**
     * Cursor for recommendations: the max_id of the last batch is sent with the next request,
     * starting from "0", so "change" fetches a different batch.
     */
    private int maxId;

    private void getRecommendCoin() {
        CurrencyRecommendRequest recommendRequest = new CurrencyRecommendRequest(new DataCallback<Result<RecommendList>>() {
            @Override
            public void onSuccess(Result<RecommendList> data) {
                if (data != null && data.data != null) {
                    coinListAdapter.setEmptyData(data.data.recommendBeans);
                    QuoteFragment.this.maxId = data.data.max_id;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        recommendRequest.setParams(currentItem.userGroupId, maxId + "");
        recommendRequest.doRequest(null);

    }

    /**
     * Re-applies the sort bar's preset when this fragment owns one, then reloads from page 1.
     */
    private BroadcastReceiver redUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (needSetUpSort) {
                if (isMarketCapSortType) {
                    quote_sort_layout.prossMarketCap();
                } else {
                    quote_sort_layout.setNewPrice();
                }
            }
            requestQuoteList(true);
        }
    };

    /**
     * Any new sort, including null from defaultSort, shows the spinner and reloads from page 1.
     */
    public void setCurrentSortItem(SortItem currentSortItem) {
        this.currentSortItem = currentSortItem;
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
        requestQuoteList(true);

    }

    public void setCurrentLimitItem(SortItem currentLimitItem) {
        // Groups without a top limit ignore the limit entirely.
        if (!currentItem.isShowTopLimit()) {
            return;
        }
        this.currentLimitItem = currentLimitItem;
        layoutRefresh.setRefreshing(true);
        requestQuoteList(true);
    }

    private void doAutoLogin() {
        LoginRequest loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> data) {
                // Only a successful login is saved locally; the list is not reloaded from here.
                if (data.isSuccess(true)) {
                    data.data.saveToLocal();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        loginRequest.setAutoLoginParams();
        loginRequest.doRequest(null);
    }

    @Override
    public void refresh() {
        if (layoutRefresh == null) {
            return;
        }
        // Non-self groups that already have rows skip this refresh; self groups and empty lists
        // reload.
        if (!currentItem.isSelfGroup() && coinArrayList != null && coinArrayList.size() != 0) {
            return;
        }
        layoutRefresh.setRefreshing(true);
        requestQuoteList(true);
    }

    @Override
    public void forceRefreshUi() {
        if (coinListAdapter != null) {
            coinListAdapter.notifyDataSetChanged();
        }
    }

    private LegalCurrency subCurrency;


    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is paired with MobclickAgent.onPageEnd in onPause.
        if (currentItem != null && !TextUtils.isEmpty(currentItem.buriedPointName)) {
            MobclickAgent.onPageStart(currentItem.buriedPointName);
        }
        if (coinListAdapter != null) {
            coinListAdapter.onResume();
        }
        // The first time a sub-currency setting is seen, the settings snapshot is taken and prices
        // reload. When the setting is still null, currentSubCurrency is null below and the id
        // comparison is short-circuited.
        if (subCurrency == null) {
            if (SettingHelper.getSelectSubCurrency() != null) {
                subCurrency = SettingHelper.getSelectSubCurrency();
                preCurrency = SettingHelper.getSelectCurrency();
                preUtcModel = SettingHelper.getChangeType();
                requestQuoteList(true);
                return;
            }
        }
        LegalCurrency currentSubCurrency = SettingHelper.getSelectSubCurrency();
        if (currentSubCurrency != null && !subCurrency.id.equals(currentSubCurrency.id)) {
            subCurrency = currentSubCurrency;
            preCurrency = SettingHelper.getSelectCurrency();
            preUtcModel = SettingHelper.getChangeType();
            requestQuoteList(true);
            return;
        }
        // Groups with smartGroupId 1 let the adapter refresh itself on every resume.
        if (currentItem != null && currentItem.smartGroupId == 1 && coinListAdapter != null) {
            coinListAdapter.refresh();
        }
        // Nothing more happens when the change type and the main currency match the snapshot, or
        // when a snapshot value is missing. Otherwise a reload runs one second later unless the
        // first load already ran since the last pause, and the snapshot is updated.
        if ((preUtcModel == null || SettingHelper.getChangeType() == null || preUtcModel.value.equals(SettingHelper.getChangeType().value))
                && (preCurrency == null || preCurrency.id.equals(SettingInstance.getCurrentLegalCurrency().id))) {
            return;
        }
        new Handler().postDelayed(() -> {
            if (!hadRequest) {
                requestQuoteList(true);
            }
        }, 1000);
        preCurrency = SettingHelper.getSelectCurrency();
        preUtcModel = SettingHelper.getChangeType();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentItem != null && !TextUtils.isEmpty(currentItem.buriedPointName)) {
            MobclickAgent.onPageEnd(currentItem.buriedPointName);
        }
        if (coinListAdapter != null) {
            coinListAdapter.onPause();
        }
        // Lets the delayed reload in the next onResume run again.
        hadRequest = false;
    }

    @Override
    public void toTop() {
        // With no laid-out rows the tap is ignored.
        if (lvList == null || lvList.getChildCount() == 0) {
            return;
        }


        View firstChildView = lvList.getChildAt(0);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lvList.getLayoutManager();
        int firstVisPosition = linearLayoutManager.findFirstVisibleItemPosition();

        // already at the top: refresh instead of scrolling
        if (firstVisPosition == 0 && firstChildView.getTop() == 0) {
            layoutRefresh.setRefreshing(true);
            requestQuoteList(true);
        } else {
            lvList.scrollToPosition(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter is destroyed and links to the host are dropped, so callbacks no longer reach
        // a detached parent.
        if (coinListAdapter != null) {
            coinListAdapter.onDestroy();
        }
        parentSort = null;
        parentStatusListener = null;
        clearSort = null;
    }

    @Override
    public void whenDestroy() {
        // Only the most recent list request is tracked and cancelled.
        if (coinListRequest != null) {
            coinListRequest.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are unbound and tick callbacks removed because the retained instance outlives its
        // view. unregisterReceiver throws if a receiver was never registered, hence the try
        // blocks.
        ButterKnife.unbind(this);
        ListSocketClient.getInstance().unRegisterStatusListener(this);
        StringEventManger.getInstance().removeCallback(coinRequestId);
        StringEventManger.getInstance().removeCallback(futureRequestId);
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(redUpReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
