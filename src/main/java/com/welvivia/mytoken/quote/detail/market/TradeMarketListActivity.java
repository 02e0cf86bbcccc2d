/*
 * Shows the trading markets of one coin as a paged list with pull-to-refresh and load-more.
 * Callers open it with either a Coin or an id plus a symbol. onCreate resolves the currency id
 * from those extras and starts a refresh shortly after layout. loadData issues a new
 * TradeMarketListRequest for each load, and its callback updates the shared marketList, the page
 * counter and the adapter. Tapping a row opens that market's website in whatever app handles the
 * URL.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.util.ArrayList;

public class TradeMarketListActivity extends BaseToolbarActivity {
    private static final String TAG_COIN = "tagCoin";
    private static final String TAG_ID = "tagId";
    private static final String TAG_SYMBOL = "tagSym";
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    private TradeMarketListRequest marketListRequest;
    private TradeMarketAdapter marketAdapter;
    private ArrayList<Market> marketList;
    /**
     * Last page loaded with success; a refresh resets it to 1, and each load-more success with a
     * non-null list adds one.
     */
    private int page;
    private String id;
    private String symbol;
    private Coin coin;
    private boolean isRefresh;

    public static void toMarketList(Context context, Coin coin) {
        // A null coin opens nothing, since onCreate would then find neither a coin nor an id
        // extra.
        if (coin == null) {
            return;
        }
        Intent intent = new Intent(context, TradeMarketListActivity.class);
        intent.putExtra(TAG_COIN, coin);
        context.startActivity(intent);
    }

    public static void toMarketList(Context context, String id, String symbol) {
        Intent intent = new Intent(context, TradeMarketListActivity.class);
        intent.putExtra(TAG_ID, id);
        intent.putExtra(TAG_SYMBOL, symbol);
        // NEW_TASK lets this start the activity from a context that is not itself an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.acitivity_market_list);
        ButterKnife.bind(this);
        coin = getIntent().getParcelableExtra(TAG_COIN);
        // Without a coin extra, the id and symbol extras from the second starter are used instead.
        if (coin == null) {
            id = getIntent().getStringExtra(TAG_ID);
            symbol = getIntent().getStringExtra(TAG_SYMBOL);
        } else {
            id = coin.currency_id;
            symbol = coin.symbol;
        }

        marketList = new ArrayList<>();
        getSupportActionBar().setTitle(symbol + " " + getString(R.string.exch_list));

        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // Delays the first load by 200 ms so the spinner is shown on a laid-out view; the null
        // check skips it if the views were cleared in the meantime.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
        lvList.setOnLoadMore(() -> loadData(false));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position indexes marketList directly, and rows without a website do
            // nothing.
            String url = marketList.get(position).website;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this website.
                }
            }
        });
    }

    /**
     * The mode is kept in a field; the callback uses the mode of its own request to tell a
     * refresh from a next-page load.
     */
    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        marketListRequest = new TradeMarketListRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                // Both the refresh and load-more indicators are stopped whatever mode this request
                // had; a cleared view field drops the result.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (result.isSuccess(true)) {
                    ArrayList<Market> list = result.data.marketList;
                    // A null list leaves marketList and page unchanged.
                    if (list == null) {
                        return;
                    }
                    if (isRefresh) {
                        marketList.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    marketList.addAll(list);
                    // A full page of 20, matching the size sent in setParams, means more may
                    // follow; for example, 13 items turns load-more off.
                    lvList.setHasMore(list.size() == 20);
                    // The adapter is made on the first successful load with marketList; later
                    // loads change that list in place and only notify.
                    if (marketAdapter == null) {
                        marketAdapter = new TradeMarketAdapter(TradeMarketListActivity.this, marketList);
                        lvList.setAdapter(marketAdapter);
                    } else {
                        marketAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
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
        // Refresh asks for page 1, and load-more asks for the page after the last one loaded, for
        // example page 2 right after a refresh.
        marketListRequest.setParams(id, isRefresh ? 1 : page + 1);
        marketListRequest.doRequest(null);
    }
}
