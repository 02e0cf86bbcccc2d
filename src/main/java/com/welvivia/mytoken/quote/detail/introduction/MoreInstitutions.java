/*
 * Lists all investment institutions of one currency, opened from the fragment's "watch more" link
 * with the currency id and title as extras. onCreate binds the views and reads the extras. It then
 * loads data once after a 200 ms delay and again on each pull to refresh. loadData sends a
 * MoreInstitutionsRequest and shows a non-empty result through a fresh MoreInvestmentAdapter.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MoreInstitutionsBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MoreInstitutions extends BaseToolbarActivity {

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    private String currencryId;
    private String title;
    private MoreInvestmentAdapter mAdapter;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_more_institutions);
        ButterKnife.bind(this);
        initView();
        initData();
        // The first load is posted to run 200 ms later on the refresh layout rather than inside
        // onCreate.
        layoutRefresh.postDelayed(this::loadData, 200);
        layoutRefresh.setOnRefreshListener(this::loadData);
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        Intent intent = getIntent();
        currencryId = intent.getStringExtra("currency_id");
        title = intent.getStringExtra("title");
        // The action bar title comes from a string resource with the currency title as its
        // argument.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(
                    ResourceUtils.getResString(R.string.investment_institutions, title));
    }

    private void loadData() {
        MoreInstitutionsRequest request =
                new MoreInstitutionsRequest(new DataCallback<Result<ArrayList<MoreInstitutionsBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<MoreInstitutionsBean>> result) {
                // The callback may arrive after the layout is gone, and a null field ends it
                // without touching views.
                if (layoutRefresh == null) return;
                // The spinner is stopped before the success check, so a failed result also ends
                // the refresh.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) return;
                // A null or empty list keeps whatever adapter is already shown.
                if (result.data != null && result.data.size() != 0) {
                    // The layout manager is set up only on the first non-empty result; each
                    // result gets an adapter of its own list.
                    if (mAdapter == null) {
                        rvData.setLayoutManager(new LinearLayoutManager(MoreInstitutions.this));
                    }
                    mAdapter = new MoreInvestmentAdapter(MoreInstitutions.this, result.data);
                    rvData.setAdapter(mAdapter);

                }
            }

            @Override
            public void onError(int code, String message) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
            }
        });
        // The currency id is set as the request parameter before sending.
        request.setParam(currencryId);
        request.doRequest(null);
    }

    private void initData() {
    }
}
