/*
 * Shows the coins under one tag in a paged, sortable list with pull-to-refresh. toCoinTag passes
 * the tag in the intent, and onCreate wires up the list, the refresh layout and the sort bar, then
 * starts the first load. doLoadData fetches a page with TagCoinListRequest and either replaces
 * coinList or appends to it, and the adapter displays that list. autoRefresh separately asks for
 * fresh quotes for a range of visible rows and merges them into the same Coin objects. currentPage
 * and sortItem are shared between loads, so refresh, load-more and sort changes all go through
 * doLoadData.
 */
package com.welvivia.mytoken.quote.cointag;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.CoinListAdapter;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

import java.util.ArrayList;

// 标签下的币种列表
public class CoinListByTagActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        QuoteListView.OnLoadMore, SortLayout.OnSortAction {
    private static final String COIN_TAG = "coinTag";
    public CoinTag coinTag;
    private ArrayList<Coin> coinList;
    private CoinListAdapter coinListAdapter;
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    SortLayout sortLayout;

    /**
     * Last page that loaded with data. It is reset to 1 on refresh and advanced only when a
     * load-more page returns coins, so an empty page leaves it unchanged.
     */
    private int currentPage = 1;
    private ArrayList<Coin> refreshList;
    private TagCoinListRequest coinListRequest;
    private SortItem sortItem;

    public static void toCoinTag(Context context, CoinTag coinTag) {
        // The activity is started only when the tag has a non-empty id, because doLoadData sends
        // that id as tag_id.
        if (context != null && coinTag != null && !TextUtils.isEmpty(coinTag.id)) {
            Intent intent = new Intent(context, CoinListByTagActivity.class);
            intent.putExtra(COIN_TAG, coinTag);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        coinTag = getIntent().getParcelableExtra(COIN_TAG);
        setContentView(R.layout.activity_tag_coin_list);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(coinTag.name);
        lvList.setOnLoadMore(this);
        lvList.setSwipeRefreshLayout(layoutRefresh);
        coinList = new ArrayList<>();
        coinListAdapter = new CoinListAdapter(this, coinList, false);
        lvList.setAdapter(coinListAdapter);
        lvList.setOnAutoRefresh((start, end) -> autoRefresh(start, end));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions outside coinList are ignored instead of being passed to get, which would
            // throw.
            if (position >= 0 && position < coinList.size()) {
                CoinDetailActivity.toDetail(CoinListByTagActivity.this, coinList.get(position));
            }
        });
        sortLayout.setTagCoinList(this);
        sortLayout.exchangeDetial();
        layoutRefresh.setOnRefreshListener(this);
        // The first load runs 200 ms later with the spinner already shown. The null check skips it
        // if the view has been cleared by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            doLoadData(true);
        }, 200);

    }

    private void doLoadData(boolean isRefresh) {
        if (coinTag == null) return;
        coinListRequest = new TagCoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<Coin> refreshList = result.data.coinList;
                // An empty result only stops paging; coinList and currentPage are left as they
                // were.
                if (refreshList == null || refreshList.size() == 0) {
                    lvList.setHasMore(false);
                } else {
                    if (isRefresh) {
                        coinList.clear();
                        currentPage = 1;
                    } else {
                        currentPage++;
                    }
                    coinList.addAll(refreshList);
                    // A full page means more may follow. For example, 20 coins returned keeps
                    // load-more on, while 13 marks the end.
                    lvList.setHasMore(refreshList.size() >= TagCoinListRequest.PAGE_SIZE);
                    coinListAdapter.notifyDataSetChanged(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        // Refresh always asks for page 1. Load-more asks for the page after currentPage, e.g. page
        // 3 when currentPage is 2, and currentPage becomes 3 only once that page returns coins.
        coinListRequest.setParams(coinTag.id, isRefresh ? 1 : currentPage + 1, sortItem);
        coinListRequest.doRequest(null);
    }

    private void autoRefresh(int start, int end) {
        if (coinList == null) return;
        if (refreshList == null) {
            refreshList = new ArrayList<>();
        } else {
            refreshList.clear();
        }
        // Copies positions start to end-1 and stops at the list size. With start 5, end 15 and 10
        // coins, positions 5 to 9 are sent.
        for (; start < end; start++) {
            if (start >= coinList.size()) {
                break;
            }
            refreshList.add(coinList.get(start));
        }
        CoinUpdateRequest request = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (lvList == null || coinListAdapter == null) return;
                final ArrayList<Coin> updateList = result.data;
                if (updateList == null || updateList.size() == 0 || coinList == null || coinList.size() == 0) {
                    return;
                }
                // Each coin is matched against the fresh data with equals and updated in place. A
                // matched entry is removed so it is not compared again, and the break leaves the
                // inner loop before its iterator is used after that removal.
                for (Coin newCoin : coinList) {
                    for (Coin updateCoin : updateList) {
                        if (updateCoin.equals(newCoin)) {
                            newCoin.updateCoin(updateCoin);
                            updateList.remove(updateCoin);
                            break;
                        }
                    }
                }
                coinListAdapter.notifyDataSetChanged();
                // After 2000 ms, every coin's last_change is set back to 0 and the list is
                // redrawn. The checks skip this if the views or the data have been cleared.
                lvList.postDelayed(() -> {
                    if (lvList == null || coinList == null || coinListAdapter == null) return;
                    for (Coin coin : coinList) {
                        coin.last_change = 0;
                    }
                    coinListAdapter.notifyDataSetChanged();
                }, 2000);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(refreshList);
        request.doRequest(null);
    }


    @Override
    public void destroy() {
        if (lvList != null) {
            lvList.onDestroy();
        }
        // Only the latest page request is cancelled, because coinListRequest is replaced on every
        // doLoadData. Quote update requests are not kept and are not cancelled here.
        if (coinListRequest != null) {
            coinListRequest.cancelRequest();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lvList != null) {
            lvList.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lvList != null) {
            lvList.onResume();
        }
    }

    @Override
    public void onRefresh() {
        doLoadData(true);
    }

    @Override
    public void onLoadMore() {
        doLoadData(false);
    }

    @Override
    public void onSortAction(SortItem sortItem) {
        // The chosen sort is kept for every later page request, and the list reloads from page 1
        // so that pages from different sort orders are not mixed.
        this.sortItem = sortItem;
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
            doLoadData(true);
        }
    }
}
