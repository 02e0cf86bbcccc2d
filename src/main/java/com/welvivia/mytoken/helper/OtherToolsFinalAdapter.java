/*
 * A generic adapter for list-style widgets that leaves all binding to an OnAdapterListener.
 * getView inflates mLayoutId only when no view is offered for reuse, keeps a FinalViewHolder in
 * the view's tag, and passes the holder and the item at that position to the listener.
 * FinalViewHolder caches view lookups by resource id, so repeated binds of a reused view skip the
 * tree search. The list is kept by reference, so count and items always reflect its current
 * contents.
 */
package com.welvivia.mytoken.helper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.base.ui.view.AutofitTextView;
import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OtherToolsFinalAdapter<T> extends BaseAdapter {

    private List<T> mShowItems = new ArrayList<>();
    private List<String> mHomeTagList = new ArrayList<>();
    private OnAdapterListener mAdapterListener;
    private DebouncingOnItemClickListener itemClickListener;

    // 布局ID
    private int mLayoutId = 0;

    public OtherToolsFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener) {
        // The empty default list is replaced, so a null argument makes getCount throw
        // NullPointerException.
        mShowItems = showItems;
        mLayoutId = layoutId;
        mAdapterListener = adapterListener;
    }

    public OtherToolsFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener, DebouncingOnItemClickListener itemClickListener) {
        mShowItems = showItems;
        mLayoutId = layoutId;
        mAdapterListener = adapterListener;
        this.itemClickListener = itemClickListener;
    }

    public OtherToolsFinalAdapter(List<T> showItems, List<String> tagList, int layoutId, OnAdapterListener adapterListener) {
        this.mShowItems = showItems;
        this.mHomeTagList = tagList;
        mLayoutId = layoutId;
        mAdapterListener = adapterListener;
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
        // The id is just the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FinalViewHolder holder;
        // A fresh view gets its holder attached through setTag. A reused view must carry a tag set
        // by this adapter, or the cast fails.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), mLayoutId, null);
            holder = new FinalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FinalViewHolder) convertView.getTag();
        }
        bindView(holder, mShowItems.get(position));
        return convertView;
    }

    private void bindView(FinalViewHolder holder, T item) {
        // Through the raw listener type, the item is passed unchecked. A null listener throws here
        // on the first bind.
        mAdapterListener.bindView(holder, item);
    }

    public static class FinalViewHolder {

        public View mLayoutView;
        private SparseArray<View> mViewHashMap = new SparseArray<>();

        public FinalViewHolder(View layoutView) {
            mLayoutView = layoutView;
        }

        /**
         * A lookup that finds nothing stores null, which reads back as a miss, so missing ids are
         * searched again each time.
         */
        public View getViewById(int resId) {
            View v = mViewHashMap.get(resId);
            if (v == null) {
                v = mLayoutView.findViewById(resId);
                mViewHashMap.put(resId, v);
            }
            return v;
        }

        public TextView getTextView(int resId) {
            // The casts in these getters throw ClassCastException if the id names a view of
            // another type. getCenterTextView behaves exactly like getTextView.
            return (TextView) getViewById(resId);
        }

        public ImageView getImageView(int resId) {
            return (ImageView) getViewById(resId);
        }

        public AutofitTextView getAutoTextView(int resId) {
            return (AutofitTextView) getViewById(resId);
        }

        public TextView getCenterTextView(int resId) {
            return (TextView) getViewById(resId);
        }
    }

    /**
     * Called for every getView with the position's item. It sets all content, because a reused
     * view still shows the previous item's data.
     */
    public interface OnAdapterListener<T> {
        void bindView(FinalViewHolder holder, T item);
    }
}
