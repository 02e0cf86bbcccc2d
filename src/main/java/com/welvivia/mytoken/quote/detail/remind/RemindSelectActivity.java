/*
 * Lets the user pick an exchange or a trading pair as a screen opened for a result.
 * toRemindSearchActivity passes a market id, a pair and a mode. onCreate reads them, sets the
 * title and sends both the search button and the keyboard search action to one of three loaders,
 * chosen by mode and market id. Each loader posts the current search text and, on success, gives
 * the rows to the adapter. Tapping a row returns the chosen object through setResult and closes
 * the screen.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.PairSearchBean;
import com.welvivia.mytoken.model.search.SearchMarket;
import com.welvivia.mytoken.model.search.SearchResultModel;
import com.welvivia.mytoken.search.SearchListRequest;

import java.util.ArrayList;

public class RemindSelectActivity extends BaseToolbarActivity implements RemindSearchAdapter.OnAction {
    /**
     * TYPE_PAIR carries the pair string and TYPE_FROM carries the integer mode. Both are read back
     * in onCreate.
     */
    private static final String TYPE_PAIR = "typePair";
    private static final String TYPE_FROM = "typeFrom";
    /**
     * MARKET_ID holds a market id string in the launch intent, but a Market or SearchMarket object
     * in the result intent.
     */
    public static final String MARKET_ID = "marketId";
    public static final String PAIR_ID = "PairId";
    /**
     * The ViewBinder fills these fields during ButterKnife.bind in onCreate, and unbind sets them
     * back to null.
     */
    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    RecyclerView rvData;

    private RemindSearchAdapter adapter;
    private String marketId;
    private String pair;
    /**
     * The mode defaults to 0 when absent. A value of 1 only changes the title, 2 selects pair
     * searches, and any other value uses the app-wide search.
     */
    private int type;

    /**
     * The caller gets the choice in onActivityResult under requestCode, with result code 0x1111
     * for a market or 0x2222 for a pair.
     */
    public static void toRemindSearchActivity(Activity activity, String marketId, String pair, int type, int requestCode) {
        Intent intent = new Intent(activity, RemindSelectActivity.class);
        intent.putExtra(MARKET_ID, marketId);
        intent.putExtra(TYPE_PAIR, pair);
        intent.putExtra(TYPE_FROM, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remind_select);
        // Binding has to follow setContentView, because the finder looks ids up in the inflated
        // layout, and it has to precede the first use of rvData below.
        ButterKnife.bind(this);
        marketId = getIntent().getStringExtra(MARKET_ID);
        pair = getIntent().getStringExtra(TYPE_PAIR);
        type = getIntent().getIntExtra(TYPE_FROM, 0);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves both as context and as the OnAction listener that gets row taps.
        adapter = new RemindSearchAdapter(this, this, type);
        rvData.addItemDecoration(new DividerItemDecoration(this));
        rvData.setAdapter(adapter);
        if (type == 1) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.select_exchange));
        } else {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.select_anchor));
        }
        // With mode 2 and a null or empty marketId, loadPairData searches by text alone. With mode
        // 2 and a market, loadData limits the search to that market. Every other mode goes to
        // loadAppSearchData.
        tvSearch.setOnClickListener(v -> {
            if (type == 2) {
                if (TextUtils.isEmpty(marketId)) {
                    loadPairData();
                } else {
                    loadData();
                }
            } else {
                loadAppSearchData();
            }
        });
        // This handler returns true only for the search action, so other editor actions keep their
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH: {
                    if (type == 2) {
                        if (TextUtils.isEmpty(marketId)) {
                            loadPairData();
                        } else {
                            loadData();
                        }
                    } else {
                        loadAppSearchData();
                    }
                    return true;
                }
                default:
                    return false;
            }
        });
    }

    /**
     * On success this replaces the adapter's pair list. Since onError is empty, a failed call
     * leaves the shown rows as they were.
     */
    private void loadPairData() {
        PairExchangeRequest request = new PairExchangeRequest(new DataCallback<Result<ArrayList<PairSearchBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<PairSearchBean>> result) {
                if (result.isSuccess()) {
                    adapter.setPairList(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The text is read when the request is sent, so it matches the field at the moment the
        // search runs.
        request.setParams(etSearch.getText().toString());
        request.doRequest(this);
    }

    /**
     * This looks up markets for the pair from the launch intent, not for the typed text, and
     * passes null to doRequest while the other loaders pass this.
     */
    private void loadExchangeData() {
        PairExchangeRequest2 request = new PairExchangeRequest2(new DataCallback<Result<ArrayList<Market>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Market>> result) {
                if (result.isSuccess()) {
                    adapter.setMarketList(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(pair);
        request.doRequest(null);
    }

    /**
     * The search is sent with both the launch market id and the typed text.
     */
    private void loadData() {
        PairSearchRequest request = new PairSearchRequest(new DataCallback<Result<ArrayList<PairSearchBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<PairSearchBean>> result) {
                if (result.isSuccess()) {
                    adapter.setPairList(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(marketId, etSearch.getText().toString());
        request.doRequest(this);
    }

    /**
     * Only the first group's market list in the search results reaches the adapter.
     */
    private void loadAppSearchData() {
        SearchListRequest request = new SearchListRequest(new DataCallback<Result<SearchResultModel>>() {
            @Override
            public void onSuccess(Result<SearchResultModel> result) {
                if (result.isSuccess()) {
                    // An empty result list, a null first group, or a null or empty market list
                    // leaves the adapter unchanged, so the previous results stay on screen.
                    if (result.data.searchResults.size() > 0 && result.data.searchResults.get(0) != null &&
                            result.data.searchResults.get(0).marketList != null && result.data.searchResults.get(0).marketList.size() > 0) {
                        adapter.setSearchMarketList(result.data.searchResults.get(0).marketList);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setParams(etSearch.getText().toString());
        request.doRequest(this);
    }

    @Override
    public void onMarketItemClick(Market marketItem) {
        Intent intent = new Intent();
        intent.putExtra(MARKET_ID, marketItem);
        setResult(0x1111, intent);
        finish();
    }

    @Override
    public void onSearchMarket(SearchMarket market) {
        Intent intent = new Intent();
        intent.putExtra(MARKET_ID, market);
        setResult(0x1111, intent);
        finish();
    }

    @Override
    public void onPairItemClick(PairSearchBean pairSearchBean) {
        Intent intent = new Intent();
        intent.putExtra(PAIR_ID, pairSearchBean);
        setResult(0x2222, intent);
        finish();
    }

    @Override
    public void destroy() {

    }
}
