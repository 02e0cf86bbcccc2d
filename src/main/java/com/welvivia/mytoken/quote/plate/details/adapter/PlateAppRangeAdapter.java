/*
 * Shows a string array as tag rows using item_plate_app_title, each with the plain key point
 * background. The array is kept by reference, and its length drives both the row count and the
 * bounds check in onBindViewHolder. Rows carry no click handling.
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
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class PlateAppRangeAdapter extends RecyclerView.Adapter<PlateAppRangeAdapter.ItemViewHolder> {
    /**
     * May be null, which getItemCount treats as zero rows.
     */
    private String[] dataList;
    private Context mContext;

    public PlateAppRangeAdapter(Context context, String[] dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plate_app_title, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty array, or a position outside it, returns before any view is touched.
        if (null != dataList && dataList.length != 0) {
            if (position < 0 || position >= dataList.length) {
                return;
            }
            // A null entry clears the text and returns before the background is set.
            if (null == dataList[position]) {
                holder.mTvTag.setText("");
                return;
            }
            // An empty string clears the text but still sets the background below.
            if (!TextUtils.isEmpty(dataList[position])) {
                holder.mTvTag.setText(dataList[position]);
            } else {
                holder.mTvTag.setText("");
            }
            holder.mTvTag.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_point));
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.length;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTag;

        /**
         * The tag view is looked up once per created row.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
