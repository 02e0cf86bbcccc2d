/*
 * Shows the followed list that FollowListRequest returns for argument 0, in a FollowListAdapter
 * built once per view. It loads 500 ms after onAfterCreate, on pull-to-refresh, and on every
 * onResume after the first, and each load replaces dataList with the new result. If a reload comes
 * back empty after items were shown, it clears the list and asks the parent PlateFollowFragment to
 * run initView again, so the parent decides afresh which screen to show.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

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
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.FollowListBean;
import com.welvivia.mytoken.quote.plate.details.adapter.FollowListAdapter;
import com.welvivia.mytoken.quote.plate.details.request.FollowListRequest;

import java.util.ArrayList;

/**
 * describe:已跟踪的板块列表
 */
public class PlateFollowChildFragment extends BaseFragment {
    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvData;

    private ArrayList<FollowListBean> dataList = new ArrayList<>();
    private FollowListAdapter mAdapter;

    /**
     * The first onResume only sets this flag and leaves the first load to the delayed call in
     * onAfterCreate; later resumes reload.
     */
    private boolean isResume = false;

    public static PlateFollowChildFragment getFragment() {
        PlateFollowChildFragment fragment = new PlateFollowChildFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_plate_follow_child, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The null check covers a view unbound during the 500 ms delay.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);

        layoutRefresh.setOnRefreshListener(this::initData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume)
            initData();
        isResume = true;
    }

    private void initData() {
        FollowListRequest request = new FollowListRequest(new DataCallback<Result<ArrayList<FollowListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FollowListBean>> response) {
                // The reply may arrive after onDestroyView, when both views are null.
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (response.isSuccess() && rvData != null) {
                    if (response.data == null || response.data.size() == 0) {
                        // With no adapter yet, an empty first result just returns and the list
                        // stays blank.
                        if (mAdapter != null) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                            // Under any other parent, only the list is cleared.
                            if (getParentFragment() instanceof PlateFollowFragment)
                                ((PlateFollowFragment) getParentFragment()).initView();
                        }
                        return;
                    }
                    // Each result replaces the whole list; nothing is paged.
                    dataList.clear();
                    dataList.addAll(response.data);
                    if (mAdapter == null) {
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new FollowListAdapter(getContext(), dataList);
                        rvData.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
            }
        });
        // This is the same argument 0 that PlateFollowFragment.initView sends.
        request.setParam(0);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing mAdapter makes the next result build a new adapter for the new RecyclerView.
        mAdapter = null;
    }
}
