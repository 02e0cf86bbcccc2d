/*
 * Shows one row per PlateDepthContent entry, with its title and a line made of the formatted
 * posting date and the author. Tapping a row passes the entry's link and title to
 * SchemaUtils.processSchemaMsg. Row positions map directly to list indices, and a null list shows
 * nothing.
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
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.plate.PlateDepthContent;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class PlateDepthAdapter extends RecyclerView.Adapter<PlateDepthAdapter.ItemViewHolder> {

    private ArrayList<PlateDepthContent> dataList;
    private Context mContext;
    /**
     * Shared by all rows and overwritten on every bind, so afterwards it holds only the most
     * recently bound entry.
     */
    private PlateDepthContent bean;

    public PlateDepthAdapter(Context mContext, ArrayList<PlateDepthContent> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public PlateDepthAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_depth, parent, false);
        return new PlateDepthAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry returns early, leaving the holder
        // and its listener unchanged.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;
        bean = dataList.get(position);
        // Text is set only for non-empty values; otherwise the view keeps its current text.
        if (!TextUtils.isEmpty(bean.title)) {
            holder.mTvTitle.setText(bean.title);
        }
        if (!TextUtils.isEmpty(bean.author)) {
            // The date line is built only when the author is present: the formatted posted_at, a
            // space, then the author.
            String content = DateFormatUtils.formatDate(bean.posted_at);
            holder.mTvContent.setText(content + " " + bean.author);
        }
        // capture this row's item, not the field that later binds overwrite
        final PlateDepthContent item = bean;
        holder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext, item.link, item.title));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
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
