/*
 * Shows the logged-in user's transaction records for one symbol in a paged list with
 * pull-to-refresh. onCreate binds the views, replaces the action bar with a custom toolbar, and
 * then initView schedules the first load. loadData sends a request whose callback updates the
 * shared dataList and page counter. That callback creates the adapter on the first successful
 * refresh and wires the adapter's load-more hook back to loadData(false). Tapping a record that
 * has all three ids opens OrderDetailsActivity.
 */
package com.welvivia.mytoken.assets.convert;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.adapter.TransactionRecordAdapter;
import com.welvivia.mytoken.assets.convert.request.TansactionRecordRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TransactionRecord;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class TransactionRecordActivity extends BaseToolbarActivity implements TransactionRecordAdapter.OnItemClick {
    RecyclerView rvRecord;
    SwipeRefreshLayout layoutRefresh;
    RelativeLayout rlNoData;
    RelativeLayout rlNavi;

    private TransactionRecordAdapter mAdapter;
    /**
     * The adapter receives this same list object, so it is cleared and refilled in place, and the
     * adapter shows the changes after notifyDataSetChanged.
     */
    private ArrayList<TransactionRecord> dataList;

    private View view;
    private String symbol;
    /**
     * Holds the index of the last page requested. A refresh resets it to 0, each load-more
     * increments it before sending, and a failed load-more rolls it back.
     */
    private int page = 0;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_transaction_record);
        // Binding has to happen before initView, because initView dereferences rvRecord and
        // layoutRefresh.
        ButterKnife.bind(this);
        createToolbar();
        initView();
    }

    private void createToolbar() {
        view = LayoutInflater.from(this).inflate(R.layout.item_toolbar_convert, null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, layoutParams);
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(ResourceUtils.getResString(R.string.transaction_record));
        view.findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        view.findViewById(R.id.iv_menu).setVisibility(View.GONE);
    }

    private void initView() {
        // The symbol from the launching intent is sent with every request; if the extra is absent,
        // the field stays null.
        symbol = getIntent().getStringExtra("symbol");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRecord.setLayoutManager(linearLayoutManager);
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
        });
        // The first load runs 200 ms after posting and turns the spinner on by hand, because
        // loadData(true) is called directly and not through a user pull.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    private void loadData(boolean isRefresh) {
        TansactionRecordRequest request = new TansactionRecordRequest(new DataCallback<Result<ArrayList<TransactionRecord>>>() {
            @Override
            public void onSuccess(Result<ArrayList<TransactionRecord>> result) {
                // A null layoutRefresh means the views have been unbound, so the response is
                // dropped.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) {
                    onLoadFailed(isRefresh);
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                ArrayList<TransactionRecord> recordData = result.data;
                if (dataList == null) dataList = new ArrayList<>();
                // A refresh resets page to 0 and replaces the old rows, while a load-more appends
                // its rows to the existing list.
                if (isRefresh) {
                    page = 0;
                    dataList.clear();
                }
                dataList.addAll(recordData);

                // Visibility depends on the whole list and not on this page, so an empty load-more
                // after earlier rows keeps the list on screen.
                if (dataList.size() == 0) {
                    rlNavi.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                } else {
                    rlNavi.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                }

                // The adapter is built once, on the first successful refresh, and it registers
                // loadData(false) as its load-more action; later results only notify it.
                if (mAdapter == null && isRefresh) {
                    mAdapter = new TransactionRecordAdapter(TransactionRecordActivity.this, dataList);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                    rvRecord.setAdapter(mAdapter);

                    mAdapter.setOnItemClick(TransactionRecordActivity.this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                if (mAdapter != null) {
                    mAdapter.completeLoading();
                    // A full page of at least PAGE_SIZE rows allows another load-more, and a
                    // shorter page ends paging.
                    mAdapter.setHasMore(recordData.size() >= TansactionRecordRequest.PAGE_SIZE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                onLoadFailed(isRefresh);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        if (User.getLoginUser() != null) {
            // For a load-more, page is incremented first: after pages 0 and 1 have loaded, page is
            // 1, so the next request asks for page 2. Without a logged-in user, no params are set
            // before doRequest.
            request.setParams(String.valueOf(User.getLoginUser().userId), symbol, isRefresh ? 0 : ++page);
        }
        request.doRequest(null);
    }

    private void onLoadFailed(boolean isRefresh) {
        // This undoes the increment from a failed load-more so that a retry asks for the same
        // page. For example, if page 2 fails, page drops to 1 and the next load-more asks for 2
        // again. A failed refresh leaves page as it is.
        if (!isRefresh && page > 0) {
            page--;
        }
        if (mAdapter != null) {
            mAdapter.completeLoading();
        }
    }

    @Override
    public void onClick(TransactionRecord record) {
        // Records missing any of the three ids are ignored, because all three are passed to
        // OrderDetailsActivity as extras.
        if (record == null) return;
        if (TextUtils.isEmpty(record.bilianOrderId) || TextUtils.isEmpty(record.orderId) || TextUtils.isEmpty(record.symbol))
            return;
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("bilianOrderId", record.bilianOrderId);
        intent.putExtra("orderId", record.orderId);
        intent.putExtra("symbol", record.symbol);
        startActivity(intent);
    }

    @Override
    public void destroy() {
    }
}
