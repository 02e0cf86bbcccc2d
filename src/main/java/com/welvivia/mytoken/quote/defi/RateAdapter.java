/*
 * Binds a list of groups. Each row shows the group's logo and symbol, and hosts a nested vertical
 * list of that group's `RateBean` entries built with `RateChildrenAdapter`. As a `LoadMoreAdapter`
 * subclass, it supplies the data count, a single view type and the data holder. It reads the list
 * reference given by its caller, so the caller's changes appear after a refresh.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.defi.RateBean;

import java.util.ArrayList;

public class RateAdapter extends LoadMoreAdapter {
    private ArrayList<ListData<RateBean>> dataList;

    public RateAdapter(Context context, ArrayList<ListData<RateBean>> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        RateAdapter.ItemViewHolder itemHolder = (RateAdapter.ItemViewHolder) holder;
        // A null or empty list, an out-of-range position, or a null group returns without touching
        // the holder.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (dataList.size() <= i || i < 0 || dataList.get(i) == null) {
            return;
        }
        // An empty logo or symbol skips that view, which then keeps whatever it showed before.
        if (!TextUtils.isEmpty(dataList.get(i).logo)) {
            ImageUtils.getInstance().displayImage(itemHolder.mIvLogo, dataList.get(i).logo, 1);
        }
        if (!TextUtils.isEmpty(dataList.get(i).symbol)) {
            itemHolder.mTvSymbol.setText(dataList.get(i).symbol);
        }
        ArrayList<RateBean> list = dataList.get(i).list;
        // A group with no children clears the nested list and returns here.
        if (list == null || list.size() == 0) {
            itemHolder.mRvChildren.setAdapter(null);
            return;
        }
        // Each bind builds a new child adapter and layout manager for the group's own list.
        RateChildrenAdapter adapter = new RateChildrenAdapter(context, list);
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        itemHolder.mRvChildren.setLayoutManager(llManager);
        itemHolder.mRvChildren.setAdapter(adapter);
        // With nested scrolling off, the inner list scrolls along with the outer one instead of on
        // its own.
        itemHolder.mRvChildren.setNestedScrollingEnabled(false);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false);
        return new RateAdapter.ItemViewHolder(v);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same view type, 0.
        return 0;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private RecyclerView mRvChildren;

        public ItemViewHolder(View view) {
            super(view);
            mIvLogo = view.findViewById(R.id.iv_logo);
            mTvSymbol = view.findViewById(R.id.tv_symbol);
            mRvChildren = view.findViewById(R.id.rv_children);
        }
    }
}
