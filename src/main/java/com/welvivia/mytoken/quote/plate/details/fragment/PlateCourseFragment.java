/*
 * Shows one sector's line-map content in a pull-to-refresh list, and fetches it only when the page
 * is visible and onAfterCreate has run. lazyLoad schedules a delayed first request and wires
 * pull-to-refresh to initData. Each successful, non-empty reply replaces the RecyclerView's
 * adapter with one built from the returned content. There is no paging state: each request sends
 * only the group id.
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
import com.welvivia.mytoken.model.plate.PlateLineMapBean;
import com.welvivia.mytoken.model.plate.PlateLineMapContentList;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateCourseAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateLineMapRequest;

import java.util.ArrayList;

public class PlateCourseFragment extends BaseFragment {
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    private String smartGroupId;

    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    public PlateCourseFragment() {
    }

    public static PlateCourseFragment getFragment(String id) {
        PlateCourseFragment fragment = new PlateCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("smart_group_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_plate_course, null, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // A missing argument does not block loading here; the request then goes out with a null
        // group id.
        if (getArguments() != null) {
            smartGroupId = getArguments().getString("smart_group_id");
        }
        // Setting isResume before lazyLoad lets a page that is already visible start loading right
        // away.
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
        // Waits for both visibility and onAfterCreate. isLoad keeps it to one run per view.
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }
        isLoad = true;
        // The runnable checks layoutRefresh because an unbind within the 500 ms delay sets it to
        // null.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);
        // Pull-to-refresh repeats the same request, and its result replaces the list instead of
        // appending.
        layoutRefresh.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        PlateLineMapRequest plateLineMapRequest = new PlateLineMapRequest(new DataCallback<Result<PlateLineMapBean>>() {
            @Override
            public void onSuccess(Result<PlateLineMapBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A failed or empty reply keeps whatever list is already shown. rvData is null
                // once the view is unbound, so a late reply is dropped.
                if (result.isSuccess() && rvData != null && result.data.content != null
                        && result.data.content.size() != 0) {
                    ArrayList<PlateLineMapContentList> dataList = result.data.content;
                    // A new layout manager and adapter are set on every successful load.
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(new PlateCourseAdapter(getContext(), dataList));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        plateLineMapRequest.setParam(smartGroupId);
        plateLineMapRequest.doRequest(null);
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting both flags lets lazyLoad run again once the view is recreated and
        // onAfterCreate runs.
        isLoad = false;
        isResume = false;
    }
}
