/*
 * Loads grid history records page by page into a pull-to-refresh list, with an empty-state panel
 * when a refresh returns nothing. Each request builds a fresh HistoryRecordRequest whose callback
 * either replaces the list on refresh or appends to it on load-more, then creates the adapter on
 * first data or notifies it. page tracks the last page appended; refreshes ask for page 1 and
 * load-more asks for page + 1. Views are nulled in onDestroyView, so callbacks that arrive later
 * test them for null before use.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.contract.HistoryRecordDetail;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordFragment extends BaseFragment implements HistoryRecordAdapter.ONCLICK {

    RecyclerView rvHistoryRecord;
    SwipeRefreshLayout layoutRefresh;
    RelativeLayout tvNoData;
    private List<HistoryRecordDetail> dataList;
    private HistoryRecordRequest historyRecordRequest;
    private HistoryRecordAdapter historyRecordAdapter;
    private int page;

    public static HistoryRecordFragment getFragment() {
        return new HistoryRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_history_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initData must run first: it creates the list the callback appends to and sets the layout
        // manager before any adapter is attached. This first load is followed, 200 ms later, by
        // another refresh from initListener.
        initData();
        loadData(true);
        initListener();
    }

    private void initData() {
        dataList = new ArrayList<>();
        rvHistoryRecord.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void loadData(boolean isRefresh) {
        historyRecordRequest = new HistoryRecordRequest(new DataCallback<Result<List<HistoryRecordDetail>>>() {
            @Override
            public void onSuccess(Result<List<HistoryRecordDetail>> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // The refresh spinner stops even on a failed result; failure shows the error text
                // and leaves the list as it was.
                if (!result.isSuccessGrid()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                List<HistoryRecordDetail> data = result.data;
                if (rvHistoryRecord == null || tvNoData == null) {
                    return;
                }
                // An empty first page hides the list and returns before the list, page or adapter
                // are touched; an empty later page falls through and ends paging below.
                if (data.size() == 0 && isRefresh) {
                    rvHistoryRecord.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    return;
                }
                rvHistoryRecord.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                // Example: a refresh sets page to 1; the next load-more requests page 2 and, on
                // success, raises page to 2.
                if (isRefresh) {
                    dataList.clear();
                    page = 1;
                } else {
                    page++;
                }
                dataList.addAll(data);
                if (historyRecordAdapter == null) {
                    setAdapter();
                } else {
                    historyRecordAdapter.notifyDataSetChanged();
                }
                if(historyRecordAdapter != null){
                    historyRecordAdapter.completeLoading();
                    // A full page of 20, the request's page size, means more may follow; 13
                    // results, or none, turn load-more off.
                    historyRecordAdapter.setHasMore(data.size()>=20);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Skips all work once the fragment is detached; otherwise the spinner and
                // load-more state are reset so another attempt can start.
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (historyRecordAdapter != null) {
                    historyRecordAdapter.completeLoading();
                }
            }
        });
        historyRecordRequest.setParams(isRefresh ? 1 : page + 1);
        historyRecordRequest.doRequest(null);
    }


    private void setAdapter() {
        historyRecordAdapter = new HistoryRecordAdapter(getContext(), dataList, HistoryRecordFragment.this);
        historyRecordAdapter.setLoadMoreInterface(() -> loadData(false));
        rvHistoryRecord.setAdapter(historyRecordAdapter);
    }


    private void initListener() {
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    @Override
    public void whenDestroy() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onclick(int position) {

    }
}
