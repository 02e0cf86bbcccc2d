/*
 * refresh runs two independent requests: the totals, which are also cached so the next opening can
 * show them at once, and page 1 of the records. onLoadMore appends the following page. costType
 * follows the totals last shown and is handed to the cost method screen. Every change, whether a
 * confirmed delete here or a RESULT_OK from the edit or setting screens, goes through onChanged,
 * which sets RESULT_OK and reloads both parts.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.coinasset.RefreshOnSuccessCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetCostIndex;
import com.welvivia.mytoken.model.AssetCostRecord;
import com.welvivia.mytoken.model.AssetCostRecordList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * The cost of an asset book: the money put in and taken out, the records behind those totals
 * grouped by day, and the way into the cost method setting. Records are added, edited (tap) and
 * deleted (long press) here. The caller gets RESULT_OK after any change, so it reloads its profit
 * figures.
 */
public class AssetCostSetActivity extends BaseToolbarActivity implements LoadMoreInterface, AssetCostAdapter.OnAction {
    private static final String TAG_BOOK_ID = "bookId";
    /**
     * onActivityResult does not check this code; any RESULT_OK, whatever screen it comes from,
     * leads to a reload.
     */
    private static final int REQUEST_SETTING = 301;

    private TextView tvCostIn;
    private TextView tvCostOut;
    private SwipeRefreshLayout layoutRefresh;
    private RecyclerView rvRecords;
    private AssetCostAdapter adapter;
    private String bookId;
    /**
     * Cost method handed to the setting screen; it is 1 until some totals have been shown.
     */
    private int costType = 1;
    /**
     * Last page loaded with success. It is 0 before the first reply, so a load more at that point
     * asks for page 1.
     */
    private int currentPage;

    public static void toCostSet(Activity activity, String bookId, int requestCode) {
        Intent intent = new Intent(activity, AssetCostSetActivity.class);
        intent.putExtra(TAG_BOOK_ID, bookId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_cost_records);
        setTitle(R.string.asset_cost_setting_title);
        bookId = getIntent().getStringExtra(TAG_BOOK_ID);
        tvCostIn = findViewById(R.id.tv_cost_in);
        tvCostOut = findViewById(R.id.tv_cost_out);
        layoutRefresh = findViewById(R.id.srl_cost_records);
        rvRecords = findViewById(R.id.rv_cost_records);
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetCostAdapter(this, new ArrayList<>(), bookId, this);
        // The adapter calls onLoadMore when more rows are wanted.
        adapter.setLoadMoreInterface(this);
        rvRecords.setAdapter(adapter);
        findViewById(R.id.tv_cost_setting).setOnClickListener(v ->
                CostSettingActivity.toCostSetActivity(this, bookId, costType, REQUEST_SETTING));
        findViewById(R.id.btn_cost_add).setOnClickListener(v -> AssetCostEditActivity.newRecord(this, bookId, 0));
        layoutRefresh.setOnRefreshListener(this::refresh);
        // The totals saved last time show until the fresh ones arrive.
        showIndex(AssetCostIndex.getLocalIndex());
        // setRefreshing(true) does not fire the refresh listener, so the spinner is shown by hand
        // and refresh is called directly.
        layoutRefresh.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // The spinner is stopped only by the records reply; the totals request leaves it alone.
        loadIndex();
        loadRecords(true);
    }

    private void showIndex(AssetCostIndex index) {
        // A null index leaves the views and costType as they were.
        if (index == null) {
            return;
        }
        costType = index.costType;
        tvCostIn.setText(index.getCostIn());
        tvCostOut.setText(index.getCostOut());
    }

    private void loadIndex() {
        AssetCostIndexRequest request = new AssetCostIndexRequest(new DataCallback<Result<AssetCostIndex>>() {
            @Override
            public void onSuccess(Result<AssetCostIndex> result) {
                // A failed totals request stays silent, and the totals shown before remain.
                if (isFinishing() || !result.isSuccess(true)) {
                    return;
                }
                // Saved so that the next opening can show these totals before its own request
                // answers.
                result.data.saveData();
                showIndex(result.data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setParams(bookId);
        request.doRequest(null);
    }

    /**
     * A refresh asks for page 1 and replaces the list; otherwise the next page is appended. The
     * page moves on only after a success.
     */
    private void loadRecords(boolean isRefresh) {
        // Example: a refresh asks for page 1; after pages 1 and 2 have loaded, currentPage is 2
        // and load more asks for page 3.
        int page = isRefresh ? 1 : currentPage + 1;
        AssetCostListRequest request = new AssetCostListRequest(new DataCallback<Result<AssetCostRecordList>>() {
            @Override
            public void onSuccess(Result<AssetCostRecordList> result) {
                if (isFinishing()) return;
                layoutRefresh.setRefreshing(false);
                // Loading is ended on every reply, failed ones too, so that load more can be tried
                // again.
                adapter.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                ArrayList<AssetCostRecord> list = result.data.recordList;
                // A missing list counts as an empty page: a refresh then empties the adapter and
                // turns load more off.
                if (list == null) {
                    list = new ArrayList<>();
                }
                currentPage = page;
                if (isRefresh) {
                    adapter.clear();
                }
                adapter.addList(list);
                // Example: 20 rows turn load more on and 7 turn it off; when the last page holds
                // exactly 20 rows, one more request follows and returns 0 rows.
                adapter.setHasMore(list.size() == AssetCostListRequest.PAGE_SIZE);
            }

            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) return;
                layoutRefresh.setRefreshing(false);
                adapter.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(bookId, page);
        request.doRequest(null);
    }

    @Override
    public void onLoadMore() {
        loadRecords(false);
    }

    @Override
    public void onLongClick(AssetCostRecord record) {
        DialogUtils.showNormalDialog(this, R.string.coin_delete_title, null, R.string.delete,
                R.string.cancel, new DialogUtils.DialogAction() {
                    @Override
                    public void onPositive() {
                        AssetCostDeleteRequest deleteRequest = new AssetCostDeleteRequest(new RefreshOnSuccessCallback(AssetCostSetActivity.this::onChanged));
                        // The delete names both the book and the record id.
                        deleteRequest.setParams(bookId, record.id);
                        deleteRequest.doRequest(AssetCostSetActivity.this);
                    }
                });
    }

    private void onChanged() {
        setResult(RESULT_OK);
        // Reloads both the totals and the list from page 1.
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adding, editing or deleting a record and switching the cost method all answer RESULT_OK.
        if (resultCode == RESULT_OK) {
            onChanged();
        }
    }

    @Override
    public void destroy() {
    }
}
