/*
 * Shows a paged list of a plan's copy traders, either following or finished, with pull-to-refresh
 * and load-more. loadData builds a new request for page 1 or for the next page. Its callback
 * replaces or extends the shared list, advances currentPage and uses the page size to decide
 * whether more pages exist. Destruction unbinds the views and cancels the pending request.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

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
import com.welvivia.mytoken.model.MyCopyTraderListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyCopyTraderListFragment extends BaseFragment {

    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvList;

    private String planId;
    private String isFinish;

    /**
     * Owned here and handed by reference to the adapter, so every change must be followed by a
     * notify call.
     */
    private final ArrayList<MyCopyTraderListBean.MyCopyTraderBean> listMyCopyTrader = new ArrayList<>();
    private MyCopyTraderListAdapter myCopyTraderListAdapter;
    private MyCopyTraderListRequest myCopyTraderListRequest;

    /**
     * The last page loaded successfully; it is reset to 1 on refresh and increased by one after
     * each successful load-more.
     */
    private int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_copy_trader_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Both keys match the ones the pager adapter puts into the fragment's bundle; isFinish is
        // "0" or "1".
        planId = savedInstanceState.getString("planId");
        isFinish = savedInstanceState.getString("isFinish");

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        setAdapter();

        // The spinner is shown and load-more is turned off without a redraw until the first page
        // shows whether more pages exist.
        layoutRefresh.setRefreshing(true);
        myCopyTraderListAdapter.setHasMoreWithoutNotify(false);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        myCopyTraderListRequest = new MyCopyTraderListRequest(new DataCallback<Result<MyCopyTraderListBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTraderListBean> result) {
                // A detached fragment, or views nulled by unbind, means the screen is gone, so the
                // result is dropped.
                if (isDetached() || layoutRefresh == null) {
                    return;
                }

                layoutRefresh.setRefreshing(false);

                if (!result.isSuccess(true)) {
                    myCopyTraderListAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }

                // Only the first element of data carries the items. A null items list clears the
                // list on refresh and adds nothing on load-more.
                ArrayList<MyCopyTraderListBean.MyCopyTraderBean> listData = result.data.get(0).items;

                if (isRefresh) {
                    currentPage = 1;
                    listMyCopyTrader.clear();
                    if (listData != null) {
                        listMyCopyTrader.addAll(listData);
                    }
                    myCopyTraderListAdapter.notifyDataSetChanged();
                } else {
                    myCopyTraderListAdapter.completeLoading();
                    currentPage++;
                    if (listData != null && listData.size() > 0) {
                        listMyCopyTrader.addAll(listData);
                        myCopyTraderListAdapter.notifyDataSetChanged();
                    }
                }

                // Pages hold 20 rows, so a full page of 20 means another page may exist; a null
                // items list leaves the previous hasMore setting.
                if (listData != null) {
                    myCopyTraderListAdapter.setHasMore(listData.size() >= 20);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isDetached() || layoutRefresh == null) {
                    return;
                }

                layoutRefresh.setRefreshing(false);

                myCopyTraderListAdapter.completeLoading();
                ToastUtils.makeToast(error);
            }
        });

        // currentPage changes only after a success, not here, so a failed load-more asks for the
        // same page next time.
        int requestPage = 1;
        if (!isRefresh) {
            requestPage = currentPage + 1;
        }

        myCopyTraderListRequest.setParams(planId, isFinish, requestPage);
        myCopyTraderListRequest.doRequest(null);
    }

    private void setAdapter() {
        myCopyTraderListAdapter = new MyCopyTraderListAdapter(getContext(), listMyCopyTrader);
        rvList.setAdapter(myCopyTraderListAdapter);

        myCopyTraderListAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);

        if (myCopyTraderListRequest != null) {
            myCopyTraderListRequest.cancelRequest();
            myCopyTraderListRequest = null;
        }
    }
}
