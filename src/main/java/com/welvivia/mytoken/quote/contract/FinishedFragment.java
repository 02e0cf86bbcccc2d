/*
 * Loads the finished records of one order page by page and shows them in a RecyclerView, or an
 * empty-state panel when there are none. Both a pull on the refresh layout and a first load 200 ms
 * after setup call loadData with refresh true. The adapter's load-more hook calls it with refresh
 * false. loadData sends a FinishedRequest, and its callback merges the reply into dataList, which
 * the adapter shares by reference and creates itself from on the first non-empty reply.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.FinishedBean;

import java.util.ArrayList;

public class FinishedFragment extends BaseFragment implements AutoRefreshInterface {
    SwipeRefreshLayout layoutRefresh;
    LinearLayout llFinished;
    RecyclerView rvFinished;
    RelativeLayout rlNoData;
    private FinishedAdapter finishedAdapter;
    private String orderId;
    /**
     * The last page loaded successfully. A load-more asks for page + 1, and only a successful
     * reply moves this forward, so a failed load-more asks for the same page again. Example: with
     * page 3 the request asks for page 4, and page becomes 4 on success.
     */
    private int page = 1;
    private ArrayList<FinishedBean> dataList = new ArrayList<FinishedBean>();

    public static FinishedFragment getFragment() {
        return new FinishedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_finished, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // orderId comes from the "order_id" key of the Bundle passed in. Every refresh and
        // load-more reuses it.
        orderId = savedInstanceState.getString("order_id");
        rvFinished.addItemDecoration(new DividerItemDecoration(getContext()));
        initListener();
        rvFinished.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initListener() {
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(orderId, true);
        });
        // The delayed start shows the spinner and does the first load. The null check covers a
        // view unbound within those 200 ms.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh != null) {
                layoutRefresh.setRefreshing(true);
            }
            loadData(orderId, true);
        }, 200);
    }

    private void loadData(String orderId, boolean refresh) {
        FinishedRequest finishedRequest = new FinishedRequest(new DataCallback<Result<ArrayList<FinishedBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FinishedBean>> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    ArrayList<FinishedBean> list = result.data;
                    // A refresh empties the shared list and resets page to 1 before adding the
                    // reply, so the rows are replaced. A load-more keeps the rows and appends.
                    if (refresh) {
                        dataList.clear();
                        page = 1;
                    } else {
                        page += 1;
                    }
                    dataList.addAll(list);
                    // The list is already updated when the views have been unbound; only the
                    // display work below is skipped.
                    if (llFinished == null) {
                        return;
                    }
                    if (dataList.size() == 0) {
                        llFinished.setVisibility(View.GONE);
                        rvFinished.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        llFinished.setVisibility(View.VISIBLE);
                        rvFinished.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        // Later replies only notify, since the adapter already reads dataList.
                        if (finishedAdapter == null) {
                            setAdapter();
                        } else {
                            finishedAdapter.notifyDataSetChanged();
                        }
                        if (finishedAdapter != null) {
                            finishedAdapter.completeLoading();
                            // A full page means more may follow. With PAGE_SIZE 20, a reply of 20
                            // rows keeps load-more on and a reply of 7 turns it off.
                            finishedAdapter.setHasMore(list.size() >= FinishedRequest.PAGE_SIZE);
                        }
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // Returns early once the fragment is detached. Otherwise it stops the spinner and
                // ends the adapter's loading state, leaving dataList and page unchanged.
                if (FinishedFragment.this.isDetached()) return;
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (finishedAdapter != null) {
                    finishedAdapter.completeLoading();
                }
            }
        });
        finishedRequest.setParams(orderId, refresh ? 1 : page + 1);
        finishedRequest.doRequest(null);
    }

    private void setAdapter() {
        finishedAdapter = new FinishedAdapter(getContext(), dataList);
        finishedAdapter.setLoadMoreInterface(() -> {
            loadData(orderId, false);
        });
        rvFinished.setAdapter(finishedAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (finishedAdapter != null) {
            finishedAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finishedAdapter != null) {
            finishedAdapter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void autoRefresh(int minutes, int delayMinutes) {

    }

    @Override
    public void whenDestroy() {

    }
}
