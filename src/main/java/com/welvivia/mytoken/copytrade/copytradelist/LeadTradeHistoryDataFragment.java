/*
 * Shows one plan's lead-trade history in a pull-to-refresh list. onCreateView inflates the layout
 * and binds the views. onAfterCreate then reads the plan from the arguments, wires the adapter and
 * starts the first load. Each load fetches up to 100 records in one request and replaces the list
 * the adapter reads, so there is no paging. whenDestroy unbinds the views and cancels any pending
 * request.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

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
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.LeadTradeHistoryListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class LeadTradeHistoryDataFragment extends BaseFragment {


    /**
     * The adapter receives this list by reference, so it is changed in place and never reassigned;
     * the adapter shows changes only after notifyDataSetChanged.
     */
    private final ArrayList<LeadTradeHistoryListBean.LeadTradeHistoryBean> listHistoryData = new ArrayList<>();
    private LeadTradeHistoryDataRequest leadTradeHistoryDataRequest;
    private CopyTradeListBean.CopyTradeBean copyTradeBean;
    private LeadTradeHistoryDataAdapter leadTradeHistoryDataAdapter;

    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_lead_trade_history_data, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // The arguments must carry the plan under the key copyTradeBean, since every load reads
        // its id.
        copyTradeBean = bundle.getParcelable("copyTradeBean");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRefresh.setOnRefreshListener(this::loadData);
        setAdapter();
        layoutRefresh.setRefreshing(true);
        // Turns off the load-more footer because each load returns the whole history at once.
        leadTradeHistoryDataAdapter.setHasMoreWithoutNotify(false);
        loadData();
    }

    private void loadData() {
        leadTradeHistoryDataRequest = new LeadTradeHistoryDataRequest(new DataCallback<Result<LeadTradeHistoryListBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeHistoryListBean> result) {
                // ButterKnife.unbind in whenDestroy nulls the views, so a reply arriving after
                // detach or teardown is dropped before it touches layoutRefresh or the adapter.
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                leadTradeHistoryDataAdapter.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // The history records are the first element of result.data. The whole list is
                // swapped, so a refresh that returns fewer records also removes the old rows.
                ArrayList<LeadTradeHistoryListBean.LeadTradeHistoryBean> listData = result.data.get(0);

                listHistoryData.clear();
                listHistoryData.addAll(listData);
                leadTradeHistoryDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                leadTradeHistoryDataAdapter.completeLoading();
                ToastUtils.makeToast(message);
            }
        });
        // Asks for at most 100 records for this plan, with the limit sent as a string.
        leadTradeHistoryDataRequest.setParams(copyTradeBean.id, "100");
        leadTradeHistoryDataRequest.doRequest(null);
    }

    private void setAdapter() {
        leadTradeHistoryDataAdapter = new LeadTradeHistoryDataAdapter(getContext(), listHistoryData);
        rvList.setAdapter(leadTradeHistoryDataAdapter);
    }

    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);
        if (leadTradeHistoryDataRequest != null) {
            leadTradeHistoryDataRequest.cancelRequest();
            leadTradeHistoryDataRequest = null;
        }
    }
}
