/*
 * Coin search screen that shows history and hot searches until a query is submitted, then shows
 * the results list. Typing drives the pair-suggestion list. A button tap, the keyboard search
 * action, or a pick from suggestions, history or hot tags sets preSearchText and calls doSearch.
 * Without a coin group, doSearch records the query in history and sends a SearchRequest whose
 * result replaces the list. With a coin group from the intent, the search goes through
 * doSearchAdd, which pages through SearchPairRequest results. The two paths share coinArrayList,
 * coinListAdapter, currentPage and the isNew field.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.db.local.SearchListView;
import com.welvivia.mytoken.library.tool.InputMnagerUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.test.DebugActivity;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SearchActivity
        extends BaseToolbarActivity {

    QuoteListView lvList;

    SearchEditText etSearch;

    TextView tvSearch;

    LinearLayout layoutSearch;
    View empty;
    Button btnToMoon;
    LinearLayout layoutContent;
    ExpandableListView lvExpand;

    SearchListView pairListView;

    /**
     * Kept so that a newer search can cancel a request that is still in flight before a new one is
     * created.
     */
    private SearchRequest searchRequest;
    private SearchPairRequest searchPairRequest;

    /**
     * Copy of doSearch's isNew argument, read by the SearchRequest callback when the response
     * arrives.
     */
    private boolean isNew;

    /**
     * Trimmed query last submitted; doSearch returns at once while it is null or empty.
     */
    private String preSearchText;
    /**
     * Backing list for lvList. Item clicks index into it by list position.
     */
    private ArrayList<Coin> coinArrayList;
    private SearchListAdapter coinListAdapter;
    private HistoryExpandAdapter historyExpandAdapter;

    private static final String TAG_GROUP = "tagGroup";

    private CoinGroup coinGroup;
    /**
     * Last page loaded by doSearchAdd. A new search sets it to 1 and each further page adds 1; the
     * next request asks for currentPage + 1.
     */
    private int currentPage;

    private InputMethodManager inputMethodManager;

    /**
     * The group is optional. When it is null the extra is left out, getParcelableExtra then
     * returns null in onCreate, and the screen runs as a general search.
     */
    public static void toSearch(Context context, CoinGroup coinGroup) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (coinGroup != null) {
            intent.putExtra(TAG_GROUP, coinGroup);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_seartch);
        // Binding has to happen before any view field below is used, because the fields are null
        // until then.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        coinGroup = getIntent().getParcelableExtra(TAG_GROUP);
        pairListView.setCoinGroup(coinGroup);
        // With a group, the title is the my_group string formatted with the group name; otherwise
        // it is the plain search title.
        getSupportActionBar().setTitle(coinGroup != null ? ResourceUtils.getResString(R.string.my_group, coinGroup.getName()) : ResourceUtils.getResString(R.string.search_title));
        if (coinGroup != null) {
            etSearch.setHint(R.string.search_place_holder);
        }
        tvSearch.setOnClickListener(v -> {
            preSearchText = etSearch.getText().toString().trim();
            doSearch(true, false);
        });
        btnToMoon.setOnClickListener(v -> {
            Intent intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);
        });
        // A picked suggestion fills the field and puts the cursor at the end before searching.
        pairListView.setOnSearch(preSearchText -> {
            this.preSearchText = preSearchText;
            etSearch.setText(this.preSearchText);
            etSearch.setSelection(this.preSearchText.length());
            doSearch(true, false);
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
                // An empty field brings history back and hides the suggestions; any other text,
                // untrimmed, refreshes the suggestion list.
                String currentText = etSearch.getText().toString();
                if (currentText.length() == 0) {
                    showHistory();
                    hidePop();
                } else {
                    updatePairList(currentText);
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                preSearchText = etSearch.getText().toString().trim();
                doSearch(true, false);
            }
            // Returning false lets the editor go on with its default handling of the action.
            return false;
        });
        lvList.setOnScroll(new QuoteListView.OnScroll() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                // Any scroll state other than idle hides the keyboard, so it goes away as soon as
                // the user starts dragging.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The position maps straight into coinArrayList, so the adapter must keep the list's
        // order.
        lvList.setOnItemClickListener((parent, view, position, id)
                -> CoinDetailActivity.toDetail(this, coinArrayList.get(position)));

        lvExpand.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Load-more passes isNew false, so doSearchAdd appends the next page instead of replacing
        // the list.
        lvList.setOnLoadMore(() -> doSearch(false, false));
        // Returning true consumes group clicks, so the groups that showHistory expands cannot be
        // collapsed.
        lvExpand.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Only Market children react. With a group they open a market search within that group;
        // otherwise they open the exchange details.
        lvExpand.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Object child = historyExpandAdapter.getChild(groupPosition, childPosition);
            if (child != null && child instanceof Market) {
                inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                Market market = (Market) child;
                if (coinGroup != null) {
                    SearchCoinByMarketActivity.toSearch(this, coinGroup, market);
                } else {
                    ExchangeDetailsActivity.toExchangeInfo(this, market);
                }
            }
            return true;
        });
        if (coinGroup == null) {
            lvList.setOnItemClickListener((parent, view, position, id)
                    -> CoinDetailActivity.toDetail(this, coinArrayList.get(position)));
        }
        // Hot words are requested once at start, while the history is shown at once.
        doLoadHotWorlds();
        showHistory();
    }

    /**
     * On success the hot words are saved locally and an existing history adapter is told to
     * redraw; errors are ignored.
     */
    private void doLoadHotWorlds() {
        new HotWorldRequest(new DataCallback<Result<HotSearchWorld>>() {
            @Override
            public void onSuccess(Result<HotSearchWorld> result) {
                if(result.isSuccess(true)){
                    result.data.saveToLocal();
                    if(historyExpandAdapter != null){
                        historyExpandAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }).doRequest(null);
    }

    private void hidePop() {
        pairListView.setVisibility(View.GONE);
        showHistory();
    }

    /**
     * The query goes to the suggestion list first, and the list is then made visible if it was
     * hidden.
     */
    private void updatePairList(String currentText) {
        pairListView.search(currentText);
        if (pairListView.getVisibility() == View.GONE) {
            pairListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a coin group no history is shown: the keyboard is opened on etSearch after 200 ms and
     * the method returns. Otherwise a fresh adapter is built on each call, which is how a cleared
     * history is redrawn, and every group is expanded.
     */
    private void showHistory() {
        if (coinGroup != null) {
            etSearch.postDelayed(() -> InputMnagerUtils.showInput(etSearch), 200);
            return;
        }
        lvExpand.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        historyExpandAdapter = new HistoryExpandAdapter(this, coinGroup != null, onAction);
        lvExpand.setAdapter(historyExpandAdapter);
        for (int i = 0; i < historyExpandAdapter.getGroupCount(); i++) {
            lvExpand.expandGroup(i);
        }
    }

    private HistoryExpandAdapter.OnAction onAction = new HistoryExpandAdapter.OnAction() {
        @Override
        public void onTagClick(String historyItem) {
            preSearchText = historyItem;
            etSearch.setText(preSearchText);
            etSearch.setSelection(preSearchText.length());
            doSearch(true, false);
            Umeng.searchQuickHistory();
        }

        @Override
        public void onHistoryClearClick() {
            // showHistory rebuilds the adapter after clearing, so the cleared list shows at once.
            HistoryManager.clear();
            showHistory();
            Umeng.searchQuick(false);
        }

        @Override
        public void onHotSearch(String hotSearch) {
            preSearchText = hotSearch;
            etSearch.setText(preSearchText);
            etSearch.setSelection(preSearchText.length());
            doSearch(true, false);
            Umeng.searchQuick(false);
        }

        @Override
        public void onSearchMarket(Market market) {
            Umeng.searchQuick(false);
            SearchCoinByMarketActivity.toSearch(SearchActivity.this, coinGroup, market);
        }
    };

    /**
     * Example: a new search requests page 1 and sets currentPage to 1; load-more then requests
     * page 2 and sets it to 2. A page of 20 or more items keeps load-more on, while 19 turns it
     * off.
     */
    private void doSearchAdd(final boolean isNew) {
        if (searchPairRequest != null) {
            searchPairRequest.cancelRequest();
        }
        searchPairRequest = new SearchPairRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // The first response of a search switches the screen from history and suggestions
                // to the results list.
                if (lvExpand != null) {
                    lvExpand.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                    pairListView.setVisibility(View.GONE);
                }
                // Loading is completed before success is checked, so the list leaves its loading
                // state on a failed result too.
                lvList.completeLoading();
                if (result.isSuccess(true)) {
                    ArrayList<Coin> list = result.data.coinList;
                    // A null list returns without touching the list, the page count or the
                    // adapter.
                    if (list == null) return;
                    if (coinArrayList == null) {
                        coinArrayList = new ArrayList<>();
                    }
                    if (isNew) {
                        coinArrayList.clear();
                        currentPage = 1;
                    } else {
                        currentPage++;
                    }
                    coinArrayList.addAll(list);
                    lvList.setHasMore(list.size() >= 20);
                    // A new search or a missing adapter gets a fresh adapter; a later page only
                    // notifies the existing one.
                    if (coinListAdapter == null || isNew) {
                        coinListAdapter = new SearchListAdapter(SearchActivity.this, coinArrayList, coinGroup);
                        lvList.setAdapter(coinListAdapter);
                    } else {
                        coinListAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only when the first page of a new search is empty.
                    if (isNew && list.size() == 0) {
                        lvList.setEmptyView(empty);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.makeToast(errorMsg);
            }
        });
        searchPairRequest.setParams(preSearchText, isNew ? 1 : currentPage + 1);
        // The activity is passed to doRequest only for new searches; page loads pass null.
        searchPairRequest.doRequest(isNew ? this : null);
    }

    private void doSearch(final boolean isNew, final boolean isUserStartedSearch) {
        if (TextUtils.isEmpty(preSearchText)) {
            return;
        }
        // Hidden entry to the debug screen in debuggable builds
        if ("9527".equals(preSearchText)
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            startActivity(new Intent(this, DebugActivity.class));
            return;
        }
        // The empty view is hidden before any request, so a previous no-results message does not
        // linger.
        empty.setVisibility(View.GONE);
        this.isNew = isNew;
        if (coinGroup != null) {
            doSearchAdd(isNew);
            return;
        }
        // The query goes into history before the request is sent, whether or not the request
        // succeeds.
        HistoryManager.addHistory(preSearchText);
        if (searchRequest != null) {
            searchRequest.cancelRequest();
        }
        searchRequest = new SearchRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (lvExpand != null) {
                    lvExpand.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                    pairListView.setVisibility(View.GONE);
                }
                lvList.completeLoading();
                if (result.isSuccess(true)) {
                    ArrayList<Coin> list = result.data.coinList;
                    if (list == null) return;
                    if (coinArrayList == null) {
                        coinArrayList = new ArrayList<>();
                    }
                    // The general search always replaces the whole list and turns load-more off,
                    // so its results are never paged.
                    coinArrayList.clear();
                    coinArrayList.addAll(list);
                    lvList.setHasMore(false);
                    // This reads the isNew field rather than the parameter; the field is set in
                    // doSearch before the request is made.
                    if (coinListAdapter == null || SearchActivity.this.isNew) {
                        coinListAdapter = new SearchListAdapter(SearchActivity.this, coinArrayList, coinGroup);
                        lvList.setAdapter(coinListAdapter);
                    } else {
                        coinListAdapter.notifyDataSetChanged();
                    }
                    if (SearchActivity.this.isNew && list.size() == 0) {
                        lvList.setEmptyView(empty);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.makeToast(errorMsg);
            }
        });
        searchRequest.setParams(preSearchText, isNew ? 1 : currentPage + 1, isUserStartedSearch);
        if (coinGroup != null) {
            searchRequest.setSelf(coinGroup);
        }
        searchRequest.doRequest(isNew ? this : null);
    }

    @Override
    public void destroy() {
    }
}
