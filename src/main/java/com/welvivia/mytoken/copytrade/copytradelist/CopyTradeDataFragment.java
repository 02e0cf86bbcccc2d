/*
 * Shows the follower data of one copy-trade plan in a refreshable list. onAfterCreate reads the
 * plan from the bundle, wires the list and adapter, shows the spinner, and starts loadData. Each
 * load sends a CopyTradeDataRequest for the plan id, and its callback replaces the shared list in
 * place before notifying the adapter. Pull-to-refresh repeats the same full load, and whenDestroy
 * unbinds the views and cancels the latest request.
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
import com.welvivia.mytoken.model.CopyTradeDataListBean;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CopyTradeDataFragment extends BaseFragment {

    // Bound by CopyTradeDataFragment$$ViewBinder
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;
    private CopyTradeListBean.CopyTradeBean copyTradeBean;

    private final ArrayList<CopyTradeDataListBean.CopyTradeDataBean> listCopyTradeData = new ArrayList<>();
    private CopyTradeDataAdapter copyTradeDataAdapter;

    private CopyTradeDataRequest copyTradeDataRequest;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_copy_trade_data, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Requires a bundle holding "copyTradeBean"; loadData later reads copyTradeBean.id, so a
        // missing entry fails there.
        copyTradeBean = savedInstanceState.getParcelable("copyTradeBean");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRefresh.setOnRefreshListener(this::loadData);
        setAdapter();
        layoutRefresh.setRefreshing(true);
        // Load-more is turned off because every request returns the complete list at once.
        copyTradeDataAdapter.setHasMoreWithoutNotify(false);
        loadData();
    }

    /**
     * Each call builds a new request and overwrites the field, so whenDestroy can cancel only the
     * most recent one.
     */
    private void loadData() {
        (copyTradeDataRequest = new CopyTradeDataRequest(new DataCallback<Result<CopyTradeDataListBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeDataListBean> result) {
                // The response can arrive after detach or unbind; since unbind nulls
                // layoutRefresh, that state ends the callback before any view is touched.
                if (CopyTradeDataFragment.this.isDetached() || layoutRefresh == null) {
                    return;
                }
                // The spinner and loading state are cleared before checking the result, so a
                // failed response also stops them.
                layoutRefresh.setRefreshing(false);
                copyTradeDataAdapter.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }

                ArrayList<CopyTradeDataListBean.CopyTradeDataBean> responseListCopyTradeData = result.data;
                // Clearing and refilling keeps the same list instance the adapter holds; assigning
                // a new list would leave the adapter showing the old one.
                listCopyTradeData.clear();
                listCopyTradeData.addAll(responseListCopyTradeData);
                copyTradeDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int eCode, String msg) {
                if (CopyTradeDataFragment.this.isDetached() || layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                copyTradeDataAdapter.completeLoading();
                ToastUtils.makeToast(msg);
            }
        })).setParams(copyTradeBean.id);
        copyTradeDataRequest.doRequest(null);
    }


    private void setAdapter() {
        copyTradeDataAdapter = new CopyTradeDataAdapter(getContext(), listCopyTradeData);
        rvList.setAdapter(copyTradeDataAdapter);
    }


    @Override
    public void whenDestroy() {
        // Unbinding first nulls the views, which the guards in the pending callbacks rely on.
        ButterKnife.unbind(this);
        if (copyTradeDataRequest != null) {
            copyTradeDataRequest.cancelRequest();
            copyTradeDataRequest = null;
        }
    }
}
