/*
 * Search screen for copy-trade entries: a text box, a swipe-to-refresh list and an empty-state
 * view. Each text change stores the lowercased keyword in a one-element array that is shared with
 * the adapter, updates which views are visible, and then schedules a reload one second later. An
 * earlier pending reload is dropped first, so typing quickly produces one request. loadData
 * fetches page 1 on a refresh, or the next page when the adapter asks for more, and at most one
 * request is held at a time. destroy unbinds the views and cancels the request and any pending
 * reload.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CopyTradeSearchActivity extends BaseToolbarActivity {

    TextView tv_cancel;
    ImageView iv_delete;
    EditText et_search;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;
    LinearLayout ll_empty;

    private int currentPage;
    private CopyTradeListRequest copyTradeListRequest;
    private CopyTradeAdapter copyTradeAdapter;
    private final ArrayList<CopyTradeListBean.CopyTradeBean> listCopyTrade = new ArrayList<>();
    /**
     * One-element array, so the adapter holds the same array and sees each new keyword written to
     * element 0.
     */
    private final String[] searchKeywords = {""};
    private final Handler handler = new Handler();
    private boolean isMaster;

    public static void toCopyTradeSearch(Context context, boolean isMaster) {
        Intent intent = new Intent(context, CopyTradeSearchActivity.class);
        intent.putExtra("isMaster", isMaster);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_copy_trade_search);
        ButterKnife.bind(this);
        // The cancel button and search box act as the screen's header, so the toolbar is hidden.
        getSupportActionBar().hide();

        isMaster = getIntent().getBooleanExtra("isMaster", false);
        tv_cancel.setOnClickListener(v -> finish());
        iv_delete.setOnClickListener(v -> et_search.setText(""));
        et_search.requestFocus();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeywords[0] = et_search.getText().toString().trim().toLowerCase();
                iv_delete.setVisibility((TextUtils.isEmpty(searchKeywords[0])) ? View.GONE : View.VISIBLE);
                rvList.setVisibility((TextUtils.isEmpty(searchKeywords[0])) ? View.GONE : View.VISIBLE);
                copyTradeAdapter.notifyDataSetChanged();
                CopyTradeSearchActivity.this.showOrHideEmptyView();
                // Debounces typing: any earlier pending reload is removed, and only the last edit
                // within one second triggers a request.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> loadData(true), 1000);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        setAdapter();
        // No load-more state is shown until the first response has set it.
        copyTradeAdapter.setHasMoreWithoutNotify(false);
        loadData(true);
    }

    private void loadData(boolean isRefresh) {

        // Any in-flight request is cancelled and replaced, so a slower earlier response is not the
        // one kept.
        if (copyTradeListRequest != null) {
            copyTradeListRequest.cancelRequest();
            copyTradeListRequest = null;
        }
        copyTradeListRequest = new CopyTradeListRequest(new DataCallback<Result<CopyTradeListBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeListBean> result) {
                // The view fields are null once destroy has unbound them, so a late callback exits
                // here.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess(true)) {
                    ArrayList<CopyTradeListBean.CopyTradeBean> tempList = result.data.get(0).items;
                    if (isRefresh) {
                        currentPage = 1;
                        listCopyTrade.clear();
                        if (tempList != null) listCopyTrade.addAll(tempList);
                        copyTradeAdapter.notifyDataSetChanged();
                        showOrHideEmptyView();
                    } else {
                        copyTradeAdapter.completeLoading();
                        currentPage++;
                        if (tempList != null && tempList.size() > 0) {
                            listCopyTrade.addAll(tempList);
                            copyTradeAdapter.notifyDataSetChanged();
                            showOrHideEmptyView();
                        }
                    }
                    if (tempList != null) {
                        // A page with fewer than 100 items counts as the last page, e.g. 100 items
                        // keeps load-more on and 37 turns it off.
                        copyTradeAdapter.setHasMore(tempList.size() < 100 ? false : true);
                    }
                } else {
                    copyTradeAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                copyTradeAdapter.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        // A refresh always asks for page 1, and load-more asks for currentPage + 1. currentPage
        // only advances after a successful response.
        copyTradeListRequest.setParams(isRefresh ? 1 : (currentPage + 1), null, null);
        copyTradeListRequest.doRequest(null);

    }

    private void setAdapter() {
        copyTradeAdapter = new CopyTradeAdapter(this, listCopyTrade, searchKeywords, null, isMaster);
        rvList.setAdapter(copyTradeAdapter);
        copyTradeAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    private void showOrHideEmptyView() {
        // Posted so the list's height is read after layout. The empty view shows only when a
        // keyword is entered and the list has no height.
        rvList.post(() -> {
            ll_empty.setVisibility((TextUtils.isEmpty(searchKeywords[0]) || rvList.getHeight() != 0)
                    ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
        if (copyTradeListRequest != null) {
            copyTradeListRequest.cancelRequest();
            copyTradeListRequest = null;
        }
        // Removes a pending debounced reload so it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
