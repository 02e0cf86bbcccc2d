/*
 * Shows a paged, pull-to-refresh list of shop products for the currencyId found in the fragment's
 * arguments. loadData sends a ShopListRequest, and its callback either replaces or extends
 * dataList, which ShopAdapter shares; the adapter is created on the first successful reply. A
 * Timer then calls RefreshAdapter once a second on the UI thread, so every row's countdown is
 * rebound. The callbacks test layoutRefresh for null because onDestroyView unbinds and clears the
 * views, and a reply may arrive after that.
 */
package com.welvivia.mytoken.cloud;

import android.content.Intent;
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
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.cloud.ShopListBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ShopFragment extends BaseFragment {

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    RelativeLayout rlNoData;
    /**
     * Read once from the arguments; it stays null when absent and is then sent as currency_id
     * unchanged.
     */
    private String currencyId;
    private ShopAdapter mAdapter;
    private LinearLayoutManager llManager;
    /**
     * The same list object is given to ShopAdapter, so it is only cleared and appended to, never
     * replaced.
     */
    private ArrayList<ShopListBean> dataList = new ArrayList<>();
    /**
     * The last requested page number. It is 1 after a refresh, is raised before each load-more,
     * and is lowered again if that load fails.
     */
    private int page;
    /**
     * Page size; a reply with fewer items than this ends load-more.
     */
    private int size = 20;
    /**
     * At most one timer runs at a time, because initTimer cancels the previous one before
     * scheduling a new one.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // The first load waits 500 ms, and the spinner is shown in the same step; layoutRefresh is
        // checked again because the view may have been unbound by then.
        layoutRefresh.postDelayed(() -> {
            loadData(true);
            if (layoutRefresh != null) {
                layoutRefresh.setRefreshing(true);
            }
        }, 500);
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currencyId = bundle.getString("currencyId");
        }
    }

    private void initData() {
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
            layoutRefresh.setRefreshing(true);
        });
    }

    private void loadData(boolean isRefresh) {
        ShopListRequest request = new ShopListRequest(new DataCallback<Result<ListData<ShopListBean>>>() {
            @Override
            public void onSuccess(Result<ListData<ShopListBean>> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (result != null && result.isSuccess()) {
                    if (result.data != null) {
                        if (result.data.list != null) {
                            // The empty view shows only when an empty reply leaves nothing to
                            // show: on a refresh, or on a load-more while no rows are held.
                            if (result.data.list.size() == 0 && (isRefresh || dataList.isEmpty())) {
                                rlNoData.setVisibility(View.VISIBLE);
                            } else {
                                rlNoData.setVisibility(View.GONE);
                            }
                            if (isRefresh) {
                                dataList.clear();
                            }
                            dataList.addAll(result.data.list);
                            // The RecyclerView, load-more hook, timer and click handler are set up
                            // once, on the first successful reply. Later replies notify the
                            // adapter, give it to a list view recreated since, and restart the
                            // timer.
                            if (mAdapter == null) {
                                mAdapter = new ShopAdapter(getContext(), dataList);
                                llManager = new LinearLayoutManager(getContext());
                                rvData.setLayoutManager(llManager);
                                rvData.setAdapter(mAdapter);
                                // Reaching the end of the list asks for the next page through
                                // loadData(false).
                                mAdapter.setLoadMoreInterface(() -> loadData(false));
                                initTimer();
                                mAdapter.setOnItemClick(position -> {
                                    Intent intent = new Intent(getContext(), PowerDetailsActivity.class);
                                    // The position indexes dataList, which the adapter also reads,
                                    // so the tapped row's name and id go to PowerDetailsActivity.
                                    intent.putExtra("title",dataList.get(position).name);
                                    intent.putExtra("productId",dataList.get(position).id);
                                    startActivity(intent);
                                });
                            } else {
                                if (rvData.getAdapter() != mAdapter) {
                                    llManager = new LinearLayoutManager(getContext());
                                    rvData.setLayoutManager(llManager);
                                    rvData.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                initTimer();
                            }
                            mAdapter.completeLoading();
                            // With size 20, a reply of 20 items keeps load-more on and a reply of
                            // 13 turns it off. This also runs after a refresh, so a short first
                            // page gets no load-more.
                            mAdapter.setHasMore(result.data.list.size() >= size);
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A failed load-more rolls page back so the next attempt asks for the same page; a
                // failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (mAdapter != null) {
                    mAdapter.completeLoading();
                }
            }
        });
        // A refresh resets page to 1 and sends that. A load-more increments first, so after page 1
        // it sends 2.
        if (isRefresh) {
            page = 1;
        }
        request.setParam(isRefresh ? page : ++page, size, currencyId);
        request.doRequest(null);
    }

    /**
     * Schedules a tick every 1000 ms, starting at once. The task runs on the timer's own thread,
     * so it posts the refresh to the UI thread.
     */
    void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // getActivity() is null once the fragment is detached; each tick then does nothing
                // until the timer is cancelled.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mAdapter == null) {
                        return;
                    }
                    mAdapter.RefreshAdapter();
                });
            }
        }, 0, 1000);
    }

    @Override
    public void whenDestroy() {
        // Stops the ticks so they no longer post adapter refreshes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks that test layoutRefresh then return early.
        ButterKnife.unbind(this);
    }


}
