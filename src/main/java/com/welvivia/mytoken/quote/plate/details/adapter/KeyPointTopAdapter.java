/*
 * Shows the names of PlatePointList entries as selectable titles. The position held in index is
 * drawn checked with blue text, and every other row is drawn plain with a text color that follows
 * night mode. Taps go to an OnItemClick listener along with the position and entry. The adapter
 * does not move the selection itself, so the listener's owner calls refreshAdapter with the new
 * position to move the highlight.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.plate.PlatePointList;

import java.util.ArrayList;

public class KeyPointTopAdapter extends RecyclerView.Adapter<KeyPointTopAdapter.ItemViewHolder> {
    private ArrayList<PlatePointList> dataList;
    private Context mContext;
    /**
     * Selected position; starting at 0 highlights the first entry before any tap, and a value
     * outside the list highlights none.
     */
    private int index = 0;

    public KeyPointTopAdapter(Context context, ArrayList<PlatePointList> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plate_top_point_layout, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Only null is checked here; an empty list is caught by the range check below.
        if (null != dataList) {
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            if (null == dataList.get(position)) {
                return;
            }
            PlatePointList item = dataList.get(position);
            if (!TextUtils.isEmpty(item.name)) {
                holder.mTvTitle.setText(item.name);
            } else {
                holder.mTvTitle.setText("");
            }
            // Both branches set background and color, so a holder that was drawn checked before is
            // repainted plain when it is rebound to another position.
            if (index == position) {
                holder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point_checked));
                holder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
            } else {
                holder.mTvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point));
                holder.mTvTitle.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode()?R.color.text_night:R.color.black_light));
            }
            holder.itemView.setOnClickListener(v -> {
                // Without a listener, a tap does nothing.
                if (null != onItemClick) {
                    onItemClick.onClick(position, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Rebinds every row so both the old and the new selected title repaint; going from 0 to 2
     * turns row 0 plain and row 2 checked.
     */
    public void refreshAdapter(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onClick(int position, PlatePointList pointList);
    }

    /**
     * Null until setOnItemClick is called.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick listener) {
        onItemClick = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
