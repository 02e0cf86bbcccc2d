/*
 * Binds PlateDepthContent entries as the single data view type inside a LoadMoreAdapter, which
 * calls getDataCount, getDataViewType, onCreateDataViewHolder and onBindDataViewHolder for the
 * data rows. It reuses the item_plate_depth layout. Each row shows the title, cleared when empty,
 * and a line with the formatted posting date and the source. Tapping a row passes the link, with a
 * null title, to SchemaUtils.processSchemaMsg.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.plate.PlateDepthContent;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class PlateDepthLoadMoreAdapter extends LoadMoreAdapter {

    private ArrayList<PlateDepthContent> dataList;

    public PlateDepthLoadMoreAdapter(Context context, ArrayList<PlateDepthContent> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null or empty list or an out-of-range position returns before the cast below.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size())
            return;
        if (dataList.get(position) == null)
            return;
        // This cast holds because onCreateDataViewHolder always builds an ItemViewHolder for data
        // rows.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        PlateDepthContent bean = dataList.get(position);
        if (!TextUtils.isEmpty(bean.title)) {
            itemHolder.mTvTitle.setText(bean.title);
        } else {
            itemHolder.mTvTitle.setText("");
        }
        // The date line is written only when source is non-empty, as the formatted posted_at, a
        // space, then the source; otherwise the view keeps its current text.
        if (!TextUtils.isEmpty(bean.source)) {
            String content = DateFormatUtils.formatDate(bean.posted_at);
            itemHolder.mTvContent.setText(content + " " + bean.source);
        }
        // bean is a local variable, so each row's listener captures its own entry.
        itemHolder.itemView.setOnClickListener(view -> {
            SchemaUtils.processSchemaMsg(context, bean.link,null);
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Every data row uses this one layout, matching the single type from getDataViewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_plate_depth, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // Reports only the data rows; any load-more footer is left to LoadMoreAdapter.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // A constant 0 means every data row shares one type and holder class.
        return 0;
    }

    static
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

    }
}
