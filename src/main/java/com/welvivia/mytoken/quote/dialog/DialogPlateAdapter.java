/*
 * Shows plate entries as single-line text rows in a RecyclerView, and tapping a row opens
 * PlateDetailsActivity with that entry's name and smart_group_id. When the list is null or empty,
 * getItemCount reports one row and onBindViewHolder fills it with a " - - " placeholder that has
 * no click handler, so the list never shows blank.
 */
package com.welvivia.mytoken.quote.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.SmartGroupInfoBean;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class DialogPlateAdapter extends RecyclerView.Adapter<DialogPlateAdapter.ItemViewHolder> {
    private ArrayList<SmartGroupInfoBean> dataList;
    private Context mContext;

    public DialogPlateAdapter(Context context, ArrayList<SmartGroupInfoBean> list) {
        mContext = context;
        dataList = list;
    }

    @Override
    public DialogPlateAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_word2, parent, false);
        return new DialogPlateAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DialogPlateAdapter.ItemViewHolder holder, final int position) {
        // Covers the placeholder row for an empty list as well as any out-of-range position or
        // null entry. Clearing the listener matters because a recycled holder may still carry one
        // from an earlier bind.
        if (dataList == null || dataList.size() == 0 ||
                position < 0 || position >= dataList.size() || dataList.get(position) == null) {

            holder.mTvWord.setText(" - - ");
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.mTvWord.setText(TextUtils.isEmpty(dataList.get(position).name) ? "" : dataList.get(position).name);

        holder.itemView.setOnClickListener(view -> PlateDetailsActivity.start(mContext, dataList.get(position).name, dataList.get(position).smart_group_id));
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 so the placeholder row gets bound, e.g. an empty list still
        // yields one row.
        if (dataList == null || dataList.size() == 0) {
            return 1;
        }
        return dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvWord;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvWord = itemView.findViewById(R.id.tv_word);
        }
    }
}
