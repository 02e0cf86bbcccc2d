/*
 * ListView that adds paging, pull-to-refresh gating and periodic refresh of visible rows. Reaching
 * the end calls OnLoadMore once per load and shows a footer until completeLoading or setAdapter
 * hides it. The scroll position enables the attached SwipeRefreshLayout only at the very top. When
 * scrolling stops, and every five seconds after onResume while idle and not refreshing,
 * OnAutoRefresh receives a row range around the visible rows. The host must call onResume, onPause
 * and onDestroy from its lifecycle.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welvivia.mytoken.R;

import java.util.Timer;

/**
 * 加入滚动事件以及下拉刷新
 */
public class QuoteListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Load-more fires when the last visible position equals count minus this value; with 1 that is
     * the final adapter position, which is the footer.
     */
    private static int PRE_COUNT = 1;
    private static final int REFRESH_SPACE = 5000;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts true so no load-more fires before the first setAdapter or completeLoading.
     */
    private boolean isLoading = true;
    private OnScroll onScroll;
    private View footerView;
    private OnLoadMore onLoadMore;
    private boolean hasMore;
    private boolean isNeedRefresh;


    public QuoteListView(Context context) {
        super(context);
        init();
    }

    public QuoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnScroll(OnScroll onScroll) {
        this.onScroll = onScroll;
    }

    private void init() {
        setOnScrollListener(this);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_more_footer, null);
        this.addFooterView(footerView);
        footerView.setVisibility(GONE);
        handler = new Handler();
        // Runs on the handler's thread and reposts itself only after a refresh. The chain
        // therefore stops for good once isNeedRefresh is false, a swipe refresh is running or the
        // range is empty, and only onResume restarts it.
        timerRunnable = () -> {
            if (isNeedRefresh && onAutoRefresh != null) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                int start = getRefreshStart();
                int end = getRefreshEnd();
                // Example: with rows 5 to 9 visible out of 20, start is 4 and end is 10; an empty
                // list gives end 0 and is skipped.
                if (start < end && start >= 0 && end > 0) {
                    onAutoRefresh.onAutoRefresh(getRefreshStart(), getRefreshEnd());
                    handler.postDelayed(timerRunnable, REFRESH_SPACE);
                }
            }
        };
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stopping triggers an immediate refresh. Any movement clears the flag, and the timer then
        // stops reposting.
        if (scrollState == SCROLL_STATE_IDLE) {
            isNeedRefresh = true;
            if (onAutoRefresh != null) {
                onAutoRefresh.onAutoRefresh(getRefreshStart(), getRefreshEnd());
            }
        } else {
            isNeedRefresh = false;
        }
        if (onScroll != null) {
            onScroll.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This test stays true on every scroll callback while the end is visible, so loadMore's
        // isLoading and hasMore checks prevent repeated loads.
        if (getLastVisiblePosition() == getCount() - PRE_COUNT) {
            loadMore();
        }
        if (swipeRefreshLayout != null) {
            // OnScroll is forwarded only when a SwipeRefreshLayout is attached and the list has a
            // first child.
            if (getChildAt(0) != null) {
                //当滚动到listView第一个element的top=0时才允许刷新，否则当listView在中间的时位置回来的时候也会刷新页面的
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && getChildAt(0).getTop() == 0);
                if (onScroll != null) {
                    onScroll.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter clears the loading flag and hides the footer, which re-enables load-more.
        super.setAdapter(adapter);
        completeLoading();
    }

    /**
     * Needs setHasMore(true) and a callback. The caller must call completeLoading when its load
     * ends, or no further loads fire.
     */
    private void loadMore() {
        if (hasMore && onLoadMore != null && (!isLoading)) {
            if (footerView != null) {
                footerView.setVisibility(VISIBLE);
            }
            isLoading = true;
            onLoadMore.onLoadMore();
        }
    }

    /**
     * 设置上拉加载更多的回调
     *
     * @param onLoadMore 上拉加载更多的接口
     */
    public void setOnLoadMore(OnLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
    }


    private Handler handler;
    private Timer timer;
    private Runnable timerRunnable;

    public void setOnAutoRefresh(QuoteListView.OnAutoRefresh onAutoRefresh) {
        this.onAutoRefresh = onAutoRefresh;
    }

    private QuoteListView.OnAutoRefresh onAutoRefresh;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void completeLoading() {
        isLoading = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * 定时器开始工作
     */
    public void onResume() {
        // Any pending runnable is removed first, so only one chain runs. onPause() only clears the
        // flag, so a pending run sees it off and does not repost.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, REFRESH_SPACE);
        isNeedRefresh = true;
    }

    /**
     * End is one past the last visible row unless that row is the final one; for example, with
     * count 20 the value is 19 when the last visible row is 19, and 10 when it is 9.
     */
    private int getRefreshEnd() {
        int end = 0;
        if (getCount() == 0) {
            return end;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            end = getLastVisiblePosition();
        } else {
            end = getLastVisiblePosition() + 1;
        }
        return end;
    }

    /**
     * Start is one row before the first visible row, clamped at 0.
     */
    private int getRefreshStart() {
        if (getFirstVisiblePosition() == 0) {
            return 0;
        } else {
            return getFirstVisiblePosition() - 1;
        }
    }

    /**
     * Removes the pending timer run so it cannot fire after the view's owner is gone.
     */
    public void onDestroy() {
        handler.removeCallbacks(timerRunnable);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onPause() {
        isNeedRefresh = false;
    }

    public interface OnScroll {
        void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(int scrollState);
    }

    public interface OnLoadMore {
        void onLoadMore();
    }

    public interface OnAutoRefresh {
        void onAutoRefresh(int start, int end);
    }
}
