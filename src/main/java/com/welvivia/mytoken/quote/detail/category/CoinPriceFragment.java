/*
 * Shows a paged, sortable list of price rows for one coin under one anchor, both taken from the
 * fragment's arguments. loadData sends a CoinPriceRequest whose callback grows or replaces
 * coinArrayList, the list the CoinPriceAdapter shares, and records the page and lastId cursor for
 * the next call. The adapter calls back into onLoadMore for the next page and into autoRefresh for
 * a range of rows, while a sort change from SortLayout restarts at page one. Callbacks check for
 * unbound views first, because ButterKnife.unbind nulls them when the view is destroyed.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailModel;
import com.welvivia.mytoken.quote.detail.market.CoinPriceRequest;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

import java.util.ArrayList;

public class CoinPriceFragment extends BaseFragment implements LoadMoreInterface, SortLayout.OnSortAction, AutoRefreshInterface {
    /**
     * Cap on how many leading coins getShareCoinList examines.
     */
    private static final int MAX_COUNT = 7;
    private static final String TAG_ID = "tagId";
    private static final String TAG_ANCHOR = "tagAnchor";
    ProgressBar proBar;
    RecyclerView rvData;
    SortLayout sortLayout;
    private CoinDetailModel coinDetailModel;
    /**
     * Cursor value from the last successful response, sent back with every following request.
     */
    private String lastId;
    private String anchor;
    private CoinPriceRequest coinPriceRequest;
    private CoinPriceAdapter coinPriceAdapter;
    private ArrayList<Coin> coinArrayList;
    /**
     * Last page loaded: set to 1 on a refresh and raised by one on each load-more success.
     */
    private int page;
    private String id;
    private boolean isRefresh;

    public static CoinPriceFragment newPriceFragment(String id, String anchor) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        bundle.putString(TAG_ANCHOR, anchor);
        CoinPriceFragment fragment = new CoinPriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity rather than to this fragment, so the instance is the one the
        // activity holds.
        coinDetailModel = ViewModelProviders.of(getActivity()).get(CoinDetailModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pro_recycle, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        id = getArguments().getString(TAG_ID);
        anchor = getArguments().getString(TAG_ANCHOR);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter outlives the view, so after the view is recreated it is reattached to the
        // new RecyclerView instead of waiting for the next response.
        if (coinPriceAdapter != null) {
            rvData.setAdapter(coinPriceAdapter);
        }
        sortLayout.setVisibility(View.VISIBLE);
        sortLayout.setMainExchangePrice(this);
        loadData(true);
    }

    /**
     * Turns the first MAX_COUNT coins into Market summaries, skipping the one whose com_id and
     * market_id match the coin detail in the shared model. The skipped coin still uses a slot:
     * with 10 coins and a match at index 2, indexes 0 to 6 are examined and 6 markets are
     * returned.
     */
    private ArrayList<Market> getShareCoinList() {
        ArrayList<Market> retList = new ArrayList<>();
        CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
        if (coinArrayList != null && coinArrayList.size() > 0) {
            for (int i = 0; i < MAX_COUNT && i < coinArrayList.size(); i++) {
                Market market = new Market();
                Coin coin = coinArrayList.get(i);
                if (coinDetail.com_id.equals(coin.com_id) && coinDetail.market_id.equals(coin.market_id)) {
                    continue;
                }
                market.hr_price_display = coin.hr_price_display;
                market.price_display = coin.price_display;
                market.marketAlias = coin.market_alias;
                market.marketName = coin.market_name;
                retList.add(market);
            }
        }
        return retList;
    }

    private void loadData(final boolean refresh) {
        // The response callback reads the argument passed here, not this field.
        this.isRefresh = refresh;
        if (isRefresh) {
            proBar.setVisibility(View.VISIBLE);
        }
        coinPriceRequest = new CoinPriceRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // A null proBar means ButterKnife.unbind ran after the view was destroyed, so the
                // response is dropped.
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                if (result.isSuccess(true) && result.data != null) {
                    // lastId is kept even when the list below is null and nothing else changes.
                    lastId = result.data.lastId;
                    ArrayList<Coin> list = result.data.coinList;
                    if (list == null) return;
                    if (coinArrayList == null) {
                        coinArrayList = new ArrayList<>();
                    }
                    // This uses the refresh argument captured by the callback, so a later call to
                    // loadData cannot change how this response is merged.
                    if (refresh) {
                        coinArrayList.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    coinArrayList.addAll(list);
                    // The first successful response creates the adapter around coinArrayList and
                    // registers this fragment for load-more and auto-refresh. Later responses only
                    // notify the adapter and end its loading state.
                    if (coinPriceAdapter == null) {
                        coinPriceAdapter = new CoinPriceAdapter(getContext(), coinArrayList);
                        coinPriceAdapter.setLoadMoreInterface(CoinPriceFragment.this);
                        coinPriceAdapter.setAutoRefreshInterface(CoinPriceFragment.this);
                        rvData.setAdapter(coinPriceAdapter);
                    } else {
                        coinPriceAdapter.notifyDataSetChanged();
                        coinPriceAdapter.completeLoading();
                    }
                    // a full page of 20 means more may follow
                    coinPriceAdapter.setHasMore(list.size() == 20);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                ToastUtils.makeToast(msg);
            }
        });
        // A refresh asks for page 1; otherwise the next page is requested, so with page 2 loaded
        // the request is for page 3. sortItem stays null until the first sort action.
        coinPriceRequest.setParams(id, isRefresh ? 1 : page + 1, sortItem, anchor, lastId);
        coinPriceRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private SortItem sortItem;

    /**
     * A new sort drops the current rows and starts again from page one.
     */
    @Override
    public void onSortAction(SortItem sortItem) {
        this.sortItem = sortItem;
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (coinPriceAdapter != null) {
            coinPriceAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (coinPriceAdapter != null) {
            coinPriceAdapter.onResume();
        }
    }


    private ArrayList<Coin> refreshList;

    /**
     * Re-fetches the coins at list indexes from start up to end (exclusive), clipped to the list
     * size: start 3 and end 10 with 8 coins sends indexes 3 to 7. Matching coins in coinArrayList
     * are updated in place, and then the adapter is told to redraw.
     */
    @Override
    public void autoRefresh(int start, int end) {
        // One list is reused across calls, so each call replaces the previous range.
        if (refreshList == null) {
            refreshList = new ArrayList<>();
        } else {
            refreshList.clear();
        }
        for (int i = start; i < end && i < coinArrayList.size(); i++) {
            refreshList.add(coinArrayList.get(i));
        }
        CoinUpdateRequest request = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (rvData == null || coinPriceAdapter == null) {
                    return;
                }
                ArrayList<Coin> list = result.data;
                if (list == null || list.size() == 0 || coinArrayList == null || coinArrayList.size() == 0) {
                    return;
                }
                // Each coin takes the first equal update. Removing that update shortens later
                // scans and keeps it from being applied twice, and the break leaves the inner loop
                // before the removal can disturb its iteration.
                for (Coin coin : coinArrayList) {
                    for (Coin updated : list) {
                        if (updated.equals(coin)) {
                            coin.updateCoin(updated);
                            list.remove(updated);
                            break;
                        }
                    }
                }
                coinPriceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String messsage) {

            }
        });
        request.setParams(refreshList);
        request.doRequest(null);
    }
}
