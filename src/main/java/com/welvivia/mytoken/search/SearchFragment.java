/*
 * Shows the search results of one category in a list, driven by search keys posted to a
 * SearchViewModel that the whole activity shares. A quick key fills the list from SearchHelper's
 * local lookup through a SearchLocalAdapter. A full key sends a paged SearchListRequest, whose
 * callback builds or extends a SearchResultAdapter, tracks the page and total page count, and
 * posts the category and result counts back to the view model. checkEmpty switches between the
 * list and the empty layout, and shows a submit button when the server sends one. Clicks from both
 * adapters open the detail screen that matches each item type.
 */
package com.welvivia.mytoken.search;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.local.SearchHelper;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.SearchFuture;
import com.welvivia.mytoken.model.SubmitBtn;
import com.welvivia.mytoken.model.search.SearchMarket;
import com.welvivia.mytoken.model.search.SearchNews;
import com.welvivia.mytoken.model.search.SearchOther;
import com.welvivia.mytoken.model.search.SearchProject;
import com.welvivia.mytoken.model.search.SearchResult;
import com.welvivia.mytoken.model.search.SearchResultModel;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;
import com.welvivia.mytoken.wiki.WikiInfoActivity;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements SearchLocalAdapter.OnAction, SearchResultAdapter.OnAction,
        LoadMoreInterface {
    /**
     * The key under which the factory stores the category, and under which onAfterCreate looks it
     * up.
     */
    private static final String TAG_CATEGORY = "tagCategory";
    /**
     * These view fields are filled by the view binder in onCreateView and set to null in
     * onDestroyView.
     */
    RecyclerView rvData;
    ProgressBar proBar;
    FrameLayout layoutEmpty;
    Button btnToMoon;
    Button btnSubmit;
    SwipeRefreshLayout layoutRefresh;

    private SearchCategory searchCategory;
    private SearchResultAdapter searchResultAdapter;
    private SearchViewModel searchViewModel;
    private SearchListRequest searchListRequest;
    /**
     * The last page loaded successfully. It is 0 until the first success, reset to 1 by each
     * successful refresh and raised by one on each successful load-more.
     */
    private int page;
    /**
     * The total page count from the last item of the latest non-empty batch, used to decide
     * hasMore when a load-more returns nothing.
     */
    private int preTotalPage;
    /**
     * The keyword of the latest request, read from the view model when it is sent and given to
     * each new result adapter.
     */
    private String preKeyWord;
    private Context context;

    /**
     * Routes each key posted to the shared view model. Quick keys run the local lookup on the
     * key's text. Full keys start a network search, which reads the word back from the view model
     * itself.
     */
    private Observer<SearchKey> keyObserver = key -> {
        if (key.isQuickSearch) {
            doQuickSearch(key.keyWorld);
        } else {
            doSearch();
        }
    };

    /**
     * Builds a fragment for one category by storing it as a parcelable under TAG_CATEGORY in the
     * arguments.
     */
    public static SearchFragment getSearchFragment(SearchCategory searchCategory) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_CATEGORY, searchCategory);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The view is inflated with no parent and then bound, so the view fields are set before
        // onAfterCreate runs.
        View view = inflater.inflate(R.layout.fragment_search_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The category may be null. doQuickSearch then returns at once, while loadData passes the
        // null on to the request.
        searchCategory = savedInstanceState.getParcelable(TAG_CATEGORY);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        btnToMoon.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                startActivity(new Intent(getContext(), ContactUsActivity.class));
            }
        });
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change posts a SearchHideInput to the shared view model.
                searchViewModel.getHideInputData().postValue(new SearchHideInput());
            }
        });
        // Pull-to-refresh reloads page 1 without the progress overlay. It also skips posting the
        // category and, on success, the counts.
        layoutRefresh.setOnRefreshListener(() -> loadData(true, true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so every fragment in that activity observes
        // the same key. The observer is tied to this fragment's lifecycle.
        searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        searchViewModel.getSearchKeyData().observe(this, keyObserver);
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // Hides the list and empty layout behind the progress bar, then starts a first-page load.
        showLoadingDialog();
        loadData(true, false);
    }

    private void loadData(boolean isRefresh, boolean isPullToRefresh) {
        // Reads the word from the view model's current key at send time, so a later key does not
        // change this request.
        preKeyWord = searchViewModel.getSearchKeyData().getValue().keyWorld;
        searchListRequest = new SearchListRequest(new DataCallback<Result<SearchResultModel>>() {
            @Override
            public void onSuccess(Result<SearchResultModel> result) {
                cancelLoadingDialog();
                // The progress bar is hidden before this guard. The guard then stops the callback
                // from touching views once unbind has cleared them.
                if (isDetached() || layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                SearchResultModel data = result.data;
                // A failed refresh shows the empty state judged from the existing adapter, which
                // may still hold earlier results. Counts are posted only when this was not a
                // pull-to-refresh.
                if (!result.isSuccess(true) && isRefresh) {
                    checkEmpty(null);
                    if (data != null && data.countList != null && !isPullToRefresh) {
                        searchViewModel.getResultCountData().postValue(data.countList);
                    }
                    return;
                }
                // A failed load-more only stops the adapter's loading state. page stays the same,
                // so the next load-more asks for that page again.
                if (!result.isSuccess(true)) {
                    if (searchResultAdapter != null) searchResultAdapter.completeLoading();
                    return;
                }
                if (data != null && !isPullToRefresh) {
                    searchViewModel.getCatrgoryString().postValue(data.category);
                }
                // A missing body or list becomes an empty list, so searchResults is never null
                // after this line.
                ArrayList<SearchResult> searchResults = (data != null && data.searchResults != null ? data.searchResults : new ArrayList<SearchResult>());
                // An empty first page drops the adapter so that checkEmpty reports empty and can
                // offer the submit button. Counts are posted here even on pull-to-refresh.
                if ((searchResults == null || searchResults.size() == 0) && isRefresh) {
                    searchResultAdapter = null;
                    checkEmpty(data != null ? data.submitBtn : null);
                    if (data != null && data.countList != null) searchViewModel.getResultCountData().postValue(data.countList);
                    return;
                }
                // A refresh starts over with a new adapter at page 1. If the fragment has no
                // context, the result is dropped and the loading state is left unchanged.
                if (isRefresh) {
                    page = 1;
                    context = getContext();
                    if (context == null) return;
                    searchResultAdapter = new SearchResultAdapter(context, searchResults,
                            preKeyWord, SearchFragment.this);
                    searchResultAdapter.setLoadMoreInterface(SearchFragment.this);
                    rvData.setAdapter(searchResultAdapter);
                    if (!isPullToRefresh) {
                        // data cannot be null here, because a null body gives an empty list and
                        // returns at the empty-refresh check.
                        searchViewModel.getResultCountData().postValue(data.countList);
                    }
                } else {
                    // A load-more appends its batch to the adapter that requested it.
                    page++;
                    searchResultAdapter.addData(searchResults);
                }
                searchResultAdapter.completeLoading();
                // The last item decides whether more pages remain. After the second page, for
                // example, page is 2 and hasMore(2) is asked. An empty batch falls back to
                // comparing with the stored total, so page 3 with preTotalPage 3 ends paging.
                if (searchResults.size() > 0) {
                    SearchResult lastResult = searchResults.get(searchResults.size() - 1);
                    preTotalPage = lastResult.totalPage;
                    searchResultAdapter.setHasMore(lastResult.hasMore(page));
                } else {
                    searchResultAdapter.setHasMore(page < preTotalPage);
                }
                checkEmpty(data.submitBtn);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isDetached() || layoutRefresh == null) {
                    return;
                }
                cancelLoadingDialog();
                checkEmpty(null);
                layoutRefresh.setRefreshing(false);
            }
        });
        // Logs an analytics event for the ticker category on every load after the first success,
        // refreshes included.
        if (searchCategory != null && searchCategory.keyword.equals("ticker") && page != 0) {
            Umeng.searchPairMoreClick();
        }
        // A refresh asks for page 1 and a load-more for page + 1. page changes only in the success
        // callback.
        searchListRequest.setParams(isRefresh ? 1 : page + 1, searchCategory, preKeyWord);
        searchListRequest.doRequest(null);
    }

    private void doQuickSearch(String keyWorld) {
        if (getActivity() == null || isDetached()) return;
        if (searchCategory == null) return;
        // The lookup result is applied inside runOnUiThread, because the views must be changed on
        // the main thread.
        SearchHelper.getInstance().search(searchCategory.keyword, keyWorld, list -> {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                // The local adapter replaces whatever rvData showed, but searchResultAdapter keeps
                // the last network adapter, which checkEmpty still reads.
                SearchLocalAdapter adapter = new SearchLocalAdapter(getContext(), searchCategory.keyword, list, SearchFragment.this);
                if (rvData == null) return;
                rvData.setAdapter(adapter);
                layoutEmpty.setVisibility(View.GONE);
                rvData.setVisibility(View.VISIBLE);
                if ("ticker".equals(searchCategory.keyword)) {
                    UmengStatisticsUtils.clickSearchTab("预搜索展示-ticker");
                }
            });
        });
    }

    /**
     * Emptiness is judged from the network adapter field, not from what rvData currently displays.
     */
    private void checkEmpty(SubmitBtn submitBtn) {
        boolean isEmpty = searchResultAdapter == null || searchResultAdapter.getDataCount() == 0;
        if (isDetached() || layoutEmpty == null || rvData == null) return;
        if (!isEmpty) {
            layoutEmpty.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            // The button appears only when the response carries a SubmitBtn. Its listener is set
            // again each time, so it opens the latest link.
            if (submitBtn == null) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText(submitBtn.title);
                btnSubmit.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        SchemaUtils.processSchemaMsg(getContext(), submitBtn.link, "");
                    }
                });
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // A null proBar means the views are unbound. The remaining fields are cleared together
        // with it, so checking this one field covers them all.
        if (proBar == null) return;
        layoutEmpty.setVisibility(View.GONE);
        proBar.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.GONE);
    }

    @Override
    public void cancelLoadingDialog() {
        if (proBar == null) return;
        // The list is shown even when it is empty. The later checkEmpty call decides whether the
        // empty layout replaces it.
        proBar.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null checks in the request callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onQuickClick(String keyWorld, boolean isQuick) {
        // Tapping a local suggestion posts a full-search key for that word, so every observer in
        // the activity, this one included, runs a network search.
        searchViewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(keyWorld));
        if ("ticker".equals(searchCategory.keyword)) {
            UmengStatisticsUtils.clickSearchTab("预搜索点击-ticker");
        }
    }

    @Override
    public void onItemDataClick(ItemData item) {
        // Each category is tested on its own, and an item whose category matches none of them does
        // nothing.
        if ("capital".equals(item.category) || "celebrity".equals(item.category) || "proper_noun".equals(item.category)) {
            WikiInfoActivity.toWikiInfo(getContext(), String.valueOf(item.id), item.category);
        }
        if ("future".equals(item.category)) {
            FuturesDetailActivity1.toFuturesInfo(getContext(), item.exchange_id, "" + item.id);
        }
        if ("exchange".equals(item.category)) {
            Market market = new Market();
            market.marketId = item.id;
            market.name = item.name;
            market.logo = item.logo;
            ExchangeDetailsActivity.toExchangeInfo(getContext(), market);
        }
        if ("currency".equals(item.category)) {
            CoinDetailActivity.toDetail(getContext(), String.valueOf(item.id));
        }
    }

    @Override
    public void onCoinClick(Coin coin) {
        CoinDetailActivity.toDetail(getContext(), coin);
    }

    @Override
    public void onMarketClick(SearchMarket searchMarket, boolean isSearchResult) {
        Market market = new Market();
        market.logo = searchMarket.logo;
        // The market id arrives as a string and is parsed into the integer marketId.
        market.marketId = Integer.parseInt(searchMarket.id);
        market.name = searchMarket.name;
        market.alias = searchMarket.alias;
        ExchangeDetailsActivity.toExchangeInfo(getContext(), market);
        Umeng.searchResultMarket(market.name, isSearchResult);
    }

    @Override
    public void onProjectClick(SearchProject project) {
        CoinDetailActivity.toDetail(getContext(), project.id);
    }

    @Override
    public void onOtherClick(SearchOther other) {
        WikiInfoActivity.toWikiInfo(getContext(), other.id, other.key);
    }

    @Override
    public void onNewsClick(SearchNews news) {
        SchemaUtils.processSchemaMsg(getContext(), news.link, news.title);
    }

    @Override
    public void onFutureClick(SearchFuture future) {
        FuturesDetailActivity1.toFuturesInfo(getContext(), future.exchangeId, "" + future.id);
    }

    @Override
    public void onLoadMore() {
        // Called by the result adapter to fetch the next page, without the progress overlay and
        // without posting counts.
        loadData(false, false);
    }

    @Override
    public void whenDestroy() {

    }
}
