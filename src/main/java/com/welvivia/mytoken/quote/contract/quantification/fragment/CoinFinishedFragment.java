/*
 * Shows a paged list of finished grid entries for one grid id, fetching pages with
 * CoinGridFinishRequest and showing them through CoinFinishedAdapter. A first load starts shortly
 * after creation, pull-to-refresh reloads page 1, and the adapter's load-more hook fetches the
 * next page. Every response adds to one dataList. Callbacks check layoutRefresh for null because
 * onDestroyView unbinds the views while responses may still arrive.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinFinishBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.contract.CoinContractDetailsActivity;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridFinishRequest;
import com.welvivia.mytoken.quote.contract.quantification.adapter.CoinFinishedAdapter;

import java.util.ArrayList;

public class CoinFinishedFragment extends BaseFragment {

    RecyclerView rvFinished;
    LinearLayout llFinished;
    RelativeLayout rlNoData;
    SwipeRefreshLayout layoutRefresh;

    private boolean isCoinContract;
    private String grid_id;
    private int page = 1;
    private int size = 20;
    private ArrayList<CoinFinishBean> dataList = new ArrayList<>();
    private int tabListSize;

    private CoinFinishedAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_finished, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reads the bundle passed to this hook: the coin-contract flag, the grid id stored under
        // "order_id", and the tab count used to choose which tab title to update.
        isCoinContract = savedInstanceState.getBoolean("isCoinContract", false);
        grid_id = savedInstanceState.getString("order_id");
        tabListSize = savedInstanceState.getInt("tabListSize");
        initData();
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first load runs 200 ms later with the spinner shown; the null check covers a view
        // that is unbound before the delay ends.
        layoutRefresh.postDelayed(() -> {
            if (null == layoutRefresh) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200L);
    }

    private void initData() {
        rvFinished.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void loadData(boolean isRefresh) {
        CoinGridFinishRequest coinGridFinishRequest = new CoinGridFinishRequest(new DataCallback<Result<ArrayList<CoinFinishBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<CoinFinishBean>> result) {
                if (null == layoutRefresh) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccessGrid()) {
                    return;
                }
                if (!TextUtils.isEmpty(result.total)) {
                    // The total is written into the title of the last tab, index tabListSize - 1,
                    // but only when the host is CoinContractDetailsActivity.
                    if (getActivity() instanceof CoinContractDetailsActivity) {
                        if (!TextUtils.isEmpty(result.total)) {
                            String title = ResourceUtils.getResString(R.string.coin_finished_placeholder, result.total);
                            ((CoinContractDetailsActivity) getActivity()).setTabTitle(tabListSize - 1, title);
                        }
                    }
                }
                if (result.data == null) {
                    return;
                }
                // A refresh replaces the list and resets the counter, while a load-more appends to
                // what is already shown.
                if (isRefresh) {
                    dataList.clear();
                    page = 1;
                }
                dataList.addAll(result.data);
                // The accumulated list is empty here, for example after a refresh that returned no
                // items, so the no-data view is shown and the adapter is not touched.
                if (dataList.size() == 0) {
                    llFinished.setVisibility(View.GONE);
                    rvFinished.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    return;
                } else {
                    llFinished.setVisibility(View.VISIBLE);
                    rvFinished.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                }
                // The adapter is built once per view; later pages only notify it, because dataList
                // is changed in place.
                if (mAdapter == null) {
                    mAdapter = new CoinFinishedAdapter(getContext(), dataList, isCoinContract);
                    rvFinished.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // A full page means more may exist: 20 items keep load-more on, and 7 items turn
                // it off.
                mAdapter.setHasMore(result.data.size() >= 20);
                mAdapter.setLoadMoreInterface(() -> loadData(false));
                mAdapter.completeLoading();
            }

            @Override
            public void onError(int code, String error) {
                if (null == layoutRefresh) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A failed load-more undoes the pre-increment done in setParams. For example, page
                // 2 is requested and fails, page drops back to 1, and the next attempt asks for
                // page 2 again.
                if (!isRefresh) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.completeLoading();
                    }
                }
            }
        });
        coinGridFinishRequest.setParams(grid_id, isRefresh ? 1 : ++page, size, isCoinContract);
        coinGridFinishRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter makes the first successful load after a new view attach a fresh
        // adapter to the new RecyclerView.
        mAdapter = null;
    }
}
