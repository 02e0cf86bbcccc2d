/*
 * Shows a paged list for the group id passed in the arguments. The first page is fetched only
 * after onAfterCreate has run and the fragment is visible. After that, pull-to-refresh reloads
 * page 1 and the adapter's load-more callback fetches the next page. Each success adds its items
 * to dataList, which is given to the adapter. The page counter moves forward on a load-more and
 * back on a failed one. onDestroyView resets the flags and the adapter, so a recreated view loads
 * again from page 1.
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
import com.welvivia.mytoken.model.plate.PlateDepthBean;
import com.welvivia.mytoken.model.plate.PlateDepthContent;
import com.welvivia.mytoken.model.plate.PlateDepthList;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateDepthLoadMoreAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateDepthRequest;

import java.util.ArrayList;

/**
 * describe:Fragment-板块深度
 */
public class PlateDepthFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and set to null by unbind in onDestroyView, so the
     * callbacks check for null before using it.
     */
    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvData;

    private String smartGroupId;
    private ArrayList<PlateDepthContent> dataList = new ArrayList<>();
    private PlateDepthLoadMoreAdapter mAdapter;
    /**
     * Page last requested; every first-page load sets it back to 1.
     */
    private int page = 1;

    /**
     * The first load runs once per view, and only after onAfterCreate has run (isResume) and the
     * fragment is visible to the user; isLoad stops later visibility changes from repeating it.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    /**
     * onAfterCreate reads the id back; if there are no arguments, smartGroupId stays null.
     */
    public static PlateDepthFragment getFragment(String smartGroupId) {
        PlateDepthFragment fragment = new PlateDepthFragment();
        Bundle args = new Bundle();
        args.putString("smart_group_id", smartGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_plate_depth, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            smartGroupId = getArguments().getString("smart_group_id");
        }
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This hint can arrive before the view exists. lazyLoad acts only once isResume is set,
        // and by then layoutRefresh is bound.
        lazyLoad();
    }

    private void lazyLoad() {
        if (isLoad || !isVisibleToUser || !isResume) return;
        isLoad = true;

        // The first request starts 500 ms later with the spinner showing; the null check covers a
        // view unbound during that gap.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData(true);
        }, 500);

        // Pull-to-refresh always reloads from page 1.
        layoutRefresh.setOnRefreshListener(() -> initData(true));
    }

    /**
     * isFirst true asks for page 1 and replaces the list; false asks for the next page and appends
     * to it.
     */
    private void initData(boolean isFirst) {
        PlateDepthRequest request = new PlateDepthRequest(new DataCallback<Result<PlateDepthBean>>() {
            @Override
            public void onSuccess(Result<PlateDepthBean> response) {
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (response.isSuccess() && rvData != null && response.data != null) {
                    // An empty or missing page ends paging: load-more is switched off and the
                    // pending load-more is completed, while the items already shown stay as they
                    // were.
                    if (response.data.list == null || response.data.list.list == null || response.data.list.list.size() == 0) {
                        if (mAdapter != null) {
                            mAdapter.setHasMore(false);
                            mAdapter.completeLoading();
                        }
                        return;
                    }
                    if (mAdapter != null)
                        mAdapter.completeLoading();
                    if (isFirst)
                        dataList.clear();
                    PlateDepthList data = response.data.list;
                    dataList.addAll(data.list);
                    setAdapter(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh != null)
                    layoutRefresh.setRefreshing(false);
                if (mAdapter != null)
                    mAdapter.completeLoading();
                // A failed load-more asks for the same page again next time.
                if (!isFirst)
                    page--;
            }
        });
        // Example: after page 3, a load-more sends page 4, and if it fails onError sets page back
        // to 3; a refresh always sends 1.
        page = isFirst ? 1 : ++page;
        request.setParam(smartGroupId, page);
        request.doRequest(null);
    }

    private void setAdapter(PlateDepthList data) {
        // The adapter is built once per view from dataList; later results only notify it.
        if (mAdapter == null) {
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new PlateDepthLoadMoreAdapter(getContext(), dataList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setLoadMoreInterface(() -> initData(false));
        // A page of 20 or more items keeps load-more on; a page of 12 turns it off.
        mAdapter.setHasMore(data.list.size() >= 20);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting the flags lets lazyLoad run again for a new view, and clearing mAdapter makes
        // setAdapter attach a new adapter to the new RecyclerView.
        isLoad = false;
        isResume = false;
        mAdapter = null;
    }
}
