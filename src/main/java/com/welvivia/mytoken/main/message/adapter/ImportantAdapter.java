/*
 * Fills rows with an important message's title and description, supplying them to LoadMoreAdapter
 * through the overridden data hooks; tapping a row sends the message's link to
 * SchemaUtils.processSchemaMsg. The list is the same instance ImportantNewsFragment appends to,
 * and that fragment calls notifyDataSetChanged afterwards.
 */
package com.welvivia.mytoken.main.message.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.ImportantMessageBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class ImportantAdapter extends LoadMoreAdapter {
    /**
     * Held by reference, so the fragment's appends show up after a notify; null counts as empty.
     */
    private ArrayList<ImportantMessageBean> dataList;

    public ImportantAdapter(Context context, ArrayList<ImportantMessageBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row shares one view type.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_important_news, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An invalid position or null entry leaves the holder unchanged.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || position < 0
                || dataList.get(position) == null) {
            return;
        }
        final ImportantMessageBean bean = dataList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Empty text clears the field, so a recycled holder does not keep its previous title or description.
        if (!TextUtils.isEmpty(bean.title)) {
            itemViewHolder.mTvTitle.setText(bean.title);
        } else {
            itemViewHolder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.description)) {
            itemViewHolder.mTvConetnt.setText(bean.description);
        } else {
            itemViewHolder.mTvConetnt.setText("");
        }
        // The listener captures this bean and is replaced on each rebind.
        itemViewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, bean.link, ""));

    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Looks up the title and description views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvConetnt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvConetnt = itemView.findViewById(R.id.tv_conetnt);
        }
    }
}
