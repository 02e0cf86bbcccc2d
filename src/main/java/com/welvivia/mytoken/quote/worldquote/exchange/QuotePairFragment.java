/*
 * Shows one market's coin list for an exchange, loaded page by page through QuoteSortRequest and
 * ordered by the current sort item. Pull-to-refresh, a delayed first load and sort changes all
 * reload from page 1, while the list's load-more callback asks for the next page. Separately, the
 * list view reports visible ranges to onAutoRefresh, which fetches fresh values for just those
 * coins through CoinUpdateRequest and merges them into the shown coins. Listeners are supplied
 * through setters before the page is shown, and the context menu's actions arrive through the
 * ContextMenu.OnAction methods at the end.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.MyCoinHelper;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity;
import com.welvivia.mytoken.quote.menu.ContextMenu;
import com.welvivia.mytoken.quote.quotelist.CoinListAdapter;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.QuoteSortRequest;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

import java.util.ArrayList;

public class QuotePairFragment extends BaseFragment implements QuoteListView.OnAutoRefresh, ContextMenu.OnAction {
    /**
     * Bound by the view binder and set back to null in onDestroyView, which is why the delayed and
     * network callbacks test them for null first.
     */
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Backing list of coinListAdapter; it is cleared and refilled in place, never replaced, so the
     * adapter always sees the current contents.
     */
    private ArrayList<Coin> coinArrayList;
    private SortItem currentSortItem;
    private String marketId;
    private String market;

    /**
     * Reused buffer holding the coins of the range sent in the latest update request.
     */
    private ArrayList<Coin> refreshList;
    private QuoteSortRequest sortRequest;
    private CoinUpdateRequest updateRequest;
    private CoinListAdapter coinListAdapter;
    /**
     * Number of pages loaded so far: set to 1 by a successful refresh and increased by one per
     * successful load-more.
     */
    private int currentPage;
    private SortListener sortListener;
    private ClearSort clearSort;
    private ParentStatusListener parentStatusListener;
    /**
     * Argument key for the market value; QuotePairAdapter writes it and onAfterCreate reads it.
     */
    public static final String TAG_MARKET = "tagMarket";

    public void setClearSort(ClearSort clearSort) {
        this.clearSort = clearSort;
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public void setParentStatusListener(ParentStatusListener parentStatusListener) {
        this.parentStatusListener = parentStatusListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_quote_pair_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reloads from page 1. When sortListener is set, loadData then replaces this item with the
     * listener's item, so the value passed here only lasts without a listener. The null check
     * covers calls made before the view is bound.
     */
    public void setCurrentSortItem(SortItem currentSortItem) {
        this.currentSortItem = currentSortItem;
        if (layoutRefresh != null)
            layoutRefresh.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // getArguments must be non-null here, so the fragment has to be created with arguments.
        marketId = getArguments().getString("tagMarketId");
        market = getArguments().getString(TAG_MARKET);
        coinArrayList = new ArrayList<>();
        coinListAdapter = new CoinListAdapter(getContext(), coinArrayList, false);
        lvList.setAdapter(coinListAdapter);
        lvList.setSwipeRefreshLayout(layoutRefresh);
        lvList.setOnAutoRefresh(this);
        lvList.setOnLoadMore(() -> loadData(false));
        // Positions outside coinArrayList return false, leaving the long press unconsumed.
        lvList.setOnItemLongClickListener((parent, view, position, id) -> {
            if (position >= 0 && position < coinArrayList.size()) {
                showContextMenu(coinArrayList.get(position));
                return true;
            }
            return false;
        });
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            if (coinArrayList != null && coinArrayList.size() > 0) {
                if (position >= coinArrayList.size())
                    return;
                CoinDetailActivity.toDetail(getContext(), coinArrayList.get(position));
            }
        });
        // The first load is delayed by 200 ms, and the view may be unbound by then, hence the null
        // check.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null)
                return;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    private void showContextMenu(Coin coin) {
        ContextMenu.showContextMenu(getActivity(), coin, false, true, this, currentSortItem, false);
    }

    private void loadData(boolean refresh) {
        // The earlier request is cancelled before sortRequest is replaced, since only the newest
        // one should change coinArrayList.
        if (sortRequest != null)
            sortRequest.cancelRequest();
        sortRequest = new QuoteSortRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // The view was unbound after the request started, so nothing is applied.
                if (layoutRefresh == null)
                    return;
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ArrayList<Coin> list;
                if (result.data != null) {
                    list = result.data.coinList;
                } else {
                    list = new ArrayList<>();
                }
                // A refresh replaces the list and restarts page counting, while load-more appends.
                // For example, after a refresh currentPage is 1, the next load-more requests page
                // 2, and its success makes currentPage 2.
                if (refresh) {
                    coinArrayList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                coinArrayList.addAll(list);
                // Page size is taken as 20: a full page of 20 keeps load-more on, while 13 items
                // means the last page was reached. A null data body counts as an empty page and
                // turns load-more off.
                lvList.setHasMore(list.size() == 20);
                coinListAdapter.notifyDataSetChanged(false);
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null)
                    return;
                lvList.completeLoading();
                layoutRefresh.setRefreshing(false);
                // Only refresh failures show the message; load-more failures just stop the loading
                // indicators.
                if (refresh)
                    ToastUtils.makeToast(msg);
            }
        });
        if (sortListener != null) {
            currentSortItem = sortListener.getSortItem();
        }
        // A refresh always asks for page 1, and load-more asks for the page after currentPage.
        sortRequest.setParams(refresh ? 1 : currentPage + 1, marketId, market, currentSortItem);
        sortRequest.doRequest(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        lvList.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lvList.onResume();
    }

    @Override
    public void whenDestroy() {
        // Views may already be unbound here, so each is checked before being released.
        if (lvList != null)
            lvList.onDestroy();
        if (coinListAdapter != null)
            coinListAdapter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAutoRefresh(int start, int end) {
        // No update is requested while the parent reports itself hidden.
        if (parentStatusListener != null) {
            if (parentStatusListener.isParentHidden()) {
                return;
            }
        }
        if (coinArrayList == null)
            return;
        if (refreshList == null)
            refreshList = new ArrayList<>();
        else
            refreshList.clear();
        // Collects the coins from start inclusive to end exclusive, clipped to the list. With 12
        // coins, start 5 and end 15 give indices 5 to 11, which is seven coins.
        for (int i = start; i < end; i++) {
            if (i < coinArrayList.size())
                refreshList.add(coinArrayList.get(i));
        }
        updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (lvList == null || coinListAdapter == null)
                    return;
                ArrayList<Coin> list = result.data;
                if (list == null || list.size() == 0)
                    return;
                if (coinArrayList == null || coinArrayList.size() == 0)
                    return;
                // Each shown coin takes the values of the first equal response coin, which is then
                // removed from the response so it cannot match again. The break right after the
                // removal ends the inner loop, so the modified list is not iterated any further.
                for (Coin coin : coinArrayList) {
                    for (Coin coinResp : list) {
                        if (coinResp.equals(coin)) {
                            coin.updateCoin(coinResp);
                            list.remove(coinResp);
                            break;
                        }
                    }
                }
                coinListAdapter.notifyDataSetChanged();
                // Two seconds later every coin's last_change is reset to 0 and the list is
                // redrawn, unless the view has been torn down in the meantime.
                lvList.postDelayed(() -> {
                    if (lvList == null || coinArrayList == null || coinListAdapter == null)
                        return;
                    for (Coin coin : coinArrayList) {
                        coin.last_change = 0;
                    }
                    coinListAdapter.notifyDataSetChanged();
                }, 2000);
            }

            // Failures are ignored, so the shown values stay as they were until the next range
            // update.
            @Override
            public void onError(int code, String msg) {

            }
        });
        updateRequest.setParams(refreshList);
        updateRequest.doRequest(null);
    }

    @Override
    public void top(Coin coin) {
        //do nothing
    }

    @Override
    public void unStar(Coin coin) {
        // Star state is kept through the shared MyCoinHelper instance, the same way star adds a
        // coin to it.
        MyCoinHelper.getInstance().removeCoin(coin);
    }

    @Override
    public void star(Coin coin) {
        MyCoinHelper.getInstance().addCoin(coin);
    }

    @Override
    public void toExchange(Coin coin) {
        ExchangeDetailsActivity.toExchangeInfo(getContext(), coin.market_id, coin.getMarketAlias());
    }

    @Override
    public void toKline(Coin coin) {
        CoinDetailActivity.toKlineDetail(getContext(), coin);
    }

    @Override
    public void defaultSort() {
        // Passing null reloads from page 1 with no sort item unless sortListener supplies one, and
        // then clearSort is told that the sort was cleared.
        setCurrentSortItem(null);
        if (clearSort != null) {
            clearSort.onClear();
        }
    }

    @Override
    public void toPriceRemind(Coin coin) {
        // The second argument is "1" for coins without a contractId and "2" otherwise, and the
        // market name falls back to market_name when market_alias is empty.
        SettingRemindActivity.toRemind(getContext(), coin.currencyOnMarketId,
                TextUtils.isEmpty(coin.contractId) ? "1" : "2",
                coin.market_id,
                coin.pair,
                TextUtils.isEmpty(coin.market_alias) ? coin.market_name : coin.market_alias,
                coin.anchor, coin.symbol, coin.contract_type, coin.contract_name, 22222, coin.name);
    }
}
