/*
 * Shows the trading pairs of one market, optionally narrowed to a coin group, and filters them
 * locally while the user types. toSearch puts the market and optional group into the Intent;
 * onCreate reads them, wires the toolbar, search field and list, then calls loadPairs to fetch the
 * pairs once. originCoinArrayList keeps the loaded pairs, while coinArrayList is the list shared
 * with the adapter, which doSearch clears and refills. Text typed before the response arrives is
 * kept in preSearchText and applied by the load callback.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class SearchCoinByMarketActivity extends BaseToolbarActivity {
    private static final String TAG_GROUP="isSelfTag";
    private static final String TAG_MARKET="tagMarket";
    private static final String TAG_FROM_EXCH="tagFromExch";
    QuoteListView lvList;
    SearchEditText etSearch;
    TextView tvEmpty;
    private SearchListAdapter coinListAdapter;
    private ArrayList<Coin> originCoinArrayList;
    private ArrayList<Coin> coinArrayList;
    private boolean isBySelf;
    private CoinGroup coinGroup;
    private Market targetMarket;
    private boolean isFromExch;
    private String preSearchText;
    private MarketPairsRequest pairsRequest;
    private InputMethodManager inputMethodManager;
    /**
     * Passes false for the exchange flag, so the exchange menu item is inflated when no group is
     * given either.
     */
    public static void toSearch(Context context, CoinGroup coinGroup,Market market){
         toSearch(context,coinGroup,market,false);
    }


    public static void toSearch(Context context, CoinGroup coinGroup,Market market,boolean isFromExch) {
        // A null market starts nothing; onCreate and loadPairs read targetMarket without their own
        // null check.
        if(market==null){
            return;
        }
        Intent intent = new Intent(context, SearchCoinByMarketActivity.class);
        if (coinGroup!=null) {
            intent.putExtra(TAG_GROUP, coinGroup);
        }
        intent.putExtra(TAG_FROM_EXCH, isFromExch);
        intent.putExtra(TAG_MARKET,market);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_seartch_market);
        ButterKnife.bind(this);
        inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if(getIntent()==null){
            return;
        }
        coinGroup= getIntent().getParcelableExtra(TAG_GROUP);
        // Group mode is set whenever a group extra was passed; it selects the title text and the
        // search hint.
        isBySelf=coinGroup!=null;
        targetMarket=getIntent().getParcelableExtra(TAG_MARKET);
        isFromExch= getIntent().getBooleanExtra(TAG_FROM_EXCH,false);
        if(getSupportActionBar()!=null) {
            // The title joins the market name with either the generic search text or the group
            // text built from the group's name.
            getSupportActionBar().setTitle(targetMarket.getName()+", "+(!isBySelf ? ResourceUtils.getResString(R.string.search_market) : ResourceUtils.getResString(R.string.my_group,coinGroup.getName())));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only the exchange item from onCreateOptionsMenu can be inflated, so any menu click opens
        // that market's exchange info.
        toolbar.setOnMenuItemClickListener(item -> {
            if(targetMarket==null){
                return true;
            }
            ExchangeDetailsActivity.toExchangeInfo(this,String.valueOf(targetMarket.marketId),targetMarket.getMarketName());
            return true;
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
                // Each edit reruns the filter on the whole trimmed text, and keeping it lets a
                // later load apply the same keyword.
                preSearchText = etSearch.getText().toString().trim();
                doSearch(preSearchText);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                preSearchText= etSearch.getText().toString().trim();
                doSearch(preSearchText);
            }
            // Returning false leaves the editor's default action handling in place after the
            // search.
            return false;
        });

        lvList.setOnScroll(new QuoteListView.OnScroll() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                // Any non-idle state, dragging or flinging, hides the keyboard so it does not
                // cover the results.
                if(scrollState!=AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(),0);
                }
            }

            @Override
            public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(),0);
            // The position indexes coinArrayList, the list the adapter shows, so it still matches
            // the row after filtering.
            CoinDetailActivity.toDetail(this, coinArrayList.get(position));
        });
        etSearch.setHint(isBySelf ? R.string.search_market_self_hint : R.string.search_market_hint);
        loadPairs();
    }

    private void loadPairs() {
        pairsRequest=new MarketPairsRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if(result.isSuccess(true)){
                    originCoinArrayList=result.data.coinList;
                    // A separate copy lets doSearch clear and refill the visible list while
                    // originCoinArrayList stays complete.
                    coinArrayList=new ArrayList<>();
                    coinArrayList.addAll(originCoinArrayList);
                    coinListAdapter=new SearchListAdapter(SearchCoinByMarketActivity.this,coinArrayList,coinGroup);
                    lvList.setAdapter(coinListAdapter);
                    // The whole list comes in one response, so paging is switched off.
                    lvList.setHasMore(false);
                    // Applies text typed during the request; a null preSearchText counts as empty
                    // and shows every pair.
                    doSearch(preSearchText);
                }else{
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // The group id is null in plain market search, so the request is for the whole market.
        pairsRequest.setParams(String.valueOf(targetMarket.marketId),coinGroup!=null?coinGroup.getId():null);
        pairsRequest.doRequest(this);
    }

    private void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            //搜索框为空（处理从正在搜索到清空的情况）
            if (coinArrayList!=null) {
                // Refilling in place keeps the adapter's list reference valid; the null check
                // skips this before the load has finished.
                coinArrayList.clear();
                coinArrayList.addAll(originCoinArrayList);
                coinListAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Typing before the load finishes is applied once the list arrives.
        if (originCoinArrayList == null) {
            return;
        }
        // Matches are gathered first with Coin.equalSearch, then copied into coinArrayList, so the
        // adapter keeps the same list object.
        ArrayList<Coin> matches = new ArrayList<>();
        for (Coin coin : originCoinArrayList) {
            if (coin.equalSearch(keyword)) {
                matches.add(coin);
            }
        }
        coinArrayList.clear();
        coinArrayList.addAll(matches);
        coinListAdapter.notifyDataSetChanged();
        // With zero matches tvEmpty is attached as the list's empty view and made visible.
        if (coinArrayList.size() == 0) {
            lvList.setEmptyView(tvEmpty);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The exchange link is offered only for plain market search that was not opened from an
        // exchange screen.
        if(coinGroup==null && !isFromExch) {
            getMenuInflater().inflate(R.menu.menu_search_to_exchange, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {

    }
}
