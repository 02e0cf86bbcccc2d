package com.welvivia.mytoken.base.ui.view.recyclerview;

import android.util.SparseIntArray;

import com.welvivia.mytoken.base.ui.view.recyclerview.entity.AbstractExpandableItem;
import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose rows take their layout from their item type (addItemType), with
 * expandable rows: expand shows an AbstractExpandableItem's sub rows right below it, collapse
 * takes them out again.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /**
     * Inserts the sub rows of the expandable row at position below it. Returns how many rows were
     * inserted: 0 for a row that is not expandable or already expanded.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        AbstractExpandableItem expandable = getExpandableItem(position);
        if (expandable == null || expandable.isExpanded()) {
            return 0;
        }
        List<T> subItems = expandable.getSubItems();
        mData.addAll(position + 1, subItems);
        expandable.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /**
     * Takes out the rows below the expandable row at position that expand put there, collapsing
     * expanded sub rows first. Returns how many rows were removed.
     */
    public int collapse(int position) {
        AbstractExpandableItem expandable = getExpandableItem(position);
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        int removed = collapseQuietly(position);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, removed);
        return removed;
    }

    /**
     * Removes the sub rows of an expanded row without notifying; returns how many were removed.
     */
    private int collapseQuietly(int position) {
        AbstractExpandableItem expandable = getExpandableItem(position);
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        int removed = 0;
        int subCount = expandable.getSubItems().size();
        for (int i = 0; i < subCount; i++) {
            removed += collapseQuietly(position + 1);
            mData.remove(position + 1);
            removed++;
        }
        expandable.setExpanded(false);
        return removed;
    }

    private AbstractExpandableItem getExpandableItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        T item = mData.get(position);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem) item : null;
    }
}
