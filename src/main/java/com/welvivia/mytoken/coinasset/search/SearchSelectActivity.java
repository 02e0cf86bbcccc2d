/*
 * A picker screen that lets the user choose a coin or an exchange and hands the choice back to the
 * caller through setResult before finishing. The mode comes from the TAG_TYPE extra that
 * toAssetSearch puts on the intent, and it decides the title and hint, which lists are loaded and
 * which extras go on the result. The expandable list first shows grouped quick picks from local
 * data in showQuickAdd, which the favorite request then replaces with server data. A search fills
 * the flat list instead, and the two lists swap visibility. Item clicks read their positions back
 * out of the same lists that fed the adapter on display.
 */
package com.welvivia.mytoken.coinasset.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetMarket;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class SearchSelectActivity extends BaseToolbarActivity {

    /**
     * TYPE_COIN_REMARK takes the coin branches for the title, the search and the result extras,
     * but showQuickAdd builds no local groups for it.
     */
    public static final int TYPE_COIN = 1;   //币
    public static final int TYPE_MARKEY = 2; //交易所
    public static final int TYPE_COIN_REMARK = 3;   //币

    /**
     * Intent extra keys: TAG_TYPE is read from the launching intent, and the rest name the extras
     * put on the result intent.
     */
    public static final String TGA_COIN_NAME = "tagCoinName";
    public static final String TGA_COIN_ID = "tagCoinID";
    public static final String TGA_MAKET_NAME = "tagMarketName";
    public static final String TGA_MAKET_ID = "tagMarketID";
    public static final String TAG_TYPE = "tagType";
    public static final String TGA_PRICE_USD = "tagPriceUsd";
    public static final String TAG_COIN_NAME = "tag_coin_nickName";
    public static final String TAG_COIN_SYMBOL = "tag_coin_symbol";
    public static final String TGA_MAX_SUPPLY = "tagMaxSupply";
    public static final String TGA_MARKET_VALUE = "tagMarketValue";

    /**
     * These views are filled by the generated binder during onCreate, so they stay package-private
     * and are null before ButterKnife.bind runs.
     */
    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    ListView lvList;
    /**
     * Holds the results of the last coin search, and its indexes must match the rows of lvList,
     * because item clicks read it by position.
     */
    private ArrayList<Coin> coinList;
    private ArrayList<Market> marketList;

    View empty;
    Button btnToMoon;
    LinearLayout layoutContent;

    ExpandableListView lvExpand;

    private AssetExpandAdapter expandAdapter;

    /**
     * Shared by both modes and cleared before each rebuild: group i always pairs with entry i of
     * coinItemList or marketItemList.
     */
    private ArrayList<String> groupList = new ArrayList<>();

    private ArrayList<ArrayList<Coin>> coinItemList = new ArrayList<>();
    private ArrayList<ArrayList<Market>> marketItemList = new ArrayList<>();
    private int currentType;
    private InputMethodManager inputMethodManager;
    /**
     * Holds the trimmed query captured by the search button or the keyboard search action, and
     * doSearch reads it.
     */
    private String preSearchText;

    /**
     * Clicking this view finishes with RESULT_OK and an intent carrying no coin or market extras.
     */
    View layoutNone;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_seartch);
        ButterKnife.bind(this);
        // A missing extra falls back to 1, which is TYPE_COIN.
        currentType = getIntent().getIntExtra(TAG_TYPE, 1);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ToolbarView toolbarView = new ToolbarView(this);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        if (currentType == TYPE_COIN || currentType == TYPE_COIN_REMARK) {
            toolbarView.setTitle(R.string.asset_search_coin);
            etSearch.setHint(R.string.asset_search_coin_hint);
        } else {
            toolbarView.setTitle(R.string.asset_search_exchange);
            etSearch.setHint(R.string.asset_search_exchange_hint);
        }
        // In TYPE_COIN_REMARK mode neither branch runs, so layoutNone keeps the visibility set by
        // the layout.
        if (currentType == TYPE_COIN) {
            layoutNone.setVisibility(View.GONE);
        } else if (currentType != TYPE_COIN_REMARK) {
            layoutNone.setVisibility(View.VISIBLE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box reacts here, by bringing back the quick picks. Typing alone
                // never starts a search, which waits for the button or the keyboard action.
                int length = etSearch.getText().toString().length();
                if (length == 0) {
                    showQuickAdd();
                }
            }
        });
        tvSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                preSearchText = etSearch.getText().toString().trim();
                doSearch();
            }
        });
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than idle, such as a touch scroll or a fling, hides the soft
                // keyboard so it does not cover the list.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        lvExpand.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        // Returning false leaves the editor's default handling of the action in place even after
        // the search has started.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                preSearchText = etSearch.getText().toString().trim();
                doSearch();
            }
            return false;
        });
        btnToMoon.setOnClickListener(v -> {
            startActivity(new Intent(this, ContactUsActivity.class));
        });
        layoutNone.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        // The position indexes coinList or marketList as set by the last successful search, and
        // these are the same lists that the lvList adapter was built from.
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            if (currentType == TYPE_COIN || currentType == TYPE_COIN_REMARK) {
                Coin coin = coinList.get(position);
                data.putExtra(TGA_COIN_NAME, coin.getAssetName());
                // Ids go on the result as strings, not numbers.
                data.putExtra(TGA_COIN_ID, String.valueOf(coin.id));
                if (!TextUtils.isEmpty(coin.name)) {
                    data.putExtra(TAG_COIN_NAME, coin.name);
                }
                if (!TextUtils.isEmpty(coin.symbol)) {
                    data.putExtra(TAG_COIN_SYMBOL, coin.symbol);
                }
                data.putExtra(TGA_PRICE_USD, String.valueOf(coin.priceUsd));
                data.putExtra(TGA_MARKET_VALUE, coin.market_cap_usd);
            }
            if (currentType == TYPE_MARKEY) {
                Market market = marketList.get(position);
                // For search results the market id comes from Market.id, while the expandable list
                // below returns Market.marketId.
                data.putExtra(TGA_MAKET_NAME, market.getShowTag());
                data.putExtra(TGA_MAKET_ID, String.valueOf(market.id));
            }
            setResult(RESULT_OK, data);
            finish();
        });

        // Returning true consumes group clicks, so groups can never collapse, and each adapter
        // swap expands every group.
        lvExpand.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Group and child positions index coinItemList or marketItemList, which run parallel to
        // groupList. For example, with no history and 5 hot markets, group 0 is the hot group.
        lvExpand.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            Intent data = new Intent();
            if (currentType == TYPE_COIN || currentType == TYPE_COIN_REMARK) {
                Coin coin = coinItemList.get(groupPosition).get(childPosition);
                data.putExtra(TGA_COIN_NAME, coin.getAssetName());
                data.putExtra(TGA_COIN_ID, String.valueOf(coin.id));
                // This child path also puts the symbol under the plain key "symbol", even when it
                // is empty.
                data.putExtra("symbol", coin.symbol);
                if (!TextUtils.isEmpty(coin.name)) {
                    data.putExtra(TAG_COIN_NAME, coin.name);
                }
                if (!TextUtils.isEmpty(coin.symbol)) {
                    data.putExtra(TAG_COIN_SYMBOL, coin.symbol);
                }
                data.putExtra(TGA_PRICE_USD, String.valueOf(coin.priceUsd));
                data.putExtra(TGA_MARKET_VALUE, coin.market_cap_usd);
            }
            if (currentType == TYPE_MARKEY) {
                Market market = marketItemList.get(groupPosition).get(childPosition);
                data.putExtra(TGA_MAKET_NAME, market.getShowTag());
                data.putExtra(TGA_MAKET_ID, String.valueOf(market.marketId));
            }
            setResult(RESULT_OK, data);
            finish();
            return true;
        });
        // Cached local picks show at once, and the request started next replaces them once its
        // data arrives.
        showQuickAdd();
        if (currentType == TYPE_COIN || currentType == TYPE_COIN_REMARK) {
            getPreCoins();
        } else {
            getPreMarkets();
        }
    }

    /**
     * Fetches history and hot markets, saves them locally, and rebuilds the groups from them. A
     * failed result or an error leaves the local picks on screen.
     */
    private void getPreMarkets() {
        FavoriteMarketRequest dataRequest = new FavoriteMarketRequest(new DataCallback<Result<AssetMarket>>() {
            @Override
            public void onSuccess(Result<AssetMarket> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                AssetMarket assetMarket = result.data;
                assetMarket.saveToLocal();
                // Both lists are cleared before groups are added, so the titles and the child
                // lists stay aligned by index.
                groupList.clear();
                marketItemList.clear();
                ArrayList<Market> myMarket = assetMarket.historyMarketList;
                if (myMarket != null && myMarket.size() > 0) {
                    groupList.add(ResourceUtils.getResString(R.string.asset_search_my_exchange));
                    marketItemList.add(myMarket);
                }
                ArrayList<Market> hotMarket = assetMarket.hotMarketList;
                if (hotMarket != null && hotMarket.size() > 0) {
                    groupList.add(ResourceUtils.getResString(R.string.asset_search_hot_exchange));
                    marketItemList.add(hotMarket);
                }

                // This only swaps the adapter, so if search results are showing, lvExpand stays
                // hidden.
                lvExpand.setAdapter(new AssetExpandAdapter(SearchSelectActivity.this, groupList, null, marketItemList));
                for (int i = 0; i < groupList.size(); i++) {
                    lvExpand.expandGroup(i);
                }
            }

            @Override
            public void onError(int errorType, String message) {

            }
        });
        dataRequest.doRequest(null);
    }

    /**
     * Fetches the favorite coins, saves them locally, and shows them as one group. Unlike
     * showQuickAdd, it adds that group even when the list is empty.
     */
    private void getPreCoins() {
        FavoriteSymbolRequest dataRequest = new FavoriteSymbolRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                // This local variable shadows the coinList field, so the field keeps the last
                // search results.
                CoinList coinList = result.data;
                coinList.saveLocalSymbols();
                groupList.clear();
                groupList.add(ResourceUtils.getResString(R.string.asset_search_from_my));
                coinItemList.clear();
                coinItemList.add(coinList.coinList);
                lvExpand.setAdapter(new AssetExpandAdapter(SearchSelectActivity.this, groupList, coinItemList, null));
                for (int i = 0; i < groupList.size(); i++) {
                    lvExpand.expandGroup(i);
                }
            }

            @Override
            public void onError(int errorType, String message) {

            }
        });
        dataRequest.doRequest(null);
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns at once when the trimmed query is empty, for example "  " becomes "". Otherwise it
     * sends a coin or market search, whichever the mode calls for.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(preSearchText)) {
            return;
        }
        empty.setVisibility(View.GONE);
        //search content
        if (currentType == TYPE_COIN || currentType == TYPE_COIN_REMARK) {
            SearchCoinRequest getSearchCoin = new SearchCoinRequest(new DataCallback<Result<CoinList>>() {
                @Override
                public void onSuccess(Result<CoinList> result) {
                    // In coin mode the flat list replaces the expandable one before the result is
                    // checked, so a failed search shows the flat list area with the empty view.
                    lvExpand.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                    if (result.isSuccess(true)) {
                        // The field is set before the size check, so clicks always index the list
                        // the adapter was built from.
                        coinList = result.data.coinList;
                        if (coinList == null || coinList.size() == 0) {
                            showEmpty();
                            // Removing the adapter keeps rows from an earlier search from staying
                            // visible over the now-empty coinList.
                            lvList.setAdapter(null);
                            return;
                        }
                        SearchSelectAdapter selectAdapter = new SearchSelectAdapter(SearchSelectActivity.this, coinList, null);
                        lvList.setAdapter(selectAdapter);
                        lvList.setVisibility(View.VISIBLE);
                        lvExpand.setVisibility(View.GONE);
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                        showEmpty();
                    }
                }

                @Override
                public void onError(int errorType, String message) {
                    // A network error only shows a toast, and whichever list was showing stays as
                    // it was.
                    ToastUtils.makeToast(message);
                }
            });
            getSearchCoin.setParams(preSearchText);
            getSearchCoin.doRequest(SearchSelectActivity.this);
        }
        // This is a separate check rather than an else: coin modes never match it, and any other
        // unknown type runs neither search.
        if (currentType == TYPE_MARKEY) {
            SearchMarketRequest getSearchMarket = new SearchMarketRequest(new DataCallback<Result<MarketList>>() {
                @Override
                public void onSuccess(Result<MarketList> result) {
                    if (result.isSuccess(true)) {
                        marketList = result.data.marketList;
                        if (marketList == null || marketList.size() == 0) {
                            showEmpty();
                            lvList.setAdapter(null);
                            return;
                        }
                        SearchSelectAdapter adapter = new SearchSelectAdapter(SearchSelectActivity.this, null, marketList);
                        lvList.setAdapter(adapter);
                        lvList.setVisibility(View.VISIBLE);
                        lvExpand.setVisibility(View.GONE);
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                        showEmpty();
                    }
                }

                @Override
                public void onError(int errorType, String message) {
                    ToastUtils.makeToast(message);
                }
            });
            getSearchMarket.setParams(preSearchText);
            getSearchMarket.doRequest(SearchSelectActivity.this);
        }
    }

    /**
     * Launches the picker for a result, and the caller receives the chosen extras in
     * onActivityResult under requestCode.
     */
    public static void toAssetSearch(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, SearchSelectActivity.class);
        intent.putExtra(TAG_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Rebuilds the quick pick groups from local storage for TYPE_COIN and TYPE_MARKEY. In every
     * mode it then shows the expandable list and hides the flat list and the empty view.
     */
    private void showQuickAdd() {
        //local data
        if (currentType == TYPE_COIN) {
            groupList.clear();
            coinItemList.clear();
            ArrayList<Coin> coinArrayList = CoinList.getSymbolList();
            // A group is added only when it has items, so an empty store yields zero groups and
            // the expand loop does nothing.
            if (coinArrayList != null && coinArrayList.size() > 0) {
                groupList.add(ResourceUtils.getResString(R.string.asset_search_from_my));
                coinItemList.add(coinArrayList);
            }
            expandAdapter = new AssetExpandAdapter(SearchSelectActivity.this, groupList, coinItemList, null);
            lvExpand.setAdapter(expandAdapter);
            for (int i = 0; i < groupList.size(); i++) {
                lvExpand.expandGroup(i);
            }
        }

        // History comes before hot, so when both are present, group 0 is history and group 1 is
        // hot.
        if (currentType == TYPE_MARKEY) {
            groupList.clear();
            marketItemList.clear();
            ArrayList<Market> myMarket = AssetMarket.getHistoryMarkets();
            if (myMarket != null && myMarket.size() > 0) {
                groupList.add(ResourceUtils.getResString(R.string.asset_search_my_exchange));
                marketItemList.add(myMarket);
            }
            ArrayList<Market> hotMarket = AssetMarket.getHotMarkets();
            if (hotMarket != null && hotMarket.size() > 0) {
                groupList.add(ResourceUtils.getResString(R.string.asset_search_hot_exchange));
                marketItemList.add(hotMarket);
            }
            expandAdapter = new AssetExpandAdapter(SearchSelectActivity.this, groupList, null, marketItemList);
            lvExpand.setAdapter(expandAdapter);
            for (int i = 0; i < groupList.size(); i++) {
                lvExpand.expandGroup(i);
            }
        }
        lvExpand.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    /**
     * Marking empty as the flat list's empty view means the ListView shows empty in its place
     * while its adapter is null or has no items.
     */
    private void showEmpty() {
        lvExpand.setVisibility(View.GONE);
        lvList.setEmptyView(empty);
        empty.setVisibility(View.VISIBLE);
    }
}
