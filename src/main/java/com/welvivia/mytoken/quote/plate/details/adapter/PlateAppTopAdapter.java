/*
 * Renders a row of tag chips: a fixed "total" chip at adapter position 0, then one chip per
 * PlateAppListBean, each shifted one position back. The chip whose position equals index is drawn
 * with the checked background and blue text, and all other chips are drawn plain. refreshAdapter
 * moves that selection and redraws every row. Clicks go to the optional OnItemClick listener: the
 * total chip calls onCallBackAll, and any other chip calls onClick with its adapter position and
 * bean.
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
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateAppListBean;

import java.util.ArrayList;

public class PlateAppTopAdapter extends RecyclerView.Adapter<PlateAppTopAdapter.ItemViewHolder> {

    private ArrayList<PlateAppListBean> dataList;
    private Context mContext;

    /**
     * Selected adapter position, counted with the total chip as 0, so data item i is highlighted
     * when index is i + 1; the default of 0 selects the total chip.
     */
    private int index = 0;

    public PlateAppTopAdapter(ArrayList<PlateAppListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;

    }

    @Override
    public PlateAppTopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_app_title, parent, false);
        return new PlateAppTopAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Allows position == size because the extra "total" row shifts data by one. When the list
        // is empty only the "total" row binds.
        if (dataList == null || position < 0 || position > dataList.size())
            return;
        if (position == 0) {
            holder.mTvTag.setText(ResourceUtils.getResString(R.string.text_total));
            holder.itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onCallBackAll();
                }
            });
        } else {
            // Subtract one to skip the total row, so position 3 reads dataList.get(2).
            PlateAppListBean bean = dataList.get(position - 1);
            if (bean == null) {
                holder.mTvTag.setText("");
                // Clearing the listener stops a recycled holder from keeping the click of the bean
                // it showed before.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.mTvTag.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
                holder.itemView.setOnClickListener(view -> {
                    if (onItemClick != null) {
                        // The position passed is the adapter position, which is one more than the
                        // bean's index in dataList.
                        onItemClick.onClick(position, bean);
                    }
                });
            }

        }

        // Both styles are set on every bind so that a recycled holder never keeps the highlight of
        // an earlier row.
        if (index == position) {
            holder.mTvTag.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point_checked));
            holder.mTvTag.setTextColor(ResourceUtils.getColor(R.color.blue));
        } else {
            holder.mTvTag.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point));
            holder.mTvTag.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, not even the total chip; an empty list shows only the total
        // chip.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    static
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTag;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvTag = itemView.findViewById(R.id.tv_tag);

        }
    }


    /**
     * Null until setOnItemClick is called; taps are ignored while it is null.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(int position, PlateAppListBean bean);

        void onCallBackAll();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old chip and the new chip both redraw with
     * the right style.
     */
    public void refreshAdapter(int index) {
        this.index = index;
        this.notifyDataSetChanged();
    }

}
