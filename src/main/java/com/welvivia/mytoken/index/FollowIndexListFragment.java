/*
 * Shows the followed indexes in a pull-to-refresh list, with an empty-state view and a link to the
 * full list when nothing is followed. The first load runs 500 ms after creation, and later loads
 * come from pull-to-refresh or any "follow_index" broadcast. Each load runs an IndexListRequest
 * whose callback switches view visibility and refills dataList, which IndexListAdapter shares.
 * Views are bound in onCreateView and unbound in onDestroyView, so callbacks check the view fields
 * first.
 */
package com.welvivia.mytoken.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.index.request.IndexListRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.FollowIndexBean;
import com.welvivia.mytoken.model.list.IndexListBean;

import java.util.ArrayList;

public class FollowIndexListFragment extends BaseFragment {
    /**
     * This same list instance is handed to IndexListAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<IndexListBean> dataList = new ArrayList<>();
    private IndexListAdapter mAdapter;
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    TextView tvToIndex;
    RelativeLayout rlNoData;

    /**
     * Builds an instance with an empty argument Bundle; no arguments are read here.
     */
    public static FollowIndexListFragment getFragment() {
        FollowIndexListFragment fragment = new FollowIndexListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_follow_index_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The delayed task rechecks layoutRefresh because ButterKnife.unbind sets it to null if
        // the view is destroyed within the 500 ms.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            loadData();
            layoutRefresh.setRefreshing(true);
        }, 500);
        layoutRefresh.setOnRefreshListener(this::loadData);
        if (getContext()==null){
            return;
        }
        // Registered on the Context; onDestroyView unregisters it.
        getContext().registerReceiver(receiver, new IntentFilter("follow_index"));
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };
    @Override
    public void whenDestroy() {

    }

    public void loadData() {
        IndexListRequest request = new IndexListRequest(new DataCallback<Result<FollowIndexBean>>() {
            @Override
            public void onSuccess(Result<FollowIndexBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (getContext() == null) {
                    return;
                }
                // A result counts as non-empty only when it succeeded and has a non-null list with
                // at least one item; then the list shows and the empty view and link hide,
                // otherwise the reverse.
                rlNoData.setVisibility(result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0 ? View.GONE : View.VISIBLE);
                tvToIndex.setVisibility(result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0 ? View.GONE : View.VISIBLE);
                layoutRefresh.setVisibility(result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0 ? View.VISIBLE : View.GONE);
                // The link switches the host to its second page through toTotalPage, and does
                // nothing under any other activity.
                tvToIndex.setOnClickListener(v -> {
                    if (getActivity() == null || !(getActivity() instanceof NewIndexListActivity)) {
                        return;
                    }
                    ((NewIndexListActivity) getActivity()).toTotalPage();
                });
                // On a failed or empty result dataList keeps its earlier rows, which stay hidden
                // along with layoutRefresh.
                if (!result.isSuccess() || result.data == null || result.data.list == null || result.data.list.size() == 0) {
                    return;
                }

                dataList.clear();
                dataList.addAll(result.data.list);
                // The adapter is rebuilt when the RecyclerView has none, as after a new view is
                // created for this fragment while mAdapter is still set.
                if (mAdapter == null || rvData.getAdapter() == null) {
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
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        request.setParams();
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as when registration was skipped for a null Context; the catch keeps
        // teardown from crashing.
        try {
            if (getContext() == null) {
                return;
            }
            getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
