/*
 * Shows a web page of fixed content together with a paged news list that reloads on pull and loads
 * more at its end. After creation, the first load starts 500 ms later and the page is loaded with
 * JavaScript enabled. loadData(true) replaces newsList and loadData(false) appends to it, using
 * the last held item as the paging cursor. The adapter is built on the first successful response
 * and only notified afterwards. Tapping an item opens its sourceLink in H5WebInfoActivity.
 */
package com.welvivia.mytoken.cloud;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;
import com.quavetia.sai.jonsnow.SnowWebView;

import java.util.ArrayList;

public class MiningDetailsFragment extends BaseFragment {

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    SnowWebView webview;
    private MiningNewsAdapter mAdapter;
    /**
     * The adapter is given this same list instance. Changes made here appear after
     * notifyDataSetChanged, so the list must never be reassigned.
     */
    private ArrayList<News> newsList = new ArrayList<>();
    /**
     * Set before each request as the paging cursor, and set again to the last item after a
     * successful response.
     */
    private News lastNews;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_mining_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // The first load is delayed 500 ms. The null check skips it if the view was unbound in the
        // meantime.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            loadData(true);
            layoutRefresh.setRefreshing(true);
        }, 500);

        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
            layoutRefresh.setRefreshing(true);
        });
    }

    private void initData() {
        // JavaScript is enabled before the page loads, so its scripts run from the start.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://h5.example/media/tutorials/?id=169");
    }

    private void loadData(boolean isRefresh) {
        MiningNewsRequest request = new MiningNewsRequest(new DataCallback<Result<NewsList>>() {
            @Override
            public void onSuccess(Result<NewsList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (result != null && result.isSuccess()) {
                    // A refresh clears the list so page one replaces the old items. A load-more
                    // keeps them and appends the new page.
                    if (isRefresh) {
                        newsList.clear();
                    }
                    newsList.addAll(result.data.newsList);
                    // Only the first successful response creates the adapter and registers its
                    // load-more callback, which requests the next page with loadData(false), and
                    // its item click. Later responses only notify the existing adapter.
                    if (mAdapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        mAdapter = new MiningNewsAdapter(getContext(), newsList);
                        rvData.setLayoutManager(layoutManager);
                        rvData.setAdapter(mAdapter);
                        mAdapter.setLoadMoreInterface(() -> {loadData(false);});
                        mAdapter.setOnClickListener(news -> {
                           //跳转到h5
                            H5WebInfoActivity.toURL(getContext(), news.sourceLink, "", "");
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Ends any load-more in progress. More pages are allowed only when this page
                    // had at least 20 items. For example, 20 items keep paging on, while 13 stop
                    // it.
                    mAdapter.completeLoading();
                    mAdapter.setHasMore(result.data.newsList.size() >= 20);
                    if (newsList.size() > 0) {
                        lastNews = newsList.get(newsList.size() - 1);
                    }
                }
            }

            @Override
            public void onError(int code, String s) {
                ToastUtils.makeToast(s);
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (mAdapter != null) {
                    mAdapter.completeLoading();
                }
            }
        });
        // The last item currently held is sent as the paging cursor, together with the fixed
        // "270". It is null on a refresh or when the list is empty.
        lastNews = (!isRefresh && newsList != null && newsList.size() > 0) ? newsList.get(newsList.size() - 1) : null;
        request.setParam(lastNews, "270");
        request.doRequest(null);
    }

    /**
     * Unbinding nulls the view fields, which is the condition the delayed first load and onSuccess
     * check before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
