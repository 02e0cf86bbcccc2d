/*
 * Shows the user's subscribed authors in pages, using pull-to-refresh and load-more. Each page
 * fetched by SubAuthorListRequest is appended to one shared list that the adapter reads. The
 * adapter is created on the first successful load. As the adapter's OnAction, the fragment sends
 * subscribe or unsubscribe requests, and on failure restores the row's flag by source_id. Results
 * from the author screen also update matching rows.
 */
package com.welvivia.mytoken.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.Author;
import com.welvivia.mytoken.model.news.AuthorList;
import com.welvivia.mytoken.news.newsflash.SubAuthorListRequest;
import com.welvivia.mytoken.news.newsflash.SubscribeRequest;
import com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity;

import java.util.ArrayList;

public class SubscribeFragment extends BaseFragment implements LoadMoreInterface, SubscribeAdapter.OnAction {
    /**
     * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView.
     */
    SwipeRefreshLayout refreshLayout;
    TextView tvEmpty;
    LinearLayout llEmpty;
    RecyclerView rvData;
    private SubscribeAdapter adapter;
    /**
     * The same instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private ArrayList<Author> list = new ArrayList<>();

    /**
     * Number of the next page to request, starting at 1. It goes up only after a successful load.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_subscribe_favorite, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Refresh starts again from page 1. The success path then clears the list before adding
        // the new page.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });
        loadData(false);
        tvEmpty.setOnClickListener(view -> {
            if (getActivity() != null) {
                // Opens the main screen with a favorite extra of 1. The check skips this when the
                // fragment is detached.
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("favorite",1));
            }
        });
    }

    private void loadData(boolean isRefresh) {
        SubAuthorListRequest subAuthorListRequest = new SubAuthorListRequest(new DataCallback<Result<AuthorList>>() {
            @Override
            public void onSuccess(Result<AuthorList> result) {
                // A null rvData means the view was destroyed and unbound, so the reply is dropped.
                if (rvData == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (adapter != null) {
                        adapter.completeLoading();
                    }
                    // A first page or refresh replaces the rows, while later pages are appended.
                    if (isRefresh || page == 1) {
                        list.clear();
                    }
                    page++;
                    list.addAll(result.data.list);
                    // With no rows at all, the empty container is shown in place of the refresh
                    // layout.
                    if (list.size() <= 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    // The first success sets up the divider, layout manager, load-more hook and
                    // adapter. Later successes only notify the existing adapter.
                    if (adapter == null) {
                        rvData.addItemDecoration(new DividerItemDecoration(
                                SubscribeFragment.this.getContext()));
                        adapter = new SubscribeAdapter(SubscribeFragment.this.getContext(),
                                list, false, SubscribeFragment.this);
                        rvData.setLayoutManager(new LinearLayoutManager(SubscribeFragment.this.getContext()));
                        adapter.setLoadMoreInterface(SubscribeFragment.this);
                        rvData.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page means more may follow. For example, 20 returned items keep
                    // load-more on, and 13 turn it off.
                    adapter.setHasMore(result.data.list.size() >= 20);
                }
            }

            // On failure the spinners stop and page stays the same, so the next refresh or
            // load-more asks for that page again.
            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.completeLoading();
                }
            }
        });

        // The page goes out as a string, the value of page at the time the request is built.
        subAuthorListRequest.setParams(String.valueOf(page));
        subAuthorListRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Asks for the current page value, which the last success already moved past the rows
        // shown.
        loadData(false);
    }

    @Override
    public void toAuthorSpace(String sourceId, String opUserId) {
        // Opens the author screen with this row's ids and a fixed mode value of 2.
        PersonalCenterActivity.start(getContext(), sourceId, opUserId, 2);
    }

    @Override
    public void doSubscribe(boolean isSubscribe, String source, String sourceId) {
        SubscribeRequest subscribeRequest = new SubscribeRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    // A reply that says not successful counts as a failure, just like a network
                    // error.
                    restoreSubscribed(sourceId, !isSubscribe);
                }
            }

            @Override
            public void onError(int code, String msg) {
                restoreSubscribed(sourceId, !isSubscribe);
            }
        });
        // The adapter already changed the row's state before calling here; a failed request
        // restores the previous state.
        if (isSubscribe) {
            subscribeRequest.setSubParams(source, sourceId);
            subscribeRequest.doRequest(null);
        } else {
            // An unsubscribe sends an empty string for the middle parameter.
            subscribeRequest.setUnsubParams(source, "", sourceId);
            subscribeRequest.doRequest(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 34969) {
            // Reads source_id and isSub from the returned intent. isSub defaults to true when
            // absent.
            String sourceId = data.getStringExtra("source_id");
            boolean isSub = data.getBooleanExtra("isSub", true);
            // Every row whose source_id matches is checked, and only rows whose flag differs from
            // isSub are changed and redrawn.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).source_id.equals(sourceId)) {
                    // 订阅状态未变化时跳过
                    if ((list.get(i).isSubscribed && isSub)
                            || (!list.get(i).isSubscribed && !isSub)) {
                        continue;
                    }
                    list.get(i).isSubscribed = isSub;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets the flag on every row with this source_id, then redraws the list if the adapter exists.
     */
    private void restoreSubscribed(String sourceId, boolean isSub) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).source_id.equals(sourceId)) {
                list.get(i).isSubscribed = isSub;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void whenDestroy() {

    }
}
