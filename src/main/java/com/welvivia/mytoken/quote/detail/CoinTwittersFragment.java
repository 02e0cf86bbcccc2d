/*
 * Shows a paged list of tweets for one currency, loaded through TwittersRequest. onAfterCreate
 * reads the currency id and the category, sets up the list and requests page one. After that, the
 * adapter's load-more hook calls loadData(false) for each next page. Responses either replace or
 * extend newsList, which the adapter shares, and they update currentPage. Before a new request is
 * built, the previous one is cancelled.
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
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwitterNewsData;
import com.welvivia.mytoken.news.TwittersRequest;

import java.util.ArrayList;

public class CoinTwittersFragment extends BaseFragment implements LoadMoreInterface {

    ProgressBar proBar;
    RecyclerView rvData;

    private CoinDetailCategory coinDetailCategory;
    private static final String TAG_CATEGORY = "tagCategory";
    private String currencyId;

    private ArrayList<TwitterNews> newsList;
    /**
     * Set by each loadData call and read in the response callback to choose between replacing the
     * list and appending to it.
     */
    private boolean isRefresh;
    private long lastRefreshTime;
    private int currentPage;
    private CoinTwittersAdapter twittersAdapter;
    private TwittersRequest newsRequest;

    public static CoinTwittersFragment newFragment(String currencyId, CoinDetailCategory categories) {
        CoinTwittersFragment fragment = new CoinTwittersFragment();
        Bundle args = new Bundle();
        args.putString("currencyId", currencyId);
        args.putParcelable(TAG_CATEGORY, categories);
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
        // The arguments come from newFragment; the values are read without emptiness checks and
        // passed straight to the request.
        coinDetailCategory = getArguments().getParcelable(TAG_CATEGORY);
        currencyId = getArguments().getString("currencyId");

        // A new list is made each time the view is built, so rows from an earlier view are
        // dropped.
        newsList = new ArrayList<>();
        // An adapter kept from an earlier view holds the old list, so the first response makes a
        // new one for this view.
        twittersAdapter = null;
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Cancels the earlier request before the field is replaced by a new one.
        if (newsRequest != null) {
            newsRequest.cancelRequest();
        }
        newsRequest = new TwittersRequest(new DataCallback<Result<TwitterNewsData>>() {
            @Override
            public void onSuccess(Result<TwitterNewsData> result) {
                // A null proBar means the view was unbound, so the response is dropped.
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                if (!result.isSuccess(true)) {
                    if (twittersAdapter != null) {
                        twittersAdapter.completeLoading();
                    }
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<TwitterNews> newsArrayList = result.data.newsArrayList;
                if (newsArrayList == null) return;
                if (CoinTwittersFragment.this.isRefresh) {
                    lastRefreshTime = result.timestamp;
                }
                // A refresh clears the list and sets the page to 1; a load-more appends and adds
                // one, so page 2 becomes page 3.
                if (CoinTwittersFragment.this.isRefresh) {
                    newsList.clear();
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                newsList.addAll(newsArrayList);
                if (twittersAdapter == null) {
                    twittersAdapter = new CoinTwittersAdapter(getContext(), newsList);
                    twittersAdapter.setLoadMoreInterface(CoinTwittersFragment.this);
                    rvData.setAdapter(twittersAdapter);
                } else {
                    twittersAdapter.notifyDataSetChanged();
                    twittersAdapter.completeLoading();
                }
                twittersAdapter.completeLoading();
                // Pages here hold 10 items: a full page of 10 keeps load-more on, while a page of
                // 4 items ends it.
                twittersAdapter.setHasMore(newsArrayList.size() == 10);
            }

            @Override
            public void onError(int code, String msg) {
                if (proBar == null) return;
                proBar.setVisibility(View.GONE);
                if (twittersAdapter != null) {
                    twittersAdapter.completeLoading();
                }
                ToastUtils.makeToast(msg);
            }
        });
        // Requests page 1 on refresh, and otherwise the page after the last one loaded.
        newsRequest.setParams(isRefresh ? 1 : currentPage + 1, currencyId, coinDetailCategory);
        newsRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the proBar checks in the callbacks depend on.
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
