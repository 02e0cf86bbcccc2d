/*
 * Shows the list that FollowListRequest returns for argument 1, in a PlateHotAdapter. The first
 * load starts 500 ms after the fragment is both created and visible, and pull-to-refresh repeats
 * it. Each success replaces dataList and attaches a fresh adapter. A failure stops the spinner and
 * shows the server's message as a toast.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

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
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.FollowListBean;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateHotAdapter;
import com.welvivia.mytoken.quote.plate.details.request.FollowListRequest;

import java.util.ArrayList;

/**
 * describe:最热板块
 */
public class PlateHotFragment extends BaseFragment {
    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvData;

    /**
     * The first load runs once per view, only after onAfterCreate and when the fragment is
     * visible; isLoad blocks repeats on later visibility changes.
     */
    private boolean isLoad = false;
    /**
     * Visibility can change before the view exists, so lazyLoad waits for isResume, by which point
     * layoutRefresh is bound.
     */
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    private ArrayList<FollowListBean> dataList = new ArrayList<>();

    public static PlateHotFragment getFragment() {
        PlateHotFragment fragment = new PlateHotFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_plate_hot, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isLoad || !isVisibleToUser || !isResume) return;
        isLoad = true;
        // Shows the spinner before the first request; the null check covers a view unbound within
        // the 500 ms.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);

        // Refresh reloads the whole list; there is no paging.
        layoutRefresh.setOnRefreshListener(this::initData);
    }

    private void initData() {
        FollowListRequest request = new FollowListRequest(new DataCallback<Result<ArrayList<FollowListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FollowListBean>> response) {
                // The reply may arrive after onDestroyView, when the bound views are null.
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (response == null)
                    return;
                if (response.isSuccess() && rvData != null) {
                    // The old items are dropped, so each result replaces the list.
                    dataList.clear();
                    dataList.addAll(response.data);
                    // A new layout manager and adapter are set on every successful load.
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    PlateHotAdapter adapter = new PlateHotAdapter(getContext(), dataList);
                    rvData.setAdapter(adapter);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                // A toast needs a context, which is null once the fragment is detached; a null
                // message shows nothing.
                if (getContext() != null && errorMsg != null)
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // This sends argument 1, while PlateFollowChildFragment sends 0 to the same request.
        request.setParam(1);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view loads again once it is visible.
        isLoad = false;
        isResume = false;
        ButterKnife.unbind(this);
    }
}
