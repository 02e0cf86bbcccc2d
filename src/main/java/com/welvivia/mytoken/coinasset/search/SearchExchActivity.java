/*
 * Lists the markets returned for one currency, lets the user filter and pick one, and returns the
 * pick to the calling screen. toSearch starts it for a result with the currency, symbol, current
 * market and book ids. onCreate loads the market list once, marks the current market and shows the
 * list, and every edit of the search box filters that loaded list locally. Picking a different
 * market first saves it on the server through AssetPriceExchRequest, and only then finishes with
 * RESULT_OK and the Market in the TAG_MARKET extra.
 */
package com.welvivia.mytoken.coinasset.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.AssetPriceExchRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class SearchExchActivity extends BaseToolbarActivity implements CoinExchAdapter.OnMarketClick {
    private static final String TAG_COIN_ID = "currencyId";
    private static final String TAG_MARKET_ID = "marketId";
    private static final String TAG_SYMBOL = "symbol";
    private static final String TAG_BOOK_ID = "bookId";
    /**
     * Public key under which the chosen Market is returned in the result Intent.
     */
    public static final String TAG_MARKET = "market";

    SearchEditText etSearch;
    LinearLayout layoutSearch;
    RecyclerView rv;
    LinearLayout layoutContent;
    private String currencyId;
    private String marketId;
    private String symbol;
    private String bookId;
    /**
     * Rows currently shown; cleared and refilled on every filter.
     */
    private ArrayList<Market> adapterMarketList;
    /**
     * Full list from the last successful load, which every filter starts from; null until then.
     */
    private ArrayList<Market> sourceMarket;
    private CoinExchAdapter coinExchAdapter;

    private SearchExchRequest searchExchRequest;

    /**
     * Uses startActivityForResult, so the caller gets the chosen market in onActivityResult under
     * requestCode; backing out or picking the current market gives no RESULT_OK.
     */
    public static void toSearch(Activity activity, String currencyId, String symbol, String marketId, String bookId, int requestCode) {
        Intent intent = new Intent(activity, SearchExchActivity.class);
        intent.putExtra(TAG_COIN_ID, currencyId);
        intent.putExtra(TAG_MARKET_ID, marketId);
        intent.putExtra(TAG_SYMBOL, symbol);
        intent.putExtra(TAG_BOOK_ID, bookId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_seartch_exch);
        ButterKnife.bind(this);
        currencyId = getIntent().getStringExtra(TAG_COIN_ID);
        marketId = getIntent().getStringExtra(TAG_MARKET_ID);
        bookId = getIntent().getStringExtra(TAG_BOOK_ID);
        symbol = getIntent().getStringExtra(TAG_SYMBOL);
        getSupportActionBar().setTitle(symbol + " " + getString(R.string.asset_search_title));
        adapterMarketList = new ArrayList<>();
        // The list is requested once here; the adapter is only created when the reply arrives.
        getAllSearch();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // coinExchAdapter is null until the first load succeeds, so edits made before then
                // change nothing.
                if (adapterMarketList != null && coinExchAdapter != null) {
                    ArrayList<Market> result = filterMarket();
                    adapterMarketList.clear();
                    adapterMarketList.addAll(result);
                    coinExchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getAllSearch() {
        searchExchRequest = new SearchExchRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                sourceMarket = result.data.marketList;
                // A reply without a market list leaves the screen empty and sourceMarket null,
                // which makes filterMarket return an empty list.
                if (sourceMarket == null) {
                    return;
                }
                for (Market market : sourceMarket) {
                    // TextUtils.equals tolerates a null marketId, and the id is compared as a
                    // string to match the Intent extra; market id 12 is checked when marketId is
                    // "12".
                    if (TextUtils.equals(marketId, String.valueOf(market.id))) {
                        market.isChecked = true;
                    }
                }
                adapterMarketList.addAll(sourceMarket);
                // The adapter gets adapterMarketList, a separate list filled from sourceMarket, so
                // filtering never alters the loaded data.
                coinExchAdapter = new CoinExchAdapter(adapterMarketList, SearchExchActivity.this);
                rv.setLayoutManager(new LinearLayoutManager(SearchExchActivity.this));
                rv.addItemDecoration(new DividerItemDecoration(SearchExchActivity.this));
                rv.setAdapter(coinExchAdapter);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.makeToast(message);
            }
        });
        searchExchRequest.setParams(currencyId);
        searchExchRequest.doRequest(this);
    }

    private ArrayList<Market> filterMarket() {
        ArrayList<Market> marketList = new ArrayList<>();
        if (sourceMarket == null || sourceMarket.size() <= 0) {
            return marketList;
        }
        // A blank or empty box keeps every market. Otherwise the match is a case-sensitive
        // substring test on searchField after trimming: "BTC" keeps a market whose searchField
        // contains "BTC" but not one that only has "btc".
        String word = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            marketList.addAll(sourceMarket);
        } else {
            for (Market market : sourceMarket) {
                if (market.searchField.contains(word)) {
                    marketList.add(market);
                }
            }
        }
        return marketList;
    }

    @Override
    public void onMarketClick(Market market) {
        // Picking the market already in use closes the screen without a result and without a
        // server call.
        if (String.valueOf(market.id).equals(marketId)) {
            finish();
            return;
        }
        AssetPriceExchRequest request = new AssetPriceExchRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The activity finishes only after the server accepts the change; on failure it
                // stays open with a toast so the user can pick again.
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra(TAG_MARKET, market);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.makeToast(message);
            }
        });
        // Sends the book id, the currency id and the new market id.
        request.setParams(bookId, currencyId, String.valueOf(market.id));
        request.doRequest(this);
    }

    @Override
    public void destroy() {

    }
}
