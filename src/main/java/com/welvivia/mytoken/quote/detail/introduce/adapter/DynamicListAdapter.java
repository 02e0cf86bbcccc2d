/*
 * Draws the items of one nested list as time text, trend text and a vertical connector line, and
 * is created per group by DynamicAdapter. Rows are filled from the list given to the constructor,
 * and a null list counts as empty.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.introduction.DynamicListBean;

import java.util.ArrayList;

public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.ItemViewHolder> {

    private ArrayList<DynamicListBean> dataList;
    private Context mContext;

    public DynamicListAdapter(Context context, ArrayList<DynamicListBean> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
        // A null list, an out-of-range position or a null entry leaves the row untouched.
        if (dataList != null && i >= 0 && i < dataList.size() && dataList.get(i) != null) {
            if (!TextUtils.isEmpty(dataList.get(i).time)) {
                itemViewHolder.mTvTime.setText(dataList.get(i).time);
            } else {
                itemViewHolder.mTvTime.setText("");
            }

            if (!TextUtils.isEmpty(dataList.get(i).trend)) {
                itemViewHolder.mTvContent.setText(dataList.get(i).trend);
            } else {
                itemViewHolder.mTvContent.setText("");
            }

            // With three items, positions 0 and 1 show the line and position 2 hides it. The else
            // branch is needed because a recycled holder that was last before would otherwise keep
            // its line hidden.
            if (i == dataList.size() - 1) {
                itemViewHolder.mVLine.setVisibility(View.GONE);
            } else {
                itemViewHolder.mVLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTime;
        private AppCompatTextView mTvContent;
        private View mVLine;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mVLine = itemView.findViewById(R.id.view_v_line);
        }
    }
}
