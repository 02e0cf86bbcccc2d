/*
 * Shows paged income records for one currency, optionally limited to one order, with an
 * empty-state layout, an order chooser and a share action that captures the screen. onCreate binds
 * the views, reads orderId, currencyId and symbol from the intent, wires the listeners and then
 * requests page 1. loadData builds an IncomeListRequest from the shared paging fields. On reply it
 * either replaces or extends dataList. The InComeAdapter is created on the first non-empty reply,
 * and its load-more hook calls loadData(false) to fetch further pages.
 */
package com.welvivia.mytoken.cloud;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IncomeListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.quavetia.sai.apptools.aidl.AppInfo;

import java.util.ArrayList;

/**
 * @Title: InComeDetailsActivity
 * @description:收益明细
 */
public class InComeDetailsActivity extends BaseToolbarActivity {

    // bound by InComeDetailsActivity$$ViewBinder
    RecyclerView rvData;
    RelativeLayout rlNoData;
    AppCompatTextView tvSpinner;
    RelativeLayout rootLayout;

    private LinearLayoutManager llManager;
    private InComeAdapter mAdapter;

    /**
     * Owned here and handed by reference to the adapter, which reads it on every bind. A refresh
     * clears and refills this same list.
     */
    private ArrayList<IncomeListBean> dataList = new ArrayList<>();

    private String orderId;
    private String currencyId;
    private String symbol;

    /**
     * The 1-based number of the last requested page. It is reset to 1 on refresh and advanced
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Sent as the page limit, and also used as the threshold for deciding that more pages exist.
     */
    private int size = 20;
    /**
     * When true, requests leave out order_id.
     */
    private boolean isAllOrder = false;

    @Override
    public void onCreate() {
        // Views are bound before initView and initData use them, and loadData runs last so the
        // intent extras have already been read.
        setContentView(R.layout.activity_income_details);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData(true);
    }

    private void initView() {
        orderId = getIntent().getStringExtra("orderId");
        currencyId = getIntent().getStringExtra("currencyId");
        symbol = getIntent().getStringExtra("symbol");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.earnings_details_page));
        }

        // With no orderId extra, the selector keeps its layout text.
        if (!TextUtils.isEmpty(orderId)) {
            tvSpinner.setText(orderId);
        }

    }


    private void initData() {
        rvData.addItemDecoration(new DividerItemDecoration(this));

        tvSpinner.setOnClickListener(v -> {
            ChooseOrderDialog dialog = new ChooseOrderDialog();
            Bundle bundle = new Bundle();
            // The dialog receives the intent's orderId as an argument.
            bundle.putString("orderId", orderId);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
            // Choosing the "all orders" entry drops the order filter. Any other choice sends the
            // orderId from the intent. Every choice reloads from page 1.
            dialog.setOnChangeOrder(order -> {
                // The selection is compared with the localized all-orders string, so it must match
                // that resource text exactly.
                if (ResourceUtils.getResString(R.string.all_orders).equals(order)) {
                    isAllOrder = true;
                } else {
                    isAllOrder = false;
                }
                if (!TextUtils.isEmpty(order)) {
                    tvSpinner.setText(order);
                }
                loadData(true);
            });
        });


        toolbar.setOnMenuItemClickListener(item -> {
            // The drawing cache is enabled only long enough to take a bitmap of the root layout
            // for the share dialog.
            rootLayout.setDrawingCacheEnabled(true);
            rootLayout.buildDrawingCache();
            ShareDialogFragment rbShareDialog = new ShareDialogFragment();
            rbShareDialog.setShareImg(true);
            rbShareDialog.setShareData(ShareTool.getShareBurstFormat(rootLayout.getDrawingCache(), AppInfo.getContext(), ResourceUtils.getResString(R.string.hsah_cloud), 2), null, null, null, null);
            rootLayout.setDrawingCacheEnabled(false);
            rbShareDialog.show(getSupportFragmentManager(), "");
            return true;
        });

    }

    private void loadData(boolean isRefresh) {
        IncomeListRequest incomeListRequest = new IncomeListRequest(new DataCallback<Result<ArrayList<IncomeListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<IncomeListBean>> result) {
                if (result != null && result.isSuccess()) {
                    if (result.data != null && result.data.size() != 0) {
                        rlNoData.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        // A refresh replaces the list contents, while a load-more appends to them.
                        if (isRefresh) {
                            dataList.clear();
                        }
                        dataList.addAll(result.data);
                        // The adapter and layout manager are created only on the first non-empty
                        // reply. Later replies just notify the existing adapter.
                        if (mAdapter == null) {
                            llManager = new LinearLayoutManager(InComeDetailsActivity.this);
                            mAdapter = new InComeAdapter(InComeDetailsActivity.this, dataList,symbol);
                            mAdapter.setLoadMoreInterface(() -> loadData(false));
                            rvData.setLayoutManager(llManager);
                            rvData.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.completeLoading();
                        // A full page, for example 20 records when size is 20, keeps load-more on.
                        // Nineteen or fewer records end it.
                        mAdapter.setHasMore(result.data.size() >= size);
                        return;
                    } else {
                        // An empty load-more page ends load-more, while an empty refresh hides the
                        // list and shows the empty state.
                        if (!isRefresh && mAdapter != null) {
                            mAdapter.completeLoading();
                            mAdapter.setHasMore(false);
                            return;
                        }
                        rlNoData.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                        return;
                    }
                }
                // A null or unsuccessful result shows the empty state, for a load-more as well as
                // a refresh.
                rlNoData.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
                // A failed load-more undoes the page increment, so the next attempt asks for the
                // same page. If page 3 fails, page drops back to 2 and the retry requests 3 again.
                if (!isRefresh) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.completeLoading();
                    }
                }
            }
        });
        // page is settled before the parameters are built. A load-more pre-increments it, so after
        // page 1 the request sends 2.
        if (isRefresh) {
            page = 1;
        }
        if (!isAllOrder) {
            incomeListRequest.setParam(orderId, isRefresh ? page : ++page, size,currencyId);
        } else {
            incomeListRequest.setParam(null, isRefresh ? page : ++page, size,currencyId);
        }
        incomeListRequest.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cloud_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {

    }
}
