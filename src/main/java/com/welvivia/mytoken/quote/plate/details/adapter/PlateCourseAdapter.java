/*
 * Shows one row per PlateLineMapContentList entry, each with its time and content text. Rows map
 * one to one onto list indices, and a null list gives no rows.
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
import com.welvivia.mytoken.model.plate.PlateLineMapContentList;

import java.util.ArrayList;

public class PlateCourseAdapter extends RecyclerView.Adapter<PlateCourseAdapter.ItemViewHolder> {

    private ArrayList<PlateLineMapContentList> dataList;
    private Context mContext;

    public PlateCourseAdapter(Context mContext, ArrayList<PlateLineMapContentList> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public PlateCourseAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_course, parent, false);
        return new PlateCourseAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry returns before any view changes.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;
        PlateLineMapContentList bean = dataList.get(position);
        // Each field is written only when non-empty, so an empty time or content leaves the view's
        // current text in place, which on a recycled holder is the previous row's.
        if (!TextUtils.isEmpty(bean.time)) {
            holder.mTvTime.setText(bean.time);
        }
        if (!TextUtils.isEmpty(bean.content)) {
            holder.mTvContent.setText(bean.content);
        }
    }

    @Override
    public int getItemCount() {
        // Null counts as zero rows, which keeps the bind guard's null check from being reached for
        // a missing list.
        return dataList == null ? 0 : dataList.size();
    }


    static
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once from item_plate_course in the constructor.
         */
        private AppCompatTextView mTvTime;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

    }

}
