/*
 * Shows the copy-trade message list with pull-to-refresh and paged load-more. Both gestures go
 * through loadData, which builds a fresh request for page 1 or for the page after currentPage. The
 * callback then either replaces the list it shares with the adapter or appends to it. A page of 20
 * or more items keeps the load-more footer on, matching the page size the request sends. destroy
 * unbinds the views and cancels the pending request, and the callbacks return early once
 * layoutRefresh is null.
 */
package com.welvivia.mytoken.copytrade.msg;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeMsgListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CopyTradeMsgActivity extends BaseToolbarActivity {

    private final ArrayList<CopyTradeMsgListBean.CopyTradeMsgBean> listCopyTradeMsg = new ArrayList<>();
    private CopyTradeMsgAdapter copyTradeMsgAdapter;
    private CopyTradeMsgRequest copyTradeMsgRequest;
    ImageView iv_back;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Number of the last page loaded successfully. It is set to 1 only when a refresh succeeds and
     * goes up by one on each successful load-more.
     */
    private int currentPage;

    public static void toCopyTradeMsg(Context context) {
        Intent intent = new Intent(context, CopyTradeMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_copy_trade_msg);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(view -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        setAdapter();
        layoutRefresh.setRefreshing(true);
        // The footer starts off and is turned on only after a full page arrives.
        copyTradeMsgAdapter.setHasMoreWithoutNotify(false);
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // A refresh replaces any request in flight, including a load-more, so that request is
        // cancelled and its footer spinner stopped before page 1 is requested.
        if (refresh && copyTradeMsgRequest != null) {
            copyTradeMsgRequest.cancelRequest();
            copyTradeMsgAdapter.completeLoading();
        }
        copyTradeMsgRequest = new CopyTradeMsgRequest(new DataCallback<Result<CopyTradeMsgListBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeMsgListBean> result) {
                // layoutRefresh is null after ButterKnife.unbind in destroy, so replies that
                // arrive after teardown are ignored.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    copyTradeMsgAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }

                ArrayList<CopyTradeMsgListBean.CopyTradeMsgBean> copyTradeMsgList = result.data.get(0).items;
                if (refresh) {
                    currentPage = 1;
                    listCopyTradeMsg.clear();
                    if (copyTradeMsgList != null) {
                        listCopyTradeMsg.addAll(copyTradeMsgList);
                    }
                    copyTradeMsgAdapter.notifyDataSetChanged();
                } else {
                    // A load-more that returns an empty page still advances currentPage. A failed
                    // one leaves it unchanged, so the next load-more asks for the same page again.
                    copyTradeMsgAdapter.completeLoading();
                    currentPage++;
                    if (copyTradeMsgList != null && copyTradeMsgList.size() > 0) {
                        listCopyTradeMsg.addAll(copyTradeMsgList);
                        copyTradeMsgAdapter.notifyDataSetChanged();
                    }
                }
                if (copyTradeMsgList != null) {
                    // Example: page 1 returns 20 items, so hasMore stays true and the next
                    // load-more asks for page 2. If that page returns 7 items, currentPage becomes
                    // 2 and the footer is switched off. A null items list leaves the flag as it
                    // was.
                    copyTradeMsgAdapter.setHasMore(copyTradeMsgList.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                copyTradeMsgAdapter.completeLoading();
                ToastUtils.makeToast(message);
            }
        });
        copyTradeMsgRequest.setParams(refresh ? 1 : (1 + currentPage));
        copyTradeMsgRequest.doRequest(null);
    }

    private void setAdapter() {
        copyTradeMsgAdapter = new CopyTradeMsgAdapter(CopyTradeMsgActivity.this, listCopyTradeMsg);
        rvList.setAdapter(copyTradeMsgAdapter);
        copyTradeMsgAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
        if (copyTradeMsgRequest != null) {
            copyTradeMsgRequest.cancelRequest();
            copyTradeMsgRequest = null;
        }
    }
}
