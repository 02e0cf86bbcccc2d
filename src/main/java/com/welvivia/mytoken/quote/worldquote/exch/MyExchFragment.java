/*
 * Shows a list of exchange sections and their coins, loaded by MyExchRequest, in a RecyclerView
 * wrapped in a pull-to-refresh layout. The first load runs shortly after the activity is created,
 * unless a saved list is restored. Each successful load restarts a handler loop that, every five
 * seconds, sends the visible Coin rows to CoinUpdateRequest and merges the returned prices in
 * place. The adapter and the fragment share one sectionList, so reloads refill that list rather
 * than replace it. Clicks reported by the adapter open detail, login, add or back screens.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WorldQuoteSection;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.exchange.ExchangeFragment;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.quote.worldquote.myexchange.MyExchangeActivity;

import java.util.ArrayList;

public class MyExchFragment extends BaseFragment implements MyExchAdapter.OnActionClick {
    RecyclerView rvExch;

    /**
     * Bundle key under which sectionList is saved and restored.
     */
    private static final String TAG_DATA = "tagDataList";

    /**
     * Lets onResume skip the first resume, because onActivityCreated has already scheduled the
     * initial load.
     */
    private boolean isFirstLoad = true;
    private SwipeRefreshLayout layoutRefresh;

    /**
     * The same list instance is given to MyExchAdapter, so after the first load it is cleared and
     * refilled, never reassigned.
     */
    private ArrayList<WorldQuoteSection> sectionList;

    private ParentStatusListener parentStatusListener;

    /**
     * Milliseconds between price refresh ticks.
     */
    private static final int TIME_REFRESH = 5000;
    /**
     * Posts refreshAction; startRefresh and whenDestroy remove every pending callback from it.
     */
    private Handler handler = new Handler();
    private LinearLayoutManager linearLayoutManager;
    private MyExchAdapter quoteAdapter;
    private ExchangeFragment exchangeFragment = new ExchangeFragment();

    public MyExchFragment() {
    }

    public void setParentStatusListener(ParentStatusListener parentStatusListener) {
        this.parentStatusListener = parentStatusListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The inflated root is the SwipeRefreshLayout itself, and ButterKnife finds rvExch beneath
        // it.
        layoutRefresh = (SwipeRefreshLayout) inflater.inflate(R.layout.exch_my_exch, null);
        ButterKnife.bind(this, layoutRefresh);
        return layoutRefresh;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved, so restoring an empty result leads to a fresh network
        // load.
        if (sectionList != null && sectionList.size() > 0) {
            outState.putParcelableArrayList(TAG_DATA, sectionList);
        }

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            sectionList = savedInstanceState.getParcelableArrayList(TAG_DATA);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvExch.setLayoutManager(linearLayoutManager);

        // Pull-to-refresh runs the same loadData as the other triggers.
        layoutRefresh.setOnRefreshListener(this::loadData);

        // With nothing restored, the spinner is shown and loading starts after 200 ms. A restored
        // list is shown without a request, and the price loop then starts only once a later load
        // succeeds.
        if (sectionList == null || sectionList.size() == 0) {
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                loadData();
            }, 200);
        } else {
            quoteAdapter = new MyExchAdapter(getContext(), sectionList, this);
            rvExch.setAdapter(quoteAdapter);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Later resumes reload the list. isPaused is cleared first so that updatePrice works
        // again.
        if (!isFirstLoad) {
            loadData();
        }
        isFirstLoad = false;
    }

    private boolean isPaused;

    @Override
    public void onPause() {
        super.onPause();
        // While paused, refreshAction keeps ticking but updatePrice returns early.
        isPaused = true;
    }

    private MyExchRequest myExchRequest;

    private void loadData() {
        // A new request is built on each call, and the field keeps only the latest one.
        myExchRequest = new MyExchRequest(new DataCallback<Result<ArrayList<WorldQuoteSection>>>() {
            @Override
            public void onSuccess(Result<ArrayList<WorldQuoteSection>> result) {
                // A null context means the fragment is detached, so the result is dropped.
                if (layoutRefresh == null || getContext() == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);

                // On a failed result startRefresh is skipped, and the list keeps its old contents.
                if (!result.isSuccess(true)) {
                    return;
                }

                // The first load adopts the response list and builds the adapter. Later loads copy
                // the data into the existing list and notify the adapter.
                if (sectionList == null) {
                    sectionList = result.data;
                    quoteAdapter = new MyExchAdapter(getContext(), sectionList, MyExchFragment.this);
                    rvExch.setAdapter(quoteAdapter);
                } else {
                    ArrayList<WorldQuoteSection> tempSectionList = result.data;
                    sectionList.clear();
                    sectionList.addAll(tempSectionList);
                    quoteAdapter.notifyDataSetChanged();

                }
                startRefresh();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A toast appears only when nothing has loaded yet, so failed background reloads
                // stay silent.
                if (sectionList == null) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        myExchRequest.doRequest(null);
    }

    private void startRefresh() {
        // Clearing pending callbacks first stops each successful load from starting a second,
        // parallel loop. The first tick then fires after TIME_REFRESH.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshAction, TIME_REFRESH);
    }

    private Runnable refreshAction = new Runnable() {
        @Override
        public void run() {
            if (parentStatusListener != null) {
                // Returning here skips the repost below, so the loop stops until the next
                // startRefresh.
                if (parentStatusListener.isParentHidden()) {
                    return;
                }
            }

            if (quoteAdapter != null && quoteAdapter.getItemCount() > 0) {
                // Both positions are -1 when nothing is laid out. For a range of 3 to 7, only the
                // Coin items among positions 3 to 7 are collected, and section headers are
                // skipped.
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                if (firstVisible >= 0 && lastVisible >= 0) {
                    ArrayList<Coin> list = new ArrayList<>();
                    for (int i = firstVisible; i <= lastVisible && i < quoteAdapter.getItemCount(); i++) {
                        Object object = quoteAdapter.getItem(i);
                        if (object instanceof Coin) {
                            list.add((Coin) object);
                        }
                    }
                    updatePrice(list);
                }
            }
            // Reposts whether or not a request was sent.
            handler.postDelayed(refreshAction, TIME_REFRESH);
        }
    };

    private void updatePrice(ArrayList<Coin> coinList) {
        // Empty lists are skipped, and so are updates while the fragment is hidden or paused.
        if (coinList == null || coinList.size() == 0 || isHidden() || isPaused) {
            return;
        }
        CoinUpdateRequest updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (rvExch == null || quoteAdapter == null) {
                    return;
                }
                // This coinList is the response list and shadows the parameter.
                ArrayList<Coin> coinList = result.data;
                if (coinList == null || coinList.size() == 0) {
                    return;
                }
                if (sectionList == null) {
                    return;
                }
                // Every Coin row in the adapter is matched by equals against the response, not
                // only the visible rows. A matched coin is removed so later rows search fewer
                // entries, and the break is required because removing inside a for-each would
                // otherwise throw ConcurrentModificationException on the next step. For example,
                // response [A, B] and rows A, C, B: A matches and leaves [B], C finds nothing, and
                // B matches.
                for (int i = 0, count = quoteAdapter.getItemCount(); i < count; i++) {
                    Object object = quoteAdapter.getItem(i);
                    if (object instanceof Coin) {
                        Coin coin = (Coin) object;
                        for (Coin newCoin : coinList
                        ) {
                            if (newCoin.equals(coin)) {
                                coin.updateCoin(newCoin);
                                coinList.remove(newCoin);
                                break;
                            }
                        }
                    }
                }
                quoteAdapter.notifyDataSetChanged();

                // Clear the change highlight after a short delay
                rvExch.postDelayed(() -> {
                    // rvExch can be nulled by unbind in onDestroyView within the 2000 ms delay.
                    if (rvExch == null || quoteAdapter == null || sectionList == null) {
                        return;
                    }
                    for (int j = 0; j < quoteAdapter.getItemCount(); j++) {
                        Object object = quoteAdapter.getItem(j);
                        if (object instanceof Coin) {
                            Coin coin = (Coin) object;
                            // Resets every Coin row, including those this update did not touch.
                            coin.last_change = 0;
                        }
                    }
                    quoteAdapter.notifyDataSetChanged();
                }, 2000);
            }

            // Errors are ignored, and the next tick retries.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
        // Sends the coins that were visible when the tick ran.
        updateRequest.setParams(coinList);
        updateRequest.doRequest(null);
    }

    @Override
    public void toTop() {
        super.toTop();
        // Scrolls only when rows have been laid out.
        if (rvExch != null && rvExch.getChildCount() > 0) {
            rvExch.smoothScrollToPosition(0);
        }
    }

    @Override
    public void whenDestroy() {
        // Stops the price loop; otherwise refreshAction would keep reposting itself after the
        // fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvExch, which is why the delayed callbacks check it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSectionClick(WorldQuoteSection section) {
        ExchangeDetailsActivity.toExchangeInfo(getContext(), section.marketId, section.title);
    }

    @Override
    public void onCoinClick(Coin coin) {
        CoinDetailActivity.toDetail(getContext(), coin);
    }

    @Override
    public void toLogin() {
        LoginActivity.toLogin(getContext());
    }

    @Override
    public void toAdd() {
        // Passes true when the list is missing or empty.
        MyExchangeActivity.toMyExchangeActivity(getContext(), sectionList == null || sectionList.size() == 0);
    }

    /**
     * The cast requires the parent fragment to be an ExchangeFragment, or it throws
     * ClassCastException.
     */
    @Override
    public void toBack() {
        ((ExchangeFragment) getParentFragment()).onCollectionBack();
    }
}
