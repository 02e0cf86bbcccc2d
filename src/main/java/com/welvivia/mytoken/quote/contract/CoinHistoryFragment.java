/*
 * Lists history grid orders with pull-to-refresh and paged loading. onAfterCreate sets up the list
 * and starts a refresh that loadData sends as a CoinGridListRequest. Each successful response
 * either replaces or extends dataList, which the adapter shows, while page counts the pages loaded
 * so that load-more can ask for the next one. Tapping a row opens CoinContractDetailsActivity in
 * history mode with two tabs, and a share tap opens a share dialog built from that row's figures.
 */
package com.welvivia.mytoken.quote.contract;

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
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridListRequest;
import com.welvivia.mytoken.quote.contract.quantification.adapter.CoinHistoryRecordAdapter;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;

public class CoinHistoryFragment extends BaseFragment {

    RecyclerView rvHistoryRecord;
    RelativeLayout rlNoData;
    SwipeRefreshLayout layoutRefresh;

    private boolean isCoinContract;
    private CoinHistoryRecordAdapter mAdapter;
    private int page = 1;
    private int size = 20;
    private ArrayList<CoinGridListBean> dataList = new ArrayList<>();

    public static CoinHistoryFragment getFragment() {
        return new CoinHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_history_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The bundle passed here must be non-null. isCoinContract defaults to false and is read
        // before any load, since every request, the adapter and the details screen use it.
        isCoinContract = savedInstanceState.getBoolean("isCoinContract", false);
        initView();
        initData();
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
        // The first load is posted 200 ms later with the spinner shown; the null check covers a
        // view that was unbound in the meantime.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    private void initView() {
        rvHistoryRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // An adapter survives a recreated view, so it is reattached here; otherwise it is created
        // on the first non-empty response.
        if (mAdapter != null) {
            rvHistoryRecord.setAdapter(mAdapter);
        }
        rvHistoryRecord.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
    }

    private void initData() {
    }

    private void loadData(boolean isRefresh) {
        CoinGridListRequest request = new CoinGridListRequest(new DataCallback<Result<ArrayList<CoinGridListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<CoinGridListBean>> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // An unsuccessful result only stops the spinner; page and the list stay as they
                // were.
                if (!result.isSuccess()) return;
                // An empty page ends load-more only when this call was a load-more. The empty
                // panel shows only if nothing has been loaded, so an empty refresh keeps the old
                // rows on screen.
                if (result.data == null || result.data.size() == 0) {
                    if (!isRefresh && mAdapter != null) {
                        mAdapter.setHasMore(false);
                        mAdapter.completeLoading();
                    }
                    if (rlNoData != null && (dataList == null || dataList.size() == 0)) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (rlNoData == null || rvHistoryRecord == null) return;
                rlNoData.setVisibility(View.GONE);
                // page moves only on success. A refresh sets it back to 1 and each load-more adds
                // one, so after a refresh and two load-mores page is 3.
                if (isRefresh) {
                    dataList.clear();
                    page = 1;
                } else {
                    page += 1;
                }
                dataList.addAll(result.data);
                if (mAdapter == null) {
                    mAdapter = new CoinHistoryRecordAdapter(getContext(), dataList, isCoinContract);
                    rvHistoryRecord.setAdapter(mAdapter);
                    // Both listeners read dataList by position, so adapter positions must stay
                    // aligned with this list; that is why the list is cleared and appended in
                    // place rather than replaced.
                    mAdapter.setDetalsListener((view, position) -> {
                        Intent intent = new Intent(getContext(), CoinContractDetailsActivity.class);
                        String order_id = String.valueOf(dataList.get(position).id);
                        String pair = dataList.get(position).pair;
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("pair", pair);
                        // 2 makes the details screen show only its details and finished tabs, so
                        // the empty running-order strings below are not passed to any page.
                        intent.putExtra("tabListSize", 2);
                        intent.putExtra("run_or_history", "history");
                        intent.putExtra("leverage", "");
                        intent.putExtra("total_contract", "");
                        intent.putExtra("force_price", "");
                        intent.putExtra("order_side", "");
                        intent.putExtra("isCoinContract", isCoinContract);
                        if (getContext() != null) getContext().startActivity(intent);
                    });
                    mAdapter.setShareListener((view, position) -> {/*弹分享*/
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setShareImg(true);
                        shareDialogFragment.setShareData(ShareTool.getCoinGridShare(getContext(),
                                dataList.get(position).run_time, dataList.get(position).profit, dataList.get(position).year_profit, dataList.get(position).pair));
                        shareDialogFragment.show(getChildFragmentManager(), "");
                    });
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // A full page means more may follow: with size 20, a reply of 20 rows keeps
                // load-more on, and 19 rows turn it off.
                mAdapter.setHasMore(result.data.size() >= size);
                mAdapter.setLoadMoreInterface(() -> loadData(false));
                mAdapter.completeLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (mAdapter != null) {
                    mAdapter.completeLoading();
                }
            }
        });
        // Load-more asks for the page after the current one, so page 1 gives p 2, and page
        // advances once that response succeeds. A refresh always asks for page 1 and resets page
        // once it succeeds.
        int p = 1;
        if (!isRefresh) {
            p = page + 1;
        }
        request.setParams(p, size, "-1", isCoinContract);
        request.doRequest(null);

    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks above test before touching views
        // once the view is gone.
        ButterKnife.unbind(this);
    }
}
