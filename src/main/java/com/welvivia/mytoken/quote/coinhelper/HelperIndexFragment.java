/*
 * Shows a two-column grid of index entries fetched with IndexListRequest, and reloads them
 * whenever a "follow_index" or user-change broadcast arrives. The first load starts in
 * onAfterCreate. Every response writes into one dataList that HelperMarketAdapter also holds, so
 * clearing and refilling that list and then calling notifyDataSetChanged refreshes the grid. The
 * grid and adapter are built lazily on the first response. onDestroyView unbinds rvData, drops the
 * adapter and unregisters the receiver, and responses that arrive while rvData is null are
 * ignored.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.index.request.IndexListRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.FollowIndexBean;
import com.welvivia.mytoken.model.list.IndexListBean;

import java.util.ArrayList;

/**
 * @Description: 币助手指数
 */
public class HelperIndexFragment extends BaseFragment {

    RecyclerView rvData;

    /**
     * The same instance is passed to the adapter, so it must be changed in place rather than
     * reassigned for the adapter to see updates.
     */
    private ArrayList<IndexListBean> dataList = new ArrayList<>();
    private HelperMarketAdapter mAdapter;

    /**
     * Attaches an empty Bundle so getArguments() returns a non-null value.
     */
    public static HelperIndexFragment getFragment() {
        HelperIndexFragment fragment = new HelperIndexFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper_index, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        loadFollowData();
        if (getContext() != null) {
            // One receiver is registered under two filters; the single unregisterReceiver call in
            // onDestroyView removes both.
            getContext().registerReceiver(receiver, new IntentFilter("follow_index"));
            getContext().registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadFollowData();
        }
    };

    public void loadFollowData() {
        IndexListRequest request = new IndexListRequest(new DataCallback<Result<FollowIndexBean>>() {
            @Override
            public void onSuccess(Result<FollowIndexBean> result) {
                // Guards against responses that land after the fragment is detached or after
                // unbind has cleared rvData.
                if (getContext() == null || rvData == null) {
                    return;
                }
                // On failure the previous entries stay, and an empty list clears them. The grid and
                // adapter are still created on the first response.
                if (!result.isSuccess() || result.data == null || result.data.list == null || result.data.list.size() == 0) {
                    if (result.isSuccess()) dataList.clear();
                    if (mAdapter == null) {
                        rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        mAdapter = new HelperMarketAdapter(getContext(), dataList);
                        rvData.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                dataList.clear();
                dataList.addAll(result.data.list);
                if (mAdapter == null) {
                    rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mAdapter = new HelperMarketAdapter(getContext(), dataList);
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored, leaving the grid as it was.
            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setParams();
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter means the next response after a new view is bound builds a fresh
        // grid and adapter instead of notifying one attached to the old view.
        mAdapter = null;
        // unregisterReceiver throws if the receiver was never registered, for example when
        // getContext() was null in onAfterCreate; the catch keeps that from crashing teardown.
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
