/*
 * Gives LoadMoreAdapter a fixed five data rows of a single view type. Each row is inflated from
 * the same layout, and its holder keeps no view references.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;

public class UnderstandSubscribeAdapter extends LoadMoreAdapter {

    public UnderstandSubscribeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // context is inherited from LoadMoreAdapter and set through the super constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_understand_subscribe, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getDataCount() {
        // The row count does not depend on any data; five rows are always reported.
        return 5;
    }

    @Override
    protected int getDataViewType(int position) {
        // With a single type, every position maps to the same layout in onCreateDataViewHolder.
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
