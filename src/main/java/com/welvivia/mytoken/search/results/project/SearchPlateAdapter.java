/*
 * Shows smart plate entries as tiles whose name, percent text, text color and background color all
 * come from the SmartPlateBean. Tapping a tile opens PlateDetailsActivity with the plate's name
 * and smart group id. The list starts from the constructor and can be swapped whole through
 * refreshAdapter, after which every row is rebound.
 */
package com.welvivia.mytoken.search.results.project;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.SmartPlateBean;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class SearchPlateAdapter extends RecyclerView.Adapter<SearchPlateAdapter.ItemViewHolder> {
    private ArrayList<SmartPlateBean> dataList;
    private Context mContext;

    public SearchPlateAdapter(Context context, ArrayList<SmartPlateBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_plate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Guards against a missing list, negative or out-of-range positions and null entries; such
        // a row is left as it was.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        SmartPlateBean plate = dataList.get(position);
        // An empty name or percent shows as a double-dash placeholder rather than blank.
        holder.mTvName.setText(TextUtils.isEmpty(plate.name) ? "--" : plate.name);
        holder.mTvPercent.setText(TextUtils.isEmpty(plate.getPercent()) ? "--" : plate.getPercent());
        // Both colors are set on every bind, so a recycled tile never keeps another plate's
        // colors.
        holder.mTvPercent.setTextColor(plate.getTextColor());
        holder.mLlRoot.setBackgroundColor(plate.getColor());
        holder.itemView.setOnClickListener(view -> PlateDetailsActivity.start(mContext, plate.name, plate.smart_group_id));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Swaps in the given list by reference and redraws every row; a null list yields zero rows
     * through getItemCount.
     */
    public void refreshAdapter(ArrayList<SmartPlateBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvPercent;
        private LinearLayout mLlRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            mTvPercent = (AppCompatTextView) itemView.findViewById(R.id.tv_percent);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
