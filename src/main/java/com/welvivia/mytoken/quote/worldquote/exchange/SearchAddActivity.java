/*
 * Search screen that shows suggestions while the user types and shows paged coin results once a
 * query is submitted. A query can be submitted with the search button, with the keyboard's search
 * action, or by picking a suggestion. Each of these stores the trimmed text in preSearchText and
 * calls doSearch, which sends a SearchPairRequest. The response callback fills coinArrayList and
 * the adapter behind lvList, using currentPage and isNew to decide whether to replace the list or
 * append to it. When a group is passed, it changes the title, the hint, the request parameters and
 * the adapter. In optional mode a fragment is also placed in flContainer.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.optional.OptionalEmptryFragment;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.search.SearchListAdapter;
import com.welvivia.mytoken.search.SearchPairRequest;

import java.util.ArrayList;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

public class SearchAddActivity extends BaseToolbarActivity {
    private static final String TAG_GROUP = "tagGroup";
    private static final String TAG_IS_OPTIONAL = "isOptional";
    private SearchListAdapter coinListAdapter;
    QuoteListView lvList;
    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    View empty;
    Button btnToMoon;

    private SearchPairRequest searchPairRequest;
    /**
     * Last submitted query. Load-more reuses it, so every later page belongs to the same search.
     */
    private String preSearchText;
    /**
     * Number of pages loaded for the current query. A fresh search resets it to 1, and each
     * successful load-more adds one.
     */
    private int currentPage;
    LinearLayout layoutContent;
    SearchListView pairListView;
    TextView tvTips;
    private ArrayList<Coin> coinArrayList;
    /**
     * Kept in a field so the response callback can tell a fresh search, which replaces the list,
     * from a load-more, which appends to it.
     */
    private boolean isNew;
    private InputMethodManager inputMethodManager;

    private CoinGroup coinGroup;

    FrameLayout flContainer;

    private boolean isOptional;

    /**
     * Leaves the optional extra unset, so onCreate reads false. A null group is not added, so the
     * screen falls back to the plain search title.
     */
    public static void toSearch(Context context, CoinGroup coinGroup) {
        Intent intent = new Intent(context, SearchAddActivity.class);
        if (coinGroup != null) {
            intent.putExtra(TAG_GROUP, coinGroup);
        }
        context.startActivity(intent);
    }

    public static void toSearch(Context context, CoinGroup coinGroup, boolean isOptional) {
        Intent intent = new Intent(context, SearchAddActivity.class);
        if (coinGroup != null) {
            intent.putExtra(TAG_GROUP, coinGroup);
        }
        intent.putExtra(TAG_IS_OPTIONAL, isOptional);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        // The layout must be set before binding, because the binder's lookups fail when a view id
        // is missing.
        setContentView(R.layout.activity_seartch_add);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null when no group was passed. The same value feeds the fragment, the suggestion list,
        // the title, the adapter and the request.
        coinGroup = getIntent().getParcelableExtra(TAG_GROUP);
        isOptional = getIntent().getBooleanExtra(TAG_IS_OPTIONAL, false);
        if (isOptional) {
            flContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, OptionalEmptryFragment.getFragment(coinGroup))
                    .commitAllowingStateLoss();
        }
        pairListView.setCoinGroup(coinGroup);
        getSupportActionBar().setTitle(coinGroup != null ? ResourceUtils.getResString(R.string.my_group, coinGroup.getName()) :
                ResourceUtils.getResString(R.string.search_title));
        if (coinGroup != null) {
            etSearch.setHint(R.string.search_market_self_hint);
        }
        tvSearch.setOnClickListener(v -> {
            preSearchText = etSearch.getText().toString().trim();
            doSearch(true);
        });
        btnToMoon.setOnClickListener(v -> {
            startActivity(new Intent(this, ContactUsActivity.class));
        });
        // Picking a suggestion fills the box and moves the cursor to the end. setText fires the
        // TextWatcher, which shows the suggestions again. The success callback hides them once
        // results arrive.
        pairListView.setOnSearch(pair -> {
            preSearchText = pair;
            etSearch.setText(preSearchText);
            etSearch.setSelection(preSearchText.length());
            doSearch(true);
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
                // Uses the untrimmed text. Clearing the box hides both lists, and any other text
                // refreshes the suggestions.
                String key = etSearch.getText().toString();
                if (key.length() == 0) {
                    hidePop();
                } else {
                    updatePairList(key);
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                preSearchText = etSearch.getText().toString().trim();
                doSearch(true);
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });

        lvList.setOnScroll(new QuoteListView.OnScroll() {
            @Override
            public void onScrollStateChanged(int scrollState) {
                // Any scroll state other than idle hides the keyboard so more results are visible.
                if (scrollState != SCROLL_STATE_IDLE) {
                    inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(int firstVisibleIndex, int totalVisibleCount, int totalItemCount) {

            }
        });

        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes coinArrayList directly, because the adapter is built on that
            // same list.
            CoinDetailActivity.toDetail(SearchAddActivity.this, coinArrayList.get(position));
        });
        lvList.setOnLoadMore(() -> doSearch(false));

        // Posts the keyboard request to run 200 ms later rather than showing it during onCreate.
        etSearch.postDelayed(() -> {
            InputMnagerUtils.showInput(etSearch);
        }, 200);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hides only the two lists. The empty view and the tips keep their current visibility.
     */
    private void hidePop() {
        pairListView.setVisibility(View.GONE);
        lvList.setVisibility(View.GONE);
    }

    private void updatePairList(String key) {
        tvTips.setVisibility(View.GONE);
        pairListView.search(key);
        if (pairListView.getVisibility() == View.GONE) {
            pairListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty query returns before any request. For example, submitting blank text changes
     * nothing on screen.
     */
    private void doSearch(boolean isUpdate) {
        if (TextUtils.isEmpty(preSearchText)) {
            return;
        }
        empty.setVisibility(View.GONE);
        this.isNew = isUpdate;
        searchPairRequest = new SearchPairRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> response) {
                lvList.setVisibility(View.VISIBLE);
                pairListView.setVisibility(View.GONE);
                lvList.completeLoading();
                // completeLoading has already run, so the loading state ends whether or not the
                // result succeeds.
                if (response.isSuccess(true)) {
                    final ArrayList<Coin> list = response.data.coinList;
                    // A null list leaves the page count unchanged. checkEmpty shows the empty view
                    // only if nothing was loaded before.
                    if (null == list) {
                        checkEmpty();
                        return;
                    }
                    if (null == coinArrayList) {
                        coinArrayList = new ArrayList<>();
                    }
                    // Example: a fresh search sets the page to 1, then two load-mores raise it to
                    // 3.
                    if (isNew) {
                        coinArrayList.clear();
                        currentPage = 1;
                    } else {
                        ++currentPage;
                    }
                    coinArrayList.addAll(list);
                    // A page with fewer than 20 items turns off further loading.
                    lvList.setHasMore(list.size() >= 20);
                    // A fresh search builds a new adapter over the cleared list. Load-more only
                    // refreshes the existing adapter.
                    if (coinListAdapter == null || isNew) {
                        coinListAdapter = new SearchListAdapter(SearchAddActivity.this, coinArrayList, coinGroup);
                        lvList.setAdapter(coinListAdapter);
                    } else {
                        coinListAdapter.notifyDataSetChanged();
                    }
                    // The empty page is attached only when a fresh search returns nothing. Any
                    // non-empty result, including a load-more, shows the tips.
                    if (isNew && coinArrayList.size() == 0) {
                        // 设置空白页
                        lvList.setEmptyView(empty);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        tvTips.setVisibility(View.VISIBLE);
                    }
                    // Settles the final visibility from the adapter's count, which can hide lvList
                    // again after it was made visible above.
                    checkEmpty();
                } else {
                    ToastUtils.makeToast(response.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A network error only ends the loading state and shows the message. The lists and
                // loaded data stay as they were.
                lvList.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Example: after two loaded pages currentPage is 2, so load-more requests page 3. A fresh
        // search always asks for page 1.
        searchPairRequest.setParams(preSearchText, (isNew ? 1 : currentPage + 1), coinGroup);
        searchPairRequest.doRequest(isNew ? this : null);
    }


    private void checkEmpty() {
        // Nothing counts as loaded when no adapter exists yet or it holds no rows.
        boolean isEmpty = coinListAdapter == null || coinListAdapter.getCount() == 0;
        if (null != empty && null != lvList) {
            if (!isEmpty) {
                empty.setVisibility(View.GONE);
                lvList.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
            }
        }
    }
}
