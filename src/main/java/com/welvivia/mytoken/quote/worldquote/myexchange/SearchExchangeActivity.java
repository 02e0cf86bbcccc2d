/*
 * Lets the user find a market by typing, filtering a list fetched from the server. onCreate binds
 * the views and starts loadExchangeList, which keeps the server's list in originMarketArrayList
 * and copies it into marketList, the list the adapter shows. Each edit of the search box calls
 * doSearch, which rebuilds marketList from the original list by keyword and refreshes the adapter.
 * Scrolling hides the keyboard, tapping a row opens that exchange's details, and destroy cancels
 * the pending list request.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class SearchExchangeActivity extends BaseToolbarActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    SearchEditText etSearch;
    LinearLayout layoutSearch;
    QuoteListView lvList;
    TextView tvEmpty;
    LinearLayout layoutContent;

    /**
     * The filtered list handed to the adapter; after it is created it is refilled in place, never
     * replaced.
     */
    private ArrayList<Market> marketList;
    /**
     * The unfiltered list from the server. It stays null until the first successful load, and
     * doSearch treats null as not ready yet.
     */
    private ArrayList<Market> originMarketArrayList;
    private SearchExchangeAdapter exchangeAdapter;

    public static void toSearch(Context context) {
        Intent intent = new Intent(context, SearchExchangeActivity.class);
        context.startActivity(intent);
    }

    private InputMethodManager inputMethodManager;
    private ExchangeListRequest listRequest;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_seartch_market);
        ButterKnife.bind(this);
        etSearch.setHint(R.string.exchange_search_hin);
        getSupportActionBar().setTitle(R.string.exchange_add_title);
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        // The position indexes the filtered marketList, so a tap opens the market shown in that
        // row, not the one at that index in the full list.
        lvList.setOnItemClickListener((parent, view, position, id) -> ExchangeDetailsActivity.toExchangeInfo(SearchExchangeActivity.this, marketList.get(position)));

        lvList.setOnScroll(new QuoteListView.OnScroll() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                // Any scroll state other than idle, whether a touch drag or a fling, closes the
                // soft keyboard.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with the trimmed text. Input made before the list loads is
                // applied once the list arrives.
                doSearch(etSearch.getText().toString().trim());
            }
        });
        loadExchangeList();
    }

    private void loadExchangeList() {
        // Cancelling the previous request stops an older answer from overwriting a newer one.
        if (listRequest != null) {
            listRequest.cancelRequest();
        }
        listRequest = new ExchangeListRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> result) {
                if (result.isSuccess(true)) {
                    originMarketArrayList = result.data.marketList;
                    // A null list stops here and leaves any earlier data on screen.
                    if (originMarketArrayList == null)
                        return;
                    // The list is created on the first load and cleared on later ones.
                    if (marketList == null) {
                        marketList = new ArrayList<>();
                    } else {
                        marketList.clear();
                    }
                    marketList.addAll(originMarketArrayList);
                    // A fresh adapter is set on every successful load.
                    exchangeAdapter = new SearchExchangeAdapter(SearchExchangeActivity.this, marketList);
                    lvList.setAdapter(exchangeAdapter);
                    doSearch(etSearch.getText().toString().trim());
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.makeToast(message);
            }
        });
        // Requests sort value 1 together with the favorite flag (see
        // ExchangeListRequest.setFavoriteParams).
        listRequest.setFavoriteParams();
        listRequest.doRequest(this);
    }

    private void doSearch(String keyword) {
        // nothing to filter until the list has been loaded
        if (originMarketArrayList == null)
            return;
        // An empty keyword, including one that was all whitespace before the caller trimmed it,
        // restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            marketList.clear();
            marketList.addAll(originMarketArrayList);
            exchangeAdapter.notifyDataSetChanged();
            return;
        }

        ArrayList<Market> searchResult = new ArrayList<>();
        for (Market market : originMarketArrayList) {
            // Market.equalSearch decides what matches, and the order of the original list is kept.
            if (market.equalSearch(keyword)) {
                searchResult.add(market);
            }
        }
        marketList.clear();
        marketList.addAll(searchResult);
        exchangeAdapter.notifyDataSetChanged();
        // The empty view is attached only when a search finds nothing. From then on, ListView
        // shows it whenever the adapter has no rows.
        if (marketList.size() == 0) {
            lvList.setEmptyView(tvEmpty);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void destroy() {
        if (listRequest != null) {
            listRequest.cancelRequest();
        }
    }
}
