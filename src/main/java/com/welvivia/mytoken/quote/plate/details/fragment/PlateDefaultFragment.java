/*
 * Shows a followed list for one index in a pull-to-refresh RecyclerView, loaded lazily once the
 * page is visible and onAfterCreate has run. The index comes from the arguments and is sent to
 * FollowListRequest together with the fixed first argument 2. Each successful, non-empty reply
 * replaces the adapter, so a refresh redraws the list instead of adding rows.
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
 * 自选默认页
 */
public class PlateDefaultFragment extends BaseFragment {
    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvData;

    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 when the key is absent.
     */
    private int index;
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;
    public PlateDefaultFragment() {
    }

    public static PlateDefaultFragment getFragment(int id) {
        PlateDefaultFragment fragment = new PlateDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_plate_default, null, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        // isResume is set even without arguments, so the page still loads with index 0.
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    /**
     * 懒加载：页面可见且视图已创建后只加载一次
     */
    private void lazyLoad() {
        // setUserVisibleHint can arrive before the view is bound, so both flags must be set.
        // isLoad keeps this to one run per created view.
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }
        isLoad = true;
        // The null check covers an unbind that happens inside the 500 ms delay, which clears
        // layoutRefresh.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);
        // Pull-to-refresh re-sends the same request with the same index.
        layoutRefresh.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        FollowListRequest followListRequest = new FollowListRequest(new DataCallback<Result<ArrayList<FollowListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FollowListBean>> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A failed, empty or late reply leaves the current list in place; rvData is null
                // once the view is unbound.
                if (result.isSuccess() && result.data != null && result.data.size() != 0
                        && rvData != null) {
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A fresh adapter on each success means a refresh replaces the rows rather
                    // than adding to them.
                    rvData.setAdapter(new FollowListAdapter(getContext(), result.data, true));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        followListRequest.setParam(2, index);
        followListRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing both flags lets lazyLoad run again when the view is recreated.
        isLoad = false;
        isResume = false;
    }
}
