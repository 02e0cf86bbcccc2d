/*
 * Shows a paged news list for either a currency or a wiki entry, depending on which factory filled
 * the arguments. onAfterCreate copies the arguments into fields, sets up the list and requests
 * page one. The adapter's load-more hook then calls loadData with isRefresh false to fetch each
 * next page. Each successful response either replaces or extends newsList, and the adapter reads
 * that same list, so the changes appear after notifyDataSetChanged. Callbacks check proBar for
 * null and skip their work once the view has been unbound.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.model.NewsData;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WikiCategory;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.exch.NewsRequest;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class CoinNewsFragment extends BaseFragment implements LoadMoreInterface {

    /**
     * These are argument keys; the currency id instead uses the literal key "currencyId", and
     * anything that reads it must use the same string.
     */
    private static final String TAG_CATEGORY = "tagCategory";
    private static final String TAG_WIKI_ID = "tagWikiId";
    private static final String TAG_WIKI_CATEGORY = "tagWikiCategory";
    private static final String TAG_WIKI_CATEGORY_STR = "tagWikiCategoryStr";

    public static final String TAG_TYPE = "tagType";

    ProgressBar proBar;
    RecyclerView rvData;

    private CoinDetailCategory coinDetailCategory;
    private WikiCategory wikiCategory;
    private String currencyId;
    private String wikiId;
    private String category;

    private NewsType newsType;

    private ArrayList<News> newsList;
    private CoinNewsAdapter coinNewsAdapter;
    private long lastRefreshTime;
    private int currentPage;
    private NewsRequest newsRequest;

    /**
     * Builds the currency variant; loadData sets request parameters only when both the category
     * and a non-empty currency id are present.
     */
    public static CoinNewsFragment newFragment(String currencyId, CoinDetailCategory categories) {
        CoinNewsFragment fragment = new CoinNewsFragment();
        Bundle args = new Bundle();
        args.putString("currencyId", currencyId);
        args.putParcelable(TAG_CATEGORY, categories);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the wiki variant; all three values are needed, because loadData skips the wiki
     * parameters if the category, the category string or the wiki id is missing or empty.
     */
    public static CoinNewsFragment newFragment(WikiCategory categories, String wikiId, String category) {
        CoinNewsFragment fragment = new CoinNewsFragment();
        Bundle args = new Bundle();
        args.putString(TAG_WIKI_ID, wikiId);
        args.putParcelable(TAG_WIKI_CATEGORY, categories);
        args.putString(TAG_WIKI_CATEGORY_STR, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pro_recycle, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without arguments the method returns before the list is set up, so no request is made.
        if (getArguments() == null) {
            return;
        }
        // Each field is assigned only when its argument is present and non-empty; otherwise the
        // field keeps any earlier value.
        if (getArguments().getParcelable(TAG_CATEGORY) != null) {
            coinDetailCategory = getArguments().getParcelable(TAG_CATEGORY);
        }
        if (!Utils.isEmpty(getArguments().getString("currencyId"))) {
            currencyId = getArguments().getString("currencyId");
        }
        if (!Utils.isEmpty(getArguments().getString(TAG_WIKI_ID))) {
            wikiId = getArguments().getString(TAG_WIKI_ID);
        }

        if (getArguments().getParcelable(TAG_WIKI_CATEGORY) != null) {
            wikiCategory = getArguments().getParcelable(TAG_WIKI_CATEGORY);
        }
        if (!Utils.isEmpty(getArguments().getString(TAG_WIKI_CATEGORY_STR))) {
            category = getArguments().getString(TAG_WIKI_CATEGORY_STR);
        }

        // newsList is created only once, so an adapter kept from an earlier view still shares this
        // list and is reattached below.
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        if (coinNewsAdapter != null) {
            rvData.setAdapter(coinNewsAdapter);
        }
        loadData(true);
    }


    /**
     * Asks for page 1 on refresh and for currentPage + 1 otherwise; for example, after two pages
     * have loaded currentPage is 2 and a load-more asks for page 3, and only a successful response
     * moves currentPage forward.
     */
    private void loadData(boolean isRefresh) {
        newsRequest = new NewsRequest(new DataCallback<Result<NewsData>>() {
            @Override
            public void onSuccess(Result<NewsData> result) {
                // proBar is null after unbind, so a response that arrives after the view is gone
                // is ignored.
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                if (!result.isSuccess(true)) {
                    if (coinNewsAdapter != null) {
                        coinNewsAdapter.completeLoading();
                    }
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<News> newsArrayList = result.data.newsList;
                if (newsArrayList == null) return;
                if (isRefresh) {
                    lastRefreshTime = result.timestamp;
                }
                // A refresh clears the list and resets the page counter to 1; a load-more appends
                // to the list and adds one to the counter.
                if (isRefresh) {
                    newsList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                newsList.addAll(newsArrayList);
                if (coinNewsAdapter == null) {
                    coinNewsAdapter = new CoinNewsAdapter(getContext(), newsList);
                    coinNewsAdapter.setLoadMoreInterface(CoinNewsFragment.this);
                    rvData.setAdapter(coinNewsAdapter);
                } else {
                    coinNewsAdapter.notifyDataSetChanged();
                    coinNewsAdapter.completeLoading();
                }
                coinNewsAdapter.completeLoading();
                // A full page of 20 items means more may exist; a shorter page, such as 7 items,
                // turns off further load-more calls.
                coinNewsAdapter.setHasMore(newsArrayList.size() == 20);
            }

            @Override
            public void onError(int code, String msg) {
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                if (coinNewsAdapter != null) {
                    coinNewsAdapter.completeLoading();
                }
                ToastUtils.makeToast(msg);
            }
        });

        // Parameters are set only for a complete currency set or a complete wiki set of arguments,
        // and the wiki category string is upper-cased before it is passed.
        if (coinDetailCategory != null && !Utils.isEmpty(currencyId)) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, currencyId, "CURRENCY", coinDetailCategory, true);
        }
        if (wikiCategory != null && !Utils.isEmpty(category) && !Utils.isEmpty(wikiId)) {
            newsRequest.setParams(isRefresh ? 1 : currentPage + 1, wikiId, category.toUpperCase(), wikiCategory, true);
        }
        newsRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the proBar checks in the callbacks depend on.
        ButterKnife.unbind(this);
    }

    /**
     * Called through the load-more hook set on the adapter; it fetches the next page.
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void whenDestroy() {

    }
}
