/*
 * Adds to the paging adapter a timer that asks an AutoRefreshInterface to reload the rows
 * currently on screen. Each tick reads the first and last visible positions from the attached
 * LinearLayoutManager, drops the footer, and passes the range on only while not paused, not
 * scrolling and not in a swipe refresh. The host must drive onResume, onPause and onDestroy from
 * its lifecycle: onPause stops the loop after the pending tick, onResume restarts it, and
 * onDestroy removes pending ticks.
 */
package com.welvivia.mytoken.base.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreWithRefreshAdapter extends LoadMoreAdapter {
    private LinearLayoutManager layoutManager;
    /**
     * Static and not final, so a change affects the next scheduled tick of every instance; the
     * value is in milliseconds.
     */
    protected static int REFRESH_SPACE = 5000;    // 自动刷新间隔时间，默认五秒
    private SwipeRefreshLayout swipeRefreshLayout;
    // 滑动或暂停时禁止自动刷新数据
    public boolean isPaused;
    /**
     * True in the dragging and settling states, updated by the scroll listener.
     */
    private boolean isScrolling;
    /**
     * Added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView; only state
     * changes matter here.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    private AutoRefreshInterface autoRefreshInterface;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the adapter, so that
     * thread must have one, normally the main thread.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = () -> {
        if (isCanRefresh() && autoRefreshInterface != null) {
            int start = getRefreshStart();
            int end = getRefreshEnd();
            // Needs start strictly below end, so a single visible row is skipped; -1 from the
            // layout manager when nothing is visible is rejected. Example: rows 3 to 10 visible
            // gives autoRefresh(3, 10).
            if (start < end && start >= 0 && end > 0) {
                autoRefreshInterface.autoRefresh(start, end);
            }
        }
        // Reposts on every tick but a paused one, which ends the loop until onResume restarts it. A
        // tick blocked by scrolling or refreshing, or an empty range, only skips this refresh.
        if (!isPaused) {
            timerHandler.postDelayed(this.timerRunnable, REFRESH_SPACE);
        }
    };

    public void setAutoRefreshInterface(AutoRefreshInterface autoRefreshInterface) {
        this.autoRefreshInterface = autoRefreshInterface;
    }

    /**
     * Runs at once and ignores pause, scroll and swipe state; it needs autoRefreshInterface set
     * whenever the visible range is valid.
     */
    public void refresh() {
        int start = getRefreshStart();
        int end = getRefreshEnd();
        if (start < end && start >= 0 && end > 0) {
            autoRefreshInterface.autoRefresh(start, end);
        }
    }

    /**
     * The first tick is scheduled here, so the timer runs before any onResume call.
     */
    public LoadMoreWithRefreshAdapter(Context context) {
        super(context);
        // If no RecyclerView is attached by the first tick, start and end are both 0, so that tick
        // is skipped.
        timerHandler.postDelayed(timerRunnable, REFRESH_SPACE);
    }

    private int getRefreshStart() {
        if(layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition();
        }else {
            return 0;
        }
    }

    private int getRefreshEnd() {
        if(layoutManager != null) {
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // Example: 20 data rows and the footer at 20; a last visible position of 20 becomes
            // 19, so the footer is never part of the range.
            if (getItemViewType(lastPos) == VIEW_TYPE_LOADING) {
                lastPos -= 1;
            }
            return lastPos;
        }else {
            return 0;
        }
    }

    public void onResume() {
        //每次进入都需要重新开始计时
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.postDelayed(timerRunnable, REFRESH_SPACE);
        // Clearing the flag after posting is fine because the tick runs later on this same thread.
        isPaused = false;
    }

    public void onPause() {
        // The pending tick is not removed: it still runs once, skips the refresh and does not
        // repost.
        isPaused = true;
    }

    public void onDestroy() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isCanRefresh() {
        if (swipeRefreshLayout != null) {
            return !(isPaused||isScrolling ||swipeRefreshLayout.isRefreshing());
        } else {
            return !(isScrolling || isPaused);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires a LinearLayoutManager or subclass, and the layout manager must be set
        // before the adapter is attached.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(onScrollListener);
    }
}
