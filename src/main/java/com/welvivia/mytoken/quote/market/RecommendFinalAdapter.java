/*
 * Supplies rows for an AdapterView from a list of items, inflating one layout resource per row and
 * leaving all data binding to a caller-supplied OnAdapterListener. getView inflates a row only
 * when no recycled view is passed in, attaches a FinalViewHolder to it as its tag, and on every
 * call hands that holder and the item at the position to the listener. The holder caches
 * child-view lookups by id, so rebinding a recycled row skips repeated findViewById searches.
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

public class RecommendFinalAdapter<T> extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so later changes to it show up in getCount and
     * getView.
     */
    private List<T> mShowItems;
    private OnAdapterListener mAdapterListener;
    private List<String> mHomeTagList = new ArrayList<>();
    private DebouncingOnItemClickListener itemClickListener;
    /**
     * Every constructor overwrites this, so 0 is only the field's starting value.
     */
    private int mLayoutId = 0;

    public RecommendFinalAdapter(List<T> showList, int mLayoutId, OnAdapterListener mAdapterListener) {
        this.mShowItems = showList;
        this.mLayoutId = mLayoutId;
        this.mAdapterListener = mAdapterListener;
    }

    public RecommendFinalAdapter(List<T> showList, int mLayoutId, OnAdapterListener mAdapterListener,
                                 DebouncingOnItemClickListener itemClickListener) {
        this.mShowItems = showList;
        this.mLayoutId = mLayoutId;
        this.mAdapterListener = mAdapterListener;
        this.itemClickListener = itemClickListener;
    }

    public RecommendFinalAdapter(List<T> showList, List<String> list, int mLayoutId, OnAdapterListener mAdapterListener) {
        this.mShowItems = showList;
        this.mHomeTagList = list;
        this.mLayoutId = mLayoutId;
        this.mAdapterListener = mAdapterListener;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return mShowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinalViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the AdapterView supplies the layout params when it
            // attaches the row.
            convertView = View.inflate(parent.getContext(), mLayoutId, null);
            holder = new FinalViewHolder(convertView);
            // The tag is how a recycled convertView returns its holder in the else branch; without
            // it that branch would get null.
            convertView.setTag(holder);
        } else {
            holder = (FinalViewHolder) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike, so the listener must set every view it touches
        // or a recycled row keeps the previous item's values.
        bindView(holder, mShowItems.get(position));
        return convertView;
    }

    private void bindView(final FinalViewHolder holder, T obj) {
        mAdapterListener.bindView(holder, obj);
    }

    public interface OnAdapterListener<T> {
        void bindView(FinalViewHolder finalViewHolder, T t);
    }

    public static class FinalViewHolder {
        public View mLayoutView;
        private SparseArray<View> mViewHashMap = new SparseArray<>();

        public FinalViewHolder(View layoutView) {
            mLayoutView = layoutView;
        }

        public View getViewById(int id) {
            // A cached null counts as a miss, so an id missing from the layout is searched again
            // on each call.
            View view = mViewHashMap.get(id);
            if (view == null) {
                view = mLayoutView.findViewById(id);
                mViewHashMap.put(id, view);
            }
            return view;
        }

        public TextView getTextView(int id) {
            // These typed getters throw ClassCastException if the id names a view of another type.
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
