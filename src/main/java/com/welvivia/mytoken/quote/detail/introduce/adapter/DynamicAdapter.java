/*
 * Shows grouped entries, each with a title above a nested RecyclerView that lists the group's own
 * items through DynamicListAdapter. The outer adapter only sets the title and swaps the inner
 * list's adapter; the inner adapter draws each item.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.introduction.DynamicBean;

import java.util.ArrayList;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ItemViewHolder> {

    private ArrayList<DynamicBean> dataList;
    private Context mContext;

    public DynamicAdapter(Context context, ArrayList<DynamicBean> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
        // A null list, an out-of-range position or a null entry leaves the recycled row's title
        // and inner list as they were.
        if (dataList != null && i >= 0 && i < dataList.size() && dataList.get(i) != null) {

            // An empty title is not cleared, so a recycled row can keep the previous group's
            // title.
            if (!TextUtils.isEmpty(dataList.get(i).title)) {
                itemViewHolder.mTvTitle.setText(dataList.get(i).title);
            }

            // The inner list gets a new LinearLayoutManager and a new adapter on every bind. When
            // the entry's list is null or empty, the inner RecyclerView's adapter is cleared.
            if ((dataList.get(i).list) != null && dataList.get(i).list.size() != 0) {
                // Because the inner adapter is built from the entry's list at bind time, later
                // changes to that list appear only after the outer row is bound again.
                itemViewHolder.mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
                itemViewHolder.mRvContent.setAdapter(new DynamicListAdapter(mContext,dataList.get(i).list));
            } else {
                itemViewHolder.mRvContent.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private RecyclerView mRvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRvContent = itemView.findViewById(R.id.rv_content);
        }
    }
}
