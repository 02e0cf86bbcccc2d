/*
 * Lists the user's favorited news in a pull-to-refresh RecyclerView, paging through
 * FavoriteListRequest and showing an empty panel when nothing comes back. loadData is the single
 * fetch path: onResume and a swipe refresh reset page to 1 and reload, while the adapter's
 * load-more callback requests the current page. Replies are merged into the list field, which the
 * FavoriteAdapter holds by reference, so the adapter is built once on the first success and only
 * notified afterwards. Toggling a row's favorite box sends a FavoriteRequest for that id and
 * leaves the list as it is.
 */
package com.welvivia.mytoken.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.TwitterTabFragment;
import com.welvivia.mytoken.news.newsflash.FavoriteListRequest;
import com.welvivia.mytoken.news.newsflash.FavoriteRequest;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;

import java.util.ArrayList;

public class FavoriteFragment extends BaseFragment implements LoadMoreInterface, FavoriteAdapter.OnAction {

    TextView tvEmpty;
    LinearLayout llEmpty;
    RecyclerView rvData;
    SwipeRefreshLayout refreshLayout;
    private ArrayList<News> list = new ArrayList<>();
    /**
     * Next page number to send; while it is 1, the next successful reply replaces the list rather
     * than appending to it.
     */
    private int page = 1;
    private FavoriteAdapter adapter;

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_subscribe_favorite, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });
        // Shows the refresh spinner; both load callbacks switch it off again.
        refreshLayout.setRefreshing(true);
        tvEmpty.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }
            // The empty-state label acts differently by host: inside SubscribeFavoriteActivity it
            // opens MainActivity with the extra favorite=1, under a TwitterTabFragment parent it
            // calls that parent's toTab, and anywhere else it does nothing.
            if (getActivity() instanceof SubscribeFavoriteActivity) {
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("favorite", 1));
            } else if (getParentFragment() instanceof TwitterTabFragment) {
                ((TwitterTabFragment) getParentFragment()).toTab();
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        FavoriteListRequest favoriteListRequest = new FavoriteListRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onSuccess(Result<AuthorArticleList> result) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.completeLoading();
                }
                // A refresh or a first page replaces the old contents; any other reply is appended
                // after them.
                if (isRefresh || page == 1) {
                    list.clear();
                }
                // The page advances even when the reply is empty or null, so a later load-more
                // asks for the following page.
                page++;
                if (result != null && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    list.addAll(result.data.list);
                }
                // onDestroyView unbinds and nulls these views, and a reply can arrive after that;
                // the list has already been updated above, but no view is touched.
                if (llEmpty == null || refreshLayout == null || rvData == null) {
                    return;
                }
                if (list.size() <= 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                // The adapter is created lazily on the first success so it starts with data; later
                // replies reuse it because it already holds this same list object.
                if (adapter == null) {
                    adapter = new FavoriteAdapter(getContext(), list, FavoriteFragment.this, false);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter.setLoadMoreInterface(FavoriteFragment.this);
                    rvData.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // A full page is taken as 20 items: page 1 returning 20 items sets hasMore true
                // and page becomes 2; if page 2 then returns 7, hasMore turns false and no further
                // load-more is requested.
                adapter.setHasMore(result != null && result.data != null && result.data.list != null
                        && result.data.list.size() >= 20);
            }

            @Override
            public void onError(int errorType, String message) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.completeLoading();
                }
            }
        });
        // The page number goes out as a string, read at call time, so it is whatever onSuccess
        // last left it at.
        favoriteListRequest.setParams(String.valueOf(page));
        favoriteListRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void newsClick(String newsId) {
        ShareNewsDetailActivity.toNewsDetail(getContext(), newsId);
    }

    @Override
    public void doFavorite(String newsId) {
        // The reply is ignored either way; the shown list changes only on the next refresh or
        // onResume reload.
        FavoriteRequest favoriteRequest = new FavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String message) {

            }
        });
        // An empty or null id sends nothing.
        if (!TextUtils.isEmpty(newsId)) {
            favoriteRequest.setParams(newsId);
            favoriteRequest.doRequest(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadData(true);
    }
}
