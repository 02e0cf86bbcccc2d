/*
 * Shows a lead trader's commission records for one plan over a date range, with the rebate
 * address, reward ratios and total above a paged list. onCreate reads the plan id, sets a default
 * range of the last thirty days and starts a first load; the date dialog, pull-to-refresh and the
 * adapter's load-more hook all go through loadData. loadData holds the latest request in a field,
 * cancelling the previous one only on refresh, and its callback fills the shared list and moves
 * currentPage. destroy unbinds the views and cancels the pending request.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyLeadTradeCommissionsBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyLeadTradeCommissionsActivity extends BaseToolbarActivity {

    ImageView iv_back;
    ImageView iv_search;
    SwipeRefreshLayout layoutRefresh;
    TextView tv_receive_rebates_address;
    ImageView iv_show_receive_rebates_address;
    TextView tv_reward_ratio_no;
    TextView tv_reward_ratio;
    TextView tv_start_date;
    TextView tv_end_date;
    TextView tv_total_commission;
    RecyclerView rvList;
    private String planId;
    /**
     * Starts true, so the address shows the hide symbol until the eye icon is tapped; the flag
     * keeps its value across refreshes.
     */
    private boolean isHideAddress = true;
    private long startDate;
    private long endDate;

    private MyLeadTradeCommissionListAdapter myLeadTradeCommissionListAdapter;
    /**
     * Handed to the adapter in setAdapter; it is only cleared or appended to, never reassigned.
     */
    private final ArrayList<MyLeadTradeCommissionsBean.MyCommissionBean> listMyLeadTradeCommission = new ArrayList<>();
    /**
     * Last page loaded: set to 1 by a refresh and incremented after each load-more response.
     */
    private int currentPage;

    /**
     * The plan id travels as the planId extra, which onCreate reads back.
     */
    public static void toMyLeadTradeCommissions(Context context, String planId) {
        Intent intent = new Intent(context, MyLeadTradeCommissionsActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_lead_trade_commissions);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(view -> finish());
        planId = getIntent().getStringExtra("planId");

        endDate = System.currentTimeMillis();
        // Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, beyond int range,
        // so the 30L makes the whole product long.
        startDate = endDate - 30L * 24 * 60 * 60 * 1000;

        iv_search.setOnClickListener(view -> {
            // The lambda parameters shadow the fields, hence the qualified this; on confirm the
            // new bounds are stored, the dialog's own labels are shown, and page 1 is reloaded.
            LeadTradeCommissionsChooseDateDialog leadTradeCommissionsChooseDateDialog = new LeadTradeCommissionsChooseDateDialog(this, (startDate, endDate, startDateText, endDateText) -> {
                MyLeadTradeCommissionsActivity.this.startDate = startDate;
                MyLeadTradeCommissionsActivity.this.endDate = endDate;
                tv_start_date.setText(startDateText);
                tv_end_date.setText(endDateText);
                layoutRefresh.setRefreshing(true);

                loadData(true);

            }, startDate, endDate);
            leadTradeCommissionsChooseDateDialog.show();
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
        setAdapter();
        layoutRefresh.setRefreshing(true);
        // Load-more stays off until a response sets it from the page size.
        myLeadTradeCommissionListAdapter.setHasMoreWithoutNotify(false);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // Only a refresh cancels the earlier request and calls completeLoading; a load-more just
        // overwrites the field.
        if (isRefresh && myLeadTradeCommissionListRequest != null) {
            myLeadTradeCommissionListRequest.cancelRequest();
            myLeadTradeCommissionListAdapter.completeLoading();
        }
        myLeadTradeCommissionListRequest = new MyLeadTradeCommissionListRequest(new DataCallback<Result<MyLeadTradeCommissionsBean>>() {
            @Override
            public void onSuccess(Result<MyLeadTradeCommissionsBean> result) {
                // layoutRefresh is null once destroy has unbound the views, so a late response is
                // ignored.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);

                // On failure the list and header stay as they were; only the loading state ends
                // and the localized error is shown.
                if (!result.isSuccess(true)) {
                    myLeadTradeCommissionListAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Expects data to have at least one element; items may be null and is checked
                // before each use below.
                ArrayList<MyLeadTradeCommissionsBean.MyCommissionBean> myCommissionBeans = result.data.get(0).items;
                // A refresh replaces the list and rewrites the header from the first data element,
                // and currentPage matches the page 1 it requested.
                if(isRefresh){
                    currentPage = 1;
                    listMyLeadTradeCommission.clear();
                    if (myCommissionBeans != null) {
                        listMyLeadTradeCommission.addAll(myCommissionBeans);
                    }
                    myLeadTradeCommissionListAdapter.notifyDataSetChanged();

                    MyLeadTradeCommissionsBean.Data data = result.data.get(0);
                    // The listener is replaced on each refresh and captures this response's data,
                    // so toggling shows the latest address.
                    iv_show_receive_rebates_address.setOnClickListener(view -> {
                        isHideAddress = !isHideAddress;
                        iv_show_receive_rebates_address.setImageResource(isHideAddress ? R.drawable.ic_show : R.drawable.ic_hide);
                        tv_receive_rebates_address.setText(isHideAddress ? getString(R.string.hide_symbol) : data.address);
                    });
                    tv_receive_rebates_address.setText(isHideAddress ? getString(R.string.hide_symbol) : data.address);

                    tv_reward_ratio_no.setText(DataFormatUtils.formatToPercent(data.reward_ratio_no));
                    tv_reward_ratio.setText(DataFormatUtils.formatToPercent(data.reward_ratio));

                    // Rewritten from the stored bounds, which on the first load are the default
                    // thirty-day range.
                    tv_start_date.setText(DateFormatUtils.getGitUpdateSlashDate(startDate));
                    tv_end_date.setText(DateFormatUtils.getGitUpdateSlashDate(endDate));

                    tv_total_commission.setText(DataFormatUtils.scaleDownTo2Decimals(data.reward_total));
                }else{
                    myLeadTradeCommissionListAdapter.completeLoading();
                    // Advances even when the page came back empty or null.
                    currentPage ++;
                    if(myCommissionBeans != null && myCommissionBeans.size() > 0){
                        listMyLeadTradeCommission.addAll(myCommissionBeans);
                        myLeadTradeCommissionListAdapter.notifyDataSetChanged();
                    }
                }

                if(myCommissionBeans != null){
                    // A page of 20 or more items means more may follow: 20 items enables
                    // load-more, 13 disables it, and a null items list leaves the flag unchanged.
                    myLeadTradeCommissionListAdapter.setHasMore(myCommissionBeans.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                myLeadTradeCommissionListAdapter.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // After a refresh currentPage is 1, so the next load-more requests page 2, then page 3
        // once currentPage has become 2.
        myLeadTradeCommissionListRequest.setParams(planId, isRefresh ? 1 : (currentPage + 1), startDate, endDate);
        myLeadTradeCommissionListRequest.doRequest(null);
    }

    private void setAdapter() {
        myLeadTradeCommissionListAdapter = new MyLeadTradeCommissionListAdapter(this, listMyLeadTradeCommission);
        rvList.setAdapter(myLeadTradeCommissionListAdapter);
        // The adapter's load-more hook appends the next page through loadData(false).
        myLeadTradeCommissionListAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    /**
     * Shared by loadData and destroy.
     */
    private MyLeadTradeCommissionListRequest myLeadTradeCommissionListRequest;
    @Override
    public void destroy() {
        ButterKnife.unbind(this);

        // Unbinding first nulls layoutRefresh so any callback still arriving returns early; the
        // pending request is then cancelled and released.
        if (myLeadTradeCommissionListRequest != null) {
            myLeadTradeCommissionListRequest.cancelRequest();
            myLeadTradeCommissionListRequest = null;
        }
    }

}
