/*
 * Shows one coin's trading markets as a paged, sortable list. The factory stores the coin id and
 * symbol as arguments; onAfterCreate reads them, sets up the list and sort bar, and starts the
 * first load. loadData sends a request for one page and sort order. Its callback fills the shared
 * market list that the adapter displays, and creates the adapter on the first result. Reaching the
 * end of the list calls onLoadMore and a sort change calls onSortAction; these fetch the next page
 * or reload from page 1.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.market.TradeMarketListRequest;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

import java.util.ArrayList;

public class CoinMarketFragment extends BaseFragment implements LoadMoreInterface, SortLayout.OnSortAction {

    /**
     * Argument keys shared by the factory and onAfterCreate.
     */
    private static final String TAG_ID = "tagId";
    private static final String TAG_SYMBOL = "tagSymbol";

    private ArrayList<Market> marketList;

    ProgressBar proBar;
    RecyclerView rvData;
    SortLayout sortLayout;

    private SortItem currentSortItem;

    /**
     * Last page that loaded successfully. It advances only when a result arrives, so a failed
     * load-more asks for the same page again.
     */
    private int page;

    private CoinMarketAdapter coinMarketAdapter;

    public static CoinMarketFragment getCoinMarket(String id, String symbol) {
        CoinMarketFragment coinMarketFragment = new CoinMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        bundle.putString(TAG_SYMBOL, symbol);
        coinMarketFragment.setArguments(bundle);
        return coinMarketFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pro_recycle, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private String id;
    private String symbol;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The values come from the bundle passed in, under the keys the factory wrote.
        id = savedInstanceState.getString(TAG_ID);
        symbol = savedInstanceState.getString(TAG_SYMBOL);

        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        // When the view is rebuilt while the adapter already exists, the adapter is reattached
        // here, because the result callback attaches it only when it first creates it.
        if (coinMarketAdapter != null) {
            rvData.setAdapter(coinMarketAdapter);
        }
        sortLayout.setVisibility(View.VISIBLE);
        sortLayout.setUpDetailMarket(this, symbol);
        sortLayout.setBg();

        loadData(true);
    }

    private TradeMarketListRequest marketListRequest;

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            proBar.setVisibility(View.VISIBLE);
        }
        marketListRequest = new TradeMarketListRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                // A null bar means onDestroyView has unbound the views, so a late response is
                // dropped instead of touching a destroyed view.
                if (proBar == null) {
                    return;
                }
                proBar.setVisibility(View.GONE);
                if (result.isSuccess(true) && result.data != null) {
                    ArrayList<Market> marketListTemp = result.data.marketList;
                    if (marketListTemp == null) return;
                    if (marketList == null) {
                        marketList = new ArrayList<>();
                    }
                    // A refresh replaces the rows and restarts at page 1. A load-more appends, so
                    // page 2 becomes 3 once the request made for page 3 succeeds.
                    if (isRefresh) {
                        marketList.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    marketList.addAll(marketListTemp);
                    // The adapter keeps a reference to marketList, so later changes need only a
                    // notify. On first creation the adapter also registers this fragment for
                    // load-more events.
                    if (coinMarketAdapter == null) {
                        coinMarketAdapter = new CoinMarketAdapter(getContext(), marketList);
                        coinMarketAdapter.setLoadMoreInterface(CoinMarketFragment.this);
                        rvData.setAdapter(coinMarketAdapter);
                    } else {
                        coinMarketAdapter.notifyDataSetChanged();
                        coinMarketAdapter.completeLoading();
                    }
                    // only a full page of 20 means more may follow
                    coinMarketAdapter.setHasMore(marketListTemp.size() == 20);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (proBar == null) {
                    return;
                }
                proBar.setVisibility(View.GONE);
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Asks for page 1 on a refresh, otherwise one past the last loaded page. The chosen sort
        // goes with the request and is null until the user picks one.
        marketListRequest.setParams(id, isRefresh ? 1 : page + 1, currentSortItem);
        marketListRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onSortAction(SortItem sortItem) {
        this.currentSortItem = sortItem;
        loadData(true);
    }
}
