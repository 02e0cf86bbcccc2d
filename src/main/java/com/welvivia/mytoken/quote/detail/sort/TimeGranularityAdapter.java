/*
 * Binds each LinePeriod of the shared list to a grid cell that shows its name, styled as selected
 * for the first four positions and as unselected for the rest.
 */
package com.welvivia.mytoken.quote.detail.sort;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LinePeriod;

import java.util.ArrayList;

public class TimeGranularityAdapter extends RecyclerView.Adapter<TimeGranularityAdapter.ItemViewHolder> {
    /**
     * The caller's list itself, not a copy, so reordering done elsewhere shows up on the next
     * rebind.
     */
    private ArrayList<LinePeriod> dataList;
    private Context mContext;

    public TimeGranularityAdapter(Context mContext, ArrayList<LinePeriod> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_granularity, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Out-of-range positions and null entries are skipped, leaving the holder as it was.
        if (dataList == null || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;
        // An empty name leaves the cell's text unchanged.
        if (!TextUtils.isEmpty(dataList.get(position).getName())) {
            holder.mTvGranularity.setText(dataList.get(position).getName());
        }
        // Styling follows position only: a period dragged from index 5 to 2 turns selected once
        // its cell is rebound.
        if (position < 4) {
            holder.mTvGranularity.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            holder.mTvGranularity.setBackground(ResourceUtils.getDrawable(R.drawable.item_time_granularity_selected));
        } else {
            holder.mTvGranularity.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
            holder.mTvGranularity.setBackground(ResourceUtils.getDrawable(R.drawable.item_time_granularity_unselect));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvGranularity;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every rebind.
            mTvGranularity = itemView.findViewById(R.id.tv_granularity);
        }
    }
}
