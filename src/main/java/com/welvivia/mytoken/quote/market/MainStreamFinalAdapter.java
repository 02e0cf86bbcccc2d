/*
 * Generic ListView adapter that leaves all row binding to a caller-supplied OnAdapterListener.
 * getView inflates the given layout only when no recycled row is offered and attaches a
 * FinalViewHolder as that row's tag. It then hands the holder and the position's item to the
 * listener. FinalViewHolder caches findViewById results per id, so the listener can fetch views by
 * id cheaply on every bind. The constructors keep the caller's list reference rather than a copy.
 */
package com.welvivia.mytoken.quote.market;

import android.support.v7.widget.AppCompatTextView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.AutofitTextView;
import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainStreamFinalAdapter<T> extends BaseAdapter {
    private List<T> mShowItems = new ArrayList<>();
    private List<String> mHomeTagList = new ArrayList<>();
    private int mLayoutId = 0;
    private OnAdapterListener mAdapterListener;
    private DebouncingOnItemClickListener itemClickListener;

    public MainStreamFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener) {
        this.mShowItems = showItems;
        this.mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
    }

    public MainStreamFinalAdapter(List<T> showItems, int layoutId, OnAdapterListener adapterListener,DebouncingOnItemClickListener itemClickListener) {
        this.mShowItems = showItems;
        this.mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
        this.itemClickListener=itemClickListener;
    }

    public MainStreamFinalAdapter(List<T> showItems, List<String> homeTagList, int layoutId, OnAdapterListener adapterListener) {
        this.mShowItems = showItems;
        this.mHomeTagList = homeTagList;
        this.mLayoutId = layoutId;
        this.mAdapterListener = adapterListener;
    }

    /**
     * Clears the current items and then adds all of item, so it replaces the contents rather than
     * appending. Because mShowItems is the caller's list, that list changes too. If item is that
     * same list, clear empties it first and the adapter ends up empty.
     */
    public void appendData(List<T> item) {
        this.mShowItems.clear();
        this.mShowItems.addAll(item);
        if (mShowItems != null)
            notifyDataSetChanged();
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
        // The row id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinalViewHolder holder;
        // A null convertView means no recycled row, so a new one is inflated with a holder as its
        // tag. Recycled rows must come from this adapter, because their tag is cast back to
        // FinalViewHolder.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), mLayoutId, null);
            holder = new FinalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FinalViewHolder) convertView.getTag();
        }
        T item = mShowItems.get(position);
        bindView(holder, item);
        return convertView;
    }

    private void bindView(FinalViewHolder holder, T item) {
        // The listener must not be null, since all per-row content comes from it.
        mAdapterListener.bindView(holder, item);
    }


    public interface OnAdapterListener<T> {
        void bindView(FinalViewHolder holder, T item);
    }


    public static class FinalViewHolder {
        /**
         * Per-row cache from resource id to view. An id that finds nothing stores null and is
         * searched again on the next call.
         */
        private SparseArray<View> mViewHashMap = new SparseArray<>();
        public View mLayoutView;

        public FinalViewHolder(View layoutView) {
            this.mLayoutView = layoutView;
        }

        public View getViewById(int resId) {
            View view = mViewHashMap.get(resId);
            if (view == null) {
                view = mLayoutView.findViewById(resId);
                mViewHashMap.put(resId, view);
            }
            return view;
        }

        /**
         * The typed getters only cast, so asking for the wrong type throws ClassCastException at
         * the call.
         */
        public TextView getTextView(int resId) {
            return (TextView) getViewById(resId);
        }

        public ImageView getImageView(int resId) {
            return (ImageView) getViewById(resId);

        }
        public AutofitTextView getAutoTextView(int resId) {
            return (AutofitTextView) getViewById(resId);

        }
        public AppCompatTextView getCompatTextView(int resId) {
            return (AppCompatTextView) getViewById(resId);
        }

        public AutoResizeTextView getResizeTextView(int resId) {
            return (AutoResizeTextView) getViewById(resId);
        }

        public LinearLayout getLinearLayout(int resId) {
            return (LinearLayout) getViewById(resId);
        }
    }
}
