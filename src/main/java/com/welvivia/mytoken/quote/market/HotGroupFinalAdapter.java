/*
 * A BaseAdapter that inflates one layout per row and leaves all row filling to a caller-supplied
 * OnAdapterListener. getView reuses convertView when one is given, keeps a FinalViewHolder in the
 * row view's tag, and hands that holder and the row's item to the listener. The holder caches
 * child views by id, so a view looked up again on the same row skips findViewById.
 */
package com.welvivia.mytoken.quote.market;

import android.support.v7.widget.AppCompatTextView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivia.mytoken.base.ui.view.AutofitTextView;
import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HotGroupFinalAdapter<T> extends BaseAdapter {
    private List<T> mShowItems = new ArrayList<>();
    private int mLayoutId = 0;
    private OnAdapterListener mAdapterListener;
    private DebouncingOnItemClickListener itemClickListener;
    private List<String> mHomeTagList = new ArrayList<>();

    /**
     * The adapter keeps the caller's list reference itself. Changes made to that list show up
     * after notifyDataSetChanged.
     */
    public HotGroupFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener) {
        mShowItems = showItems;
        mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
    }

    public HotGroupFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener, DebouncingOnItemClickListener itemClickListener) {
        mShowItems = showItems;
        mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
        this.itemClickListener = itemClickListener;
    }

    public HotGroupFinalAdapter(List<T> showItems, List<String> tagString, int layoutId, OnAdapterListener adapterListener) {
        mShowItems = showItems;
        mHomeTagList = tagString;
        mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
    }

    @Override
    public int getCount() {
        return mShowItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mShowItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A row's id is simply its position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layoutView = null;
        FinalViewHolder finalHolder = null;
        // A fresh row gets a new holder stored as its tag. A recycled row reads the holder back
        // from its tag, which only works for views this adapter created.
        if (convertView == null) {
            layoutView = View.inflate(parent.getContext(), mLayoutId, null);
            finalHolder = new FinalViewHolder(layoutView);
            layoutView.setTag(finalHolder);
        } else {
            layoutView = convertView;
            finalHolder = (FinalViewHolder) layoutView.getTag();
        }
        bindView(finalHolder, mShowItems.get(position));
        return layoutView;
    }

    private void bindView(FinalViewHolder finalHolder, T obj) {
        // Every row calls the listener, so it must be non-null.
        mAdapterListener.bindView(finalHolder, obj);
    }

    public interface OnAdapterListener<T> {
        void bindView(FinalViewHolder viewHolder, T obj);
    }

    public static class FinalViewHolder {
        public View mLayoutView;
        private SparseArray<View> mViewHashMap = new SparseArray<>();

        public FinalViewHolder(View itemView) {
            mLayoutView = itemView;
        }

        /**
         * A lookup that finds nothing stores null, and the next call for that id searches the
         * layout again.
         */
        public View getViewById(int id) {
            View mChildView = null;
            mChildView = mViewHashMap.get(id);
            if (mChildView == null) {
                mChildView = mLayoutView.findViewById(id);
                mViewHashMap.put(id, mChildView);
            }
            return mChildView;
        }

        /**
         * The typed getters cast the cached view and throw ClassCastException if the id belongs to
         * another view type.
         */
        public TextView getTextView(int id) {
            return (TextView) getViewById(id);
        }

        public AutofitTextView getAutoTextView(int id) {
            return (AutofitTextView) getViewById(id);
        }

        public AppCompatTextView getCompatTextView(int id) {
            return (AppCompatTextView) getViewById(id);
        }
    }
}
