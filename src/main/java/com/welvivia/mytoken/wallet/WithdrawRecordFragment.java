/*
 * Loads a page-based list of recharge or withdraw records for one symbol and shows it with
 * pull-to-refresh and load-more. onAfterCreate reads the symbol and type from the arguments and
 * starts the first load. A pull resets page to 1 and reloads, while onLoadMore advances page
 * before loading more. loadData picks the recharge or withdraw request by type, and both callbacks
 * follow one flow: clear the list on refresh, append results to the list the adapter reads, create
 * the adapter on first success, and switch between the list, empty and error views. onLoadError
 * undoes the page step of a failed load-more.
 */
package com.welvivia.mytoken.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.RechargeRecord;
import com.welvivia.mytoken.model.wallet.RechargeRecordBean;

import java.util.ArrayList;

public class WithdrawRecordFragment extends BaseFragment implements LoadMoreInterface {
    RecyclerView rvCoinHelper;
    SwipeRefreshLayout layoutRefresh;
    TextView tvRefresh;
    LinearLayout llNetworkError;
    TextView tvNoData;
    private WithdrawRecordAdapter adapter;
    private ArrayList<RechargeRecordBean> rechargeRecordBeans;
    /**
     * Overwritten from the arguments in onAfterCreate; 1 means recharge.
     */
    private int type = 1;
    String symbol;
    /**
     * One-based page sent with each request; onLoadMore increments it and a failed load-more
     * decrements it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // bundle must be non-null here; a missing symbol gives null, and a missing tag_type gives
        // 0, which loads withdraw records.
        symbol = bundle.getString("tag_select_symbol");
        type = bundle.getInt("tag_type");
        rvCoinHelper.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCoinHelper.addItemDecoration(new DividerItemDecoration(getContext()));
        loadData(true);
        // Shows the spinner for the first load, and each callback turns it off.
        layoutRefresh.setRefreshing(true);
        layoutRefresh.setOnRefreshListener(() -> {
            // Refresh restarts at the first page, and the callback clears the list before adding
            // the results.
            page = 1;
            loadData(true);
        });
    }

    // type 1 loads recharge records, any other type loads withdraw records
    private void loadData(boolean refresh) {
        if (type == 1) {
            ChargeListRequest request = new ChargeListRequest(new DataCallback<Result<RechargeRecord>>() {
                @Override
                public void onSuccess(Result<RechargeRecord> result) {
                    // unbind in onDestroyView nulls the views, so a response that arrives after
                    // that is dropped.
                    if (layoutRefresh == null) {
                        return;
                    }
                    layoutRefresh.setRefreshing(false);
                    if (result.isSuccess()) {
                        llNetworkError.setVisibility(View.GONE);
                        rvCoinHelper.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        if (rechargeRecordBeans == null) {
                            rechargeRecordBeans = new ArrayList<>();
                        }
                        if (refresh) {
                            rechargeRecordBeans.clear();
                            // An empty first page swaps the list for the no-data text, while a
                            // load-more that returns nothing keeps the list.
                            if (result.data.data.size() == 0) {
                                llNetworkError.setVisibility(View.GONE);
                                rvCoinHelper.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        rechargeRecordBeans.addAll(result.data.data);
                        if (adapter == null) {
                            // The adapter receives the same list object, so later addAll calls
                            // need only notifyDataSetChanged; type 1 matches this branch.
                            adapter = new WithdrawRecordAdapter(getContext(), rechargeRecordBeans, 1);
                            rvCoinHelper.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // A page of 20 or more items means more may exist, so 20 items enables
                        // load-more and 7 disables it.
                        adapter.setHasMore(result.data.data.size() >= 20);
                        // Called after every successful response to end the base adapter's loading
                        // state.
                        adapter.completeLoading();
                    } else {
                        // An unsuccessful result shows the network-error view in both refresh and
                        // load-more, and leaves page unchanged.
                        llNetworkError.setVisibility(View.VISIBLE);
                        rvCoinHelper.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    onLoadError(refresh);
                }
            });
            // Page and symbol are sent as strings, and symbol may be null.
            request.setParams(String.valueOf(page), symbol);
            request.doRequest(null);
        } else {
            // Same flow as the recharge branch, but with the withdraw list request and an adapter
            // of type 2.
            WithdrawListRequest request = new WithdrawListRequest(new DataCallback<Result<RechargeRecord>>() {
                @Override
                public void onSuccess(Result<RechargeRecord> result) {
                    if (layoutRefresh == null) {
                        return;
                    }
                    layoutRefresh.setRefreshing(false);
                    if (result.isSuccess()) {
                        llNetworkError.setVisibility(View.GONE);
                        rvCoinHelper.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        if (rechargeRecordBeans == null) {
                            rechargeRecordBeans = new ArrayList<>();
                        }
                        if (refresh) {
                            rechargeRecordBeans.clear();
                            if (result.data.data.size() == 0) {
                                llNetworkError.setVisibility(View.GONE);
                                rvCoinHelper.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        rechargeRecordBeans.addAll(result.data.data);
                        if (adapter == null) {
                            adapter = new WithdrawRecordAdapter(getContext(), rechargeRecordBeans, 2);
                            rvCoinHelper.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setHasMore(result.data.data.size() >= 20);
                        adapter.completeLoading();

                    } else {
                        llNetworkError.setVisibility(View.VISIBLE);
                        rvCoinHelper.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    onLoadError(refresh);
                }
            });
            request.setParams(String.valueOf(page), symbol);
            request.doRequest(null);
        }
    }

    // A failed load-more steps the page back; a failed refresh shows the network error view.
    private void onLoadError(boolean refresh) {
        if (!refresh) {
            // Undoes the increment from onLoadMore so the same page is requested again next time;
            // this runs even when the views are gone.
            page--;
        }
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.setRefreshing(false);
        // After a failed load-more the rows already shown stay visible.
        if (refresh) {
            llNetworkError.setVisibility(View.VISIBLE);
            rvCoinHelper.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
        }
        // adapter is null until some load has succeeded.
        if (adapter != null) {
            adapter.completeLoading();
        }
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
    public void onLoadMore() {
        // Steps the page before loading, and onLoadError reverts it if the request fails.
        page++;
        loadData(false);
    }
}
