/*
 * Shows the user's favorite markets in a drag-sortable list and sends every local reorder to the
 * server. onCreate binds the views and shares a single marketList with MyExchangeAdapter, then
 * starts the first load after a short delay; each later resume reloads again. Drag-and-drop and
 * the move-to-top button both reorder that shared list in place, refresh the adapter and call
 * doSync, which posts the whole new order. The toolbar menu hands searching and adding over to
 * SearchExchangeActivity.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.dragview.DragSortListView;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class MyExchangeActivity extends BaseToolbarActivity implements MyExchangeAdapter.OnActionClick {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    TextView tvTips;
    DragSortListView lvSelf;
    SwipeRefreshLayout layoutRefresh;

    /**
     * This list object is shared with the adapter and changed in place (cleared, refilled or
     * reordered) but never reassigned, so the adapter always reads the current data.
     */
    private ArrayList<Market> marketList;
    private MyExchangeAdapter myExchangeAdapter;
    private MyExchangeRequest exchangeRequest;
    /**
     * Lets onResume skip a reload on the first resume, because onCreate already schedules the
     * first load.
     */
    private boolean isFirstLoad = true;
    /**
     * The last sync request is kept so that a newer reorder can cancel it while it is still in
     * flight.
     */
    private MyExchangeSyncRequest syncRequest;

    public static void toMyExchangeActivity(Context context, boolean needSearch) {
        // When needSearch is true the caller opens the search screen instead of this list.
        if (needSearch) {
            SearchExchangeActivity.toSearch(context);
        } else {
            Intent intent = new Intent(context, MyExchangeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_exchange);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.exchange_manager);
        tvTips.setVisibility(View.GONE);
        marketList = new ArrayList<>();
        myExchangeAdapter = new MyExchangeAdapter(this, marketList);
        lvSelf.setAdapter(myExchangeAdapter);
        // Every menu item, including the one inflated from menu_add, opens the search screen.
        toolbar.setOnMenuItemClickListener(item -> {
            SearchExchangeActivity.toSearch(this);
            return true;
        });

        myExchangeAdapter.setOnDragClick(this);
        lvSelf.setDragSortListener(new DragSortListView.DragSortListener() {
            @Override
            public void drop(int from, int to) {
                // Example: from 0 to 2 on [A,B,C] removes A to give [B,C], then inserts it at
                // index 2 to give [B,C,A].
                Market coin = marketList.get(from);
                marketList.remove(coin);
                marketList.add(to, coin);
                myExchangeAdapter.notifyDataSetChanged();
                doSync();
            }

            @Override
            public void drag(int from, int to) {
            }

            @Override
            public void remove(int which) {

            }

        });
        // The position indexes marketList directly, so the list and the adapter rows have to stay
        // in step.
        lvSelf.setOnItemClickListener((parent, view, position, id) -> ExchangeDetailsActivity.toExchangeInfo(MyExchangeActivity.this, marketList.get(position)));


        layoutRefresh.setOnRefreshListener(() -> loadMyExchange());
        // Runs 200 ms later on the refresh layout's queue: it shows the spinner first and then
        // starts the first load.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadMyExchange();
        }, 200);
    }

    @Override
    public void destroy() {

    }

    private void loadMyExchange() {
        // On success the server's favorites list replaces the list contents wholesale.
        exchangeRequest = new MyExchangeRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                layoutRefresh.setRefreshing(false);
                // Pull-to-refresh is turned off after the first successful answer, so later
                // reloads come only from onResume.
                layoutRefresh.setEnabled(false);
                if (result.isSuccess(true)) {
                    MarketList marketListInner = result.data;
                    // A success that carries no data or no list keeps the old items on screen.
                    if (marketListInner != null && marketListInner.marketList != null) {
                        marketList.clear();
                        marketList.addAll(marketListInner.marketList);
                        myExchangeAdapter.notifyDataSetChanged();
                    }
                    // The tip is shown only while at least one market is listed and is hidden when
                    // the list is empty.
                    if (marketList != null && marketList.size() > 0) {
                        tvTips.setVisibility(View.VISIBLE);
                        myExchangeAdapter.notifyDataSetChanged();
                    } else {
                        tvTips.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(message);
            }
        });
        exchangeRequest.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the first load is started from onCreate
        if (!isFirstLoad) {
            loadMyExchange();
        }
        // The flag is cleared after every resume, so only the first resume is skipped.
        isFirstLoad = false;
    }

    @Override
    public void onStarClick(Coin coin) {

    }

    @Override
    public void onDragClick(Coin coin, View view, int position) {
        // Starts dragging the row at this position; the drop listener in onCreate then performs
        // the move and the sync.
        lvSelf.startDrag(position, 0, 0, 0);
    }

    @Override
    public void toTop(int position) {
        // Example: position 2 on [A,B,C] gives [C,A,B].
        Market market = marketList.get(position);
        marketList.remove(market);
        marketList.add(0, market);
        myExchangeAdapter.notifyDataSetChanged();
        doSync();
    }

    private void doSync() {
        // Cancelling the pending sync means only the latest order goes out when moves come in
        // quickly.
        if (syncRequest != null) {
            syncRequest.cancelRequest();
        }
        syncRequest = new MyExchangeSyncRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // The full current order is sent, not just the item that moved.
        syncRequest.setParams(marketList);
        syncRequest.doRequest(null);
    }
}
