/*
 * Shows every exchange pair price for one currency in a pull-to-refresh, load-more list. onCreate
 * reads the currency id and symbol from the launching Intent, binds the views and starts a first
 * refresh after a short delay. loadData sends a MarketPriceRequest for page 1 or for the next
 * page, and its callback merges the rows into marketList. That list is shared with
 * MarketPriceAdapter, so changing it and then notifying the adapter updates the screen. Tapping a
 * row opens the coin detail for that market.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

import java.util.ArrayList;

public class MarketPriceActivity extends BaseToolbarActivity {
    private static final String TAG_ID = "tagId";
    private static final String TAG_SYMBOL = "tagSym";
    private static final String TAG_COIN = "tagCoin";
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;

    private String id;
    private String symbol;
    private ArrayList<Market> marketList;
    private MarketPriceAdapter marketAdapter;
    private MarketPriceRequest marketListRequest;
    private boolean isRefresh;
    private int page;


    public static void toPriceList(Context context, Coin coin) {
        toPriceList(context, coin.currency_id, coin.symbol);
    }

    public static void toPriceList(Context context, String currencyId, String symbol) {
        Intent intent = new Intent(context, MarketPriceActivity.class);
        intent.putExtra(TAG_ID, currencyId);
        intent.putExtra(TAG_SYMBOL, symbol);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.acitivity_market_list);
        ButterKnife.bind(this);
        marketList = new ArrayList<>();

        id = getIntent().getStringExtra(TAG_ID);
        symbol = getIntent().getStringExtra(TAG_SYMBOL);

        getSupportActionBar().setTitle(symbol + " " + ResourceUtils.getResString(R.string.all_pair_price));

        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first load runs 200 ms after creation and turns the spinner on with it. The null
        // check skips the load if the views were already unbound.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
        lvList.setOnLoadMore(() -> loadData(false));
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions outside marketList are ignored rather than throwing.
            if (0 <= position && position < marketList.size()) {
                Market market = marketList.get(position);
                CoinDetailActivity.toDetail(this, market.com_id, String.valueOf(market.marketId), market.getMarketName());
            }
        });
    }


    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // page holds the last page applied, and load-more asks for page + 1. For example, after
        // pages 1 and 2 it requests 3.
        final int requestPage = isRefresh ? 1 : (page + 1);
        marketListRequest = new MarketPriceRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // Both spinners stop before the result is checked, so a failed or empty reply
                // still ends the loading state.
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                if (result.isSuccess(true) && result.data != null) {
                    ArrayList<Market> resultData = result.data.marketList;
                    if (resultData == null) {
                        return;
                    }
                    // This uses the mode of the loadData call that sent this request.
                    if (isRefresh) {
                        marketList.clear();
                        page = 1;
                    } else if (requestPage == page + 1) {
                        page++;
                    } else {
                        return;
                    }
                    marketList.addAll(resultData);
                    // A full page of 20, the request's page size, means more rows may exist; a
                    // shorter page stops load-more.
                    lvList.setHasMore(resultData.size() == 20);
                    // The adapter is made on the first successful reply and holds marketList
                    // itself, so later changes need only a notify.
                    if (marketAdapter == null) {
                        marketAdapter = new MarketPriceAdapter(MarketPriceActivity.this, marketList);
                        lvList.setAdapter(marketAdapter);
                    } else {
                        marketAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        marketListRequest.setParams(id, requestPage);
        marketListRequest.doRequest(null);
    }

    @Override
    public void destroy() {

    }
}
