/*
 * Shows every index in a pull-to-refresh list. The first load runs 500 ms after creation, and
 * later loads come from pull-to-refresh. Each load runs a TotalIndexRequest whose result is a list
 * of groups, flattened into dataList. dataList is shared with IndexListAdapter, which is built on
 * the first non-empty result and only notified afterwards.
 */
package com.welvivia.mytoken.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.index.request.TotalIndexRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.IndexListBean;
import com.welvivia.mytoken.model.list.TotalIndexBean;

import java.util.ArrayList;

public class TotalIndexListFragment extends BaseFragment {
    private ArrayList<IndexListBean> dataList = new ArrayList<>();
    private IndexListAdapter mAdapter;

    RecyclerView rvData;

    SwipeRefreshLayout layoutRefresh;

    /**
     * Creates an instance with an empty argument Bundle.
     */
    public static TotalIndexListFragment getFragment() {
        TotalIndexListFragment fragment = new TotalIndexListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_total_index_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // layoutRefresh is rechecked inside the delayed task because unbinding nulls it if the
        // view goes away first.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            loadData();
            layoutRefresh.setRefreshing(true);
        }, 500);
        layoutRefresh.setOnRefreshListener(this::loadData);
    }

    @Override
    public void whenDestroy() {

    }

    public void loadData() {
        TotalIndexRequest request = new TotalIndexRequest(new DataCallback<Result<TotalIndexBean>>() {
            @Override
            public void onSuccess(Result<TotalIndexBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A failed or empty result only stops the spinner, and the previous rows remain.
                if (!result.isSuccess() || result.data == null || result.data.list == null || result.data.list.size() == 0) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }

                // Flattening example: groups [[A, B], [], [C]] become [A, B, C] with A and C
                // marked isLine, so each group's first row shows its divider; empty groups and
                // groups whose first item is null are skipped whole.
                ArrayList<ArrayList<IndexListBean>> groups = result.data.list;
                dataList.clear();
                for (ArrayList<IndexListBean> group : groups) {
                    if (group == null || group.size() == 0 || group.get(0) == null) {
                        continue;
                    }
                    group.get(0).isLine = true;
                    dataList.addAll(group);
                }

                if (mAdapter == null) {
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new IndexListAdapter(getContext(), dataList);
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // Errors leave the list as it was, stop the spinner and show msg as a short toast
                // when it is non-null.
                if (getContext() != null && msg != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setParam();
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvData and layoutRefresh to null, and pending callbacks check
        // layoutRefresh before touching views.
        ButterKnife.unbind(this);
    }
}
