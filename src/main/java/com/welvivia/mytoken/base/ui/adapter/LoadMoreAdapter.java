/*
 * Splits a RecyclerView list into data rows supplied by subclasses and one optional trailing
 * footer row that triggers paging. The footer exists only while hasMore is true and a
 * LoadMoreInterface is set. Binding the footer calls onLoadMore and sets isLoading, which blocks
 * further calls until completeLoading is called. Subclasses give the count, view types, creation
 * and binding of data rows, and every position past the data maps to the footer.
 */
package com.welvivia.mytoken.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;

public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private LayoutInflater inflater;
    private LoadMoreInterface loadMoreInterface;
    private boolean hasMore = true; // 是否有更多数据，通过判断是否有更多数据决定是否需要加载更多
    /**
     * Set when the footer is bound and cleared only by completeLoading, so rebinding the footer
     * while a page is still loading does not request it again.
     */
    private boolean isLoading;
    /**
     * Subclasses should not return 1 from getDataViewType, because onCreateViewHolder checks this
     * value first and would build a footer for that row.
     */
    protected static final int VIEW_TYPE_LOADING = 1;

    public LoadMoreAdapter(Context context) {
        this.context = context;
        // With a null context the inflater stays null, and getInflater then returns null.
        if (context != null)
            inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadMoreHolder(inflater.inflate(R.layout.view_load_more_footer, parent, false));
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            // The footer is bound when the RecyclerView brings it into use near the end of the
            // list, so reaching the bottom is what asks for the next page.
            if (!isLoading && needLoadMore()) {
                isLoading = true;
                loadMoreInterface.onLoadMore();
            }
        } else {
            onBindDataViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 data rows with hasMore true and a listener set give 21 items, the footer
        // being position 20.
        int count = getDataCount();
        if (needLoadMore()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position equals getDataCount() here, so with 20 data rows position 20 is the
        // footer and 0 to 19 go to getDataViewType.
        if (needLoadMore() && position == getItemCount() - 1) {
            return VIEW_TYPE_LOADING;
        }
        return getDataViewType(position);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        /*
            # 此处的作用为取消显示或显示底部的加载更多（状态码viewType为1）
         */
        notifyDataSetChanged();
    }

    /**
     * 只设置hasmore的值 ，不作其他 处理
     *
     * @param hasMore
     */
    public void setHasMoreWithoutNotify(boolean hasMore) {
        // The item count changes by one when this flag flips, so the caller must notify the
        // adapter itself before the footer appears or disappears.
        this.hasMore = hasMore;
    }

    public void completeLoading() {
        // Must be called after each page request ends, or the footer never triggers onLoadMore
        // again.
        isLoading = false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    private boolean needLoadMore() {
        return hasMore && loadMoreInterface != null;
    }

    public void setLoadMoreInterface(LoadMoreInterface loadMoreInterface) {
        this.loadMoreInterface = loadMoreInterface;
    }

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);
    protected abstract int getDataCount();
    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);
    protected abstract int getDataViewType(int position);

    /**
     * Plain holder for the footer view; onBindViewHolder tells the footer apart by this type.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder {

        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
