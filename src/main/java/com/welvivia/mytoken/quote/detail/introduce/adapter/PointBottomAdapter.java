/*
 * Shows a list of MainPointBean entries in a RecyclerView, one row each with a trimmed title and
 * description. The list is kept as the reference the caller passes and is swapped wholesale by
 * refreshData, which rebinds every row. getItemCount and onBindViewHolder both treat a null list
 * as having no rows.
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
import com.welvivia.mytoken.model.introduction.MainPointBean;

import java.util.ArrayList;

public class PointBottomAdapter extends RecyclerView.Adapter<PointBottomAdapter.ItemViewHolder> {

    /**
     * The caller's own list object, stored exactly as passed; null means zero rows.
     */
    private ArrayList<MainPointBean> dataList;

    private Context mContext;

    public PointBottomAdapter(Context context, ArrayList<MainPointBean> list) {
        mContext = context;
        dataList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the row's layout params from XML still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_point_bottom_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        // A null list, an out-of-range position or a null entry returns early, leaving the
        // holder's views exactly as they were last bound.
        if (dataList == null || i < 0 || i >= dataList.size()) return;
        if (dataList.get(i) == null) return;
        // An empty title or desc is shown as blank text.
        if (!TextUtils.isEmpty(dataList.get(i).title)) {
            // Surrounding whitespace is trimmed, so "  Team " shows as "Team"; a whitespace-only
            // title passes the isEmpty check and then shows as "".
            itemViewHolder.mTvTitle.setText(dataList.get(i).title.trim());
        } else {
            itemViewHolder.mTvTitle.setText("");
        }

        if (!TextUtils.isEmpty(dataList.get(i).desc)) {
            itemViewHolder.mTvContent.setText(dataList.get(i).desc.trim().trim());
        } else {
            itemViewHolder.mTvContent.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;

        /**
         * Looks up both text views once per holder so binding does not search the view tree each
         * time.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Replaces the list reference and rebinds all visible rows; passing null clears the list.
     */
    public void refreshData(ArrayList<MainPointBean> list){
        dataList = list;
        notifyDataSetChanged();
    }
}
