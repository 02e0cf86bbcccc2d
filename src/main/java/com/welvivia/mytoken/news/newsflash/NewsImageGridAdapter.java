/*
 * Supplies grid cells for a list of news images, inflating one layout per cell and leaving all
 * binding to the caller's OnAdapterListener. getView inflates the layout only when no recycled
 * view is passed in, and stores a FinalViewHolder as that view's tag. Recycled views get their
 * holder back from the tag. The holder caches child-view lookups by resource ID, so the listener
 * can ask for the same child on every bind without searching the layout again. The item list is
 * kept by reference, not copied, so getCount and getItem always read its current contents.
 */
package com.welvivia.mytoken.news.newsflash;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 新闻宫格图片适配器
 */

public class NewsImageGridAdapter<T> extends BaseAdapter {
    private List<T> mShowItems = new ArrayList<>();
    private List<String> mHomeTagList = new ArrayList<>();
    /**
     * Called on every getView, so it must be non-null for any adapter that gets rendered.
     */
    private OnAdapterListener mAdapterListener;
    /**
     * Layout resource inflated for each new cell; the same ID is used for every position.
     */
    private int mLayoutId = 0;
    private DebouncingOnItemClickListener itemClickListener;

    /**
     * The constructors differ only in which optional fields they fill; fields they skip keep their
     * defaults (an empty tag list, a null click listener).
     */
    public NewsImageGridAdapter(List<T> mShowItems, int layoutId, OnAdapterListener onAdapterListener) {
        this.mShowItems = mShowItems;
        this.mLayoutId = layoutId;
        this.mAdapterListener = onAdapterListener;
    }

    public NewsImageGridAdapter(List<T> mShowItems, int layoutId, OnAdapterListener onAdapterListener, DebouncingOnItemClickListener itemClickListener) {
        this.mShowItems = mShowItems;
        this.mLayoutId = layoutId;
        this.mAdapterListener = onAdapterListener;
        this.itemClickListener = itemClickListener;
    }

    public NewsImageGridAdapter(List<T> mShowItems, List<String> homeTagList, int mLayoutId, NewsImageGridAdapter.OnAdapterListener mAdapterListener) {
        this.mShowItems = mShowItems;
        this.mHomeTagList = homeTagList;
        this.mLayoutId = mLayoutId;
        this.mAdapterListener = mAdapterListener;
    }

    @Override
    public int getCount() {
        return mShowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change when the list is reordered or items are
        // inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinalViewHolder finalViewHolder = null;
        if (convertView == null) {
            // The root is null, so the inflated view is not attached to the parent here; the grid
            // attaches it when getView returns.
            convertView = View.inflate(parent.getContext(), this.mLayoutId, null);
            finalViewHolder = new FinalViewHolder(convertView);
            convertView.setTag(finalViewHolder);
        }
        // Only reached for recycled views, whose tag must be a FinalViewHolder set by this
        // adapter, or the cast fails.
        if (finalViewHolder == null) {
            finalViewHolder = (FinalViewHolder) convertView.getTag();
        }
        // The position must be below mShowItems.size(), which is the count this adapter reports.
        bindView(finalViewHolder, mShowItems.get(position));
        return convertView;
    }

    private void bindView(FinalViewHolder viewHolder, T t) {
        mAdapterListener.bindView(viewHolder, t);
    }

    public static class FinalViewHolder {
        /**
         * Holds one lookup result per resource ID for this cell's layout, for as long as the
         * holder lives.
         */
        private SparseArray<View> mViewHashMap = new SparseArray<>();
        public View mLayoutView;

        public FinalViewHolder(View view) {
            this.mLayoutView = view;
        }

        public View getViewById(int ResourcesID) {
            View view = this.mViewHashMap.get(ResourcesID);
            // A null result is stored but still reads back as null, so an ID missing from the
            // layout is searched again on every call.
            if (view == null) {
                view = this.mLayoutView.findViewById(ResourcesID);
                this.mViewHashMap.put(ResourcesID, view);
            }
            return view;
        }

        public ImageView getImageView(int ResourcesID) {
            // Throws ClassCastException if the ID names a view that is not an ImageView.
            return (ImageView) getViewById(ResourcesID);
        }
    }

    public interface OnAdapterListener<T> {
        void bindView(FinalViewHolder finalViewHolder, T t);
    }
}
