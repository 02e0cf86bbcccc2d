/*
 * Shows a paged list of coins for a tag passed in the launching intent, with sort headers,
 * pull-to-refresh, load-more and periodic in-place price updates. Refresh and load-more both go
 * through loadData, which cancels any request in flight, asks for page 1 or the page after
 * currentPage, and on success replaces or extends coinArrayList. That list is shared with the
 * adapter and the item clicks. Header taps arrive in onSortAction, which stores the chosen sort or
 * rank limit so every later page request carries it. onAutoRefresh fetches fresh values for the
 * visible rows and merges them into the same coin objects.
 */
package com.welvivia.mytoken.quote.worldquote;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.CoinListAdapter;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.welvivia.mytoken.search.SearchActivity;

import java.util.ArrayList;

public class QuoteSortActivity extends BaseToolbarActivity
        implements QuoteListView.OnAutoRefresh, SortLayout.OnSortAction {

    private QuoteSortRequest sortRequest;
    private static final String TAG_TITLE = "tagTitle";
    private static final String TAG = "tagTag";
    QuoteListView lvList;
    SwipeRefreshLayout layoutRefresh;
    SortLayout sortLayout;
    private String tag;
    private String title;
    private int currentPage;
    private ArrayList<Coin> coinArrayList;
    private CoinListAdapter coinListAdapter;
    private ArrayList<Coin> refreshList;
    private CoinUpdateRequest updateRequest;
    private SortItem currentSortItem;
    private SortItem limitItem;

    /**
     * Nothing starts when either tag or title is empty. NEW_TASK lets a context that is not an
     * activity launch the screen.
     */
    public static void toQuoteSort(Context context, String tag, String title) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(title))
            return;
        Intent intent = new Intent(context, QuoteSortActivity.class);
        intent.putExtra(TAG, tag);
        intent.putExtra(TAG_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_quote_sort);
        ButterKnife.bind(this);
        hidNavDivider();
        // The tag picks which headers setUpHeaders builds and whether the search menu appears, and
        // it is sent with every page request.
        tag = getIntent().getStringExtra(TAG);
        title = getIntent().getStringExtra(TAG_TITLE);
        coinArrayList = new ArrayList<>();
        getSupportActionBar().setTitle(title);
        toolbar.setOnMenuItemClickListener(item -> {
            SearchActivity.toSearch(QuoteSortActivity.this, null);
            return true;
        });
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
        setUpHeaders();
        lvList.setOnLoadMore(() -> {
            loadData(false);
        });
        lvList.setSwipeRefreshLayout(layoutRefresh);
        lvList.setOnAutoRefresh(this);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes coinArrayList directly, so the adapter must always be backed by
            // this same list.
            CoinDetailActivity.toDetail(QuoteSortActivity.this, coinArrayList.get(position));
        });
        // The first page load runs 200 ms after onCreate with the spinner showing; the null check
        // skips it if the bound views have already been cleared.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    /**
     * Only the world-rank tag gets the world header and an initial rank limit, so for other tags
     * limitItem starts null and no rank_limit is sent. The rank check ignores case and the
     * daily-new check is exact; a tag matching neither leaves the sort layout unconfigured.
     */
    private void setUpHeaders() {
        if (WorldQuoteHelper.isWorldRank(tag)) {
            sortLayout.setUpWorld(QuoteSortActivity.this);
            limitItem = sortLayout.getDefaultLimitItem();
        }
        if (WorldQuoteHelper.isDailyNew(tag)) {
            sortLayout.setDailyNew(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is inflated only for world-rank, and the toolbar listener set in
        // onCreate opens search on any item click.
        if (WorldQuoteHelper.isWorldRank(tag))
            getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadData(boolean refresh) {
        // Cancelling the previous request keeps a late answer for an older page or sort order from
        // being merged into the list.
        if (sortRequest != null) {
            sortRequest.cancelRequest();
        }
        sortRequest = new QuoteSortRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                // A reply without data counts as an empty page, which turns load-more off.
                ArrayList<Coin> data = null;
                if (result.data != null) {
                    data = result.data.coinList;
                } else {
                    data = new ArrayList<>();
                }

                int size = data.size();

                // currentPage only advances after a load-more succeeds, so a failed load-more asks
                // for the same page again next time.
                if (refresh) {
                    coinArrayList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                coinArrayList.addAll(data);
                // A full page means more may follow. For example, 20 coins keeps load-more on and
                // 13 turns it off. If the total is an exact multiple of 20, the last request
                // returns an empty page.
                lvList.setHasMore(size == QuoteSortRequest.PAGE_SIZE);
                // A refresh, or a first result with no adapter yet, builds a new adapter over the
                // same list; load-more only notifies the existing one.
                if (coinListAdapter != null && !refresh) {
                    coinListAdapter.notifyDataSetChanged(false);

                } else {
                    coinListAdapter = new CoinListAdapter(QuoteSortActivity.this, coinArrayList, false);
                    lvList.setAdapter(coinListAdapter);
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                lvList.completeLoading();
                layoutRefresh.setRefreshing(false);
                // Only refresh errors are shown as a toast; load-more failures just stop the
                // loading indicator.
                if (refresh)
                    ToastUtils.makeToast(msg);
            }
        });
        // The page is 1 on refresh, otherwise one past the last page that loaded. For example,
        // after pages 1 and 2 succeed, currentPage is 2 and the next load-more asks for page 3.
        sortRequest.setParams(refresh ? 1 : currentPage + 1, tag, limitItem, currentSortItem);
        sortRequest.doRequest(null);
    }

    @Override
    public void destroy() {
        if (lvList != null) {
            lvList.onDestroy();
        }
        if (coinListAdapter != null) {
            coinListAdapter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lvList.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lvList.onPause();
    }

    @Override
    public void onAutoRefresh(int headerPos, int footerPos) {
        if (coinArrayList == null) {
            return;
        }
        // One list is reused across calls and emptied first, so only the current visible range is
        // requested.
        if (refreshList == null) {
            refreshList = new ArrayList<>();
        } else {
            refreshList.clear();
        }
        for (int i = headerPos; i < footerPos; i++) {
            if (i >= coinArrayList.size())
                break;
            refreshList.add(coinArrayList.get(i));
        }
        updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (lvList == null || coinListAdapter == null) {
                    return;
                }
                ArrayList<Coin> coins = result.data;
                if (coins == null || coins.size() == 0 || coinArrayList == null || coinArrayList.size() == 0) {
                    return;
                }

                // Each fetched coin is matched to a loaded coin with Coin.equals, and its values
                // are copied onto the existing object the adapter shows. It is then removed so no
                // later loaded coin matches it; the break right after the removal keeps the inner
                // iteration valid.
                for (Coin coin : coinArrayList) {
                    for (Coin cc : coins) {
                        if (cc.equals(coin)) {
                            coin.updateCoin(cc);
                            coins.remove(cc);
                            break;
                        }
                    }
                }
                coinListAdapter.notifyDataSetChanged();
                // Clear the change highlight after a short delay
                lvList.postDelayed(() -> {
                    if (lvList == null || coinArrayList == null || coinListAdapter == null) {
                        return;
                    }
                    for (Coin coin : coinArrayList) {
                        coin.last_change = 0;
                    }
                    coinListAdapter.notifyDataSetChanged();
                }, 2000);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        updateRequest.setParams(refreshList);
        updateRequest.doRequest(null);
    }


    @Override
    public void onSortAction(SortItem item) {
        if (item.type == SortItemType.SORT) {
            currentSortItem = item;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }
        if (item.type == SortItemType.SELECT) {
            limitItem = item;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }
    }
}
