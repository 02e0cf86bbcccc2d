/*
 * Shows a colour swatch and a title for each RainBowBean in a RecyclerView. Rows are display-only
 * and have no click handling.
 */
package com.welvivia.mytoken.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.list.RainBowBean;

import java.util.ArrayList;

public class RainBowLegendAdapter extends RecyclerView.Adapter<RainBowLegendAdapter.ItemViewHolder> {

    /**
     * Public fields, and the list is read on every bind and count. Changing its contents and then
     * notifying the adapter updates the rows.
     */
    public Context mContext;
    public ArrayList<RainBowBean> dataList;

    public RainBowLegendAdapter(Context context, ArrayList<RainBowBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rain_bow_legend, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Missing, out-of-range or null items are skipped, leaving the recycled row's old content
        // in place.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()
                || dataList.get(position) == null) {
            return;
        }
        RainBowBean rainBowBean = dataList.get(position);
        // Color.parseColor throws on a null or unparseable string. That is caught, so the swatch
        // keeps its previous background and the title is still set.
        try {
            holder.mViewLegend.setBackgroundColor(Color.parseColor(rainBowBean.color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mTvContent.setText(TextUtils.isEmpty(rainBowBean.title) ? "" : rainBowBean.title);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mViewLegend;
        private TextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mViewLegend = itemView.findViewById(R.id.view_legend);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
