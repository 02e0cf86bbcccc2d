/*
 * Fills rows of item_point_bottom_layout with the title and description of each PlatePointContent
 * entry. The list passed in is kept by reference and read directly by both getItemCount and
 * onBindViewHolder, and a null list yields no rows. Rows carry no click handling.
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
import com.welvivia.mytoken.model.plate.PlatePointContent;

import java.util.ArrayList;

public class KeyPointBottomAdapter extends RecyclerView.Adapter<KeyPointBottomAdapter.ItemViewHolder> {
    private ArrayList<PlatePointContent> dataList;
    private Context mContext;

    public KeyPointBottomAdapter(Context context, ArrayList<PlatePointContent> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the layout's parameters apply and
        // RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_point_bottom_layout, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty list, an out-of-range position or a null entry returns without changing
        // the holder.
        if (null != dataList && dataList.size() != 0) {
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            if (null == dataList.get(position)) {
                return;
            }
            PlatePointContent item = dataList.get(position);
            // An empty description or title is shown as blank text.
            if (!TextUtils.isEmpty(item.desc)) {
                holder.mTvContent.setText(item.desc);
            } else {
                holder.mTvContent.setText("");
            }
            if (!TextUtils.isEmpty(item.title)) {
                holder.mTvTitle.setText(item.title);
            } else {
                holder.mTvTitle.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView binds nothing.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;

        /**
         * Child views are looked up once when the row is created and then reused on every bind.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
