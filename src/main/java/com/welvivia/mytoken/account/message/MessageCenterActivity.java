/*
 * Hosts the paged message list. onCreate binds the views and sets a custom toolbar, then after a
 * short delay starts a refresh that loads page 1. Each loadData call sends one MessageListRequest;
 * its callback merges the page into messageList, which the adapter shares, and updates currentPage
 * and the adapter's has-more flag. Pull-to-refresh calls loadData(true), and onLoadMore,
 * registered with the adapter, fetches the next page. Each non-empty load broadcasts
 * MESSAGE_CHANGE_ACTION, and destroy cancels the latest request.
 */
package com.welvivia.mytoken.account.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.model.Message;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseToolbarActivity implements LoadMoreInterface {
    public static final String MESSAGE_CHANGE_ACTION = "com.welvivia.mytoken.user.messageChangeed";

    RecyclerView rvMessage;
    SwipeRefreshLayout layoutRefresh;

    /**
     * This is the last page merged into messageList. It stays 0 until the first non-empty reply
     * and is reset to 1 on every refresh.
     */
    private int currentPage;
    private MessageAdapter messageAdapter;
    private ArrayList<Message> messageList;
    /**
     * Only the most recently started request is kept, so destroy can cancel only that one.
     */
    private MessageListRequest messageListRequest;

    public static void toMessageCenter(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.message_center);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);

        Umeng.msgCenterShow();

        rvMessage.addItemDecoration(new DividerItemDecoration(this));
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first refresh runs 200 ms later; the null check skips it if the views have been
        // cleared by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    public void loadData(final boolean isRefresh) {
        messageListRequest = new MessageListRequest(new DataCallback<Result<ArrayList<Message>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Message>> messageListResult) {
                // The reply can arrive after the views are gone; a null layoutRefresh then stops
                // all work.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (messageAdapter != null) {
                    messageAdapter.completeLoading();
                }
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                if (isRefresh) {
                    messageList.clear();
                }
                ArrayList<Message> tempList = messageListResult.data;
                // An empty or missing page turns load-more off and leaves currentPage and the
                // adapter's data as they were.
                if (tempList == null || tempList.size() == 0) {
                    if (messageAdapter != null) {
                        messageAdapter.setHasMore(false);
                    }
                    return;
                }
                messageList.addAll(tempList);
                // For example, a refresh sets currentPage to 1, and a later load-more asks for
                // page 2; if that page has items, currentPage becomes 2.
                if (isRefresh) {
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                // The adapter is created on the first non-empty page, so while there are no
                // messages the RecyclerView has no adapter.
                if (messageAdapter == null) {
                    messageAdapter = new MessageAdapter(MessageCenterActivity.this, messageList);
                    messageAdapter.setLoadMoreInterface(MessageCenterActivity.this);
                    rvMessage.setAdapter(messageAdapter);
                } else {
                    messageAdapter.notifyDataSetChanged();
                }
                // A full page of 20 means more may follow; a page of 7 items, for example,
                // switches load-more off.
                messageAdapter.setHasMore(tempList.size() == MessageListRequest.PAGE_SIZE);
                Intent intent = new Intent(MESSAGE_CHANGE_ACTION);
                sendBroadcast(intent);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (messageAdapter != null) {
                    messageAdapter.completeLoading();
                }
            }
        });
        // A refresh always asks for page 1, and a load-more asks for the page after currentPage,
        // so after a failed load-more the next attempt asks for the same page.
        messageListRequest.setParams(isRefresh ? 1 : currentPage + 1);
        messageListRequest.doRequest(null);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void destroy() {
        if (messageListRequest != null) {
            messageListRequest.cancelRequest();
        }
    }

}
