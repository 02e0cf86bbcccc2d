/*
 * Shows up to seven navigation entries followed by one fixed "more" cell that opens
 * FunctionNavigationActivity. getItemCount adds one slot for that cell and caps the total at
 * eight. onBindViewHolder fills the "more" cell at the position equal to the number of entries
 * shown. Tapping a regular entry records it with the statistics helper and opens its link through
 * SchemaUtils with an empty title.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class MyNavAdapter extends RecyclerView.Adapter<MyNavAdapter.ItemViewHolder> {

    private ArrayList<NavigationListBean> dataList;
    private Context mContext;

    public MyNavAdapter(ArrayList<NavigationListBean> list, Context mContext) {
        this.dataList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_nav_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (dataList == null || position < 0) {
            return;
        }
        // Only positions 0 to 6 that hold a non-null entry get an entry's logo, title and click
        // action.
        if (position < dataList.size() && dataList.get(position) != null) {
            if (position < 7) {
                ImageUtils.getInstance().displayImage(holder.mIvLogo, dataList.get(position).logo, 2);
                if (!TextUtils.isEmpty(dataList.get(position).title)) {
                    holder.mTvTitle.setText(dataList.get(position).title);
                }
                // The lambda captures position and reads dataList again on each tap, so it acts on
                // the list's contents at tap time rather than at bind time.
                holder.itemView.setOnClickListener(v -> {
                    if (dataList.get(position) == null) {
                        return;
                    }
                    UmengStatisticsUtils.clickFunctionNavigation(dataList.get(position).title);
                    SchemaUtils.processSchemaMsg(mContext, dataList.get(position).link, "");
                });
            }
        }
        // trailing "more" entry
        if (position == Math.min(dataList.size(), 7)) {
            holder.mIvLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_navi));
            holder.mTvTitle.setText(ResourceUtils.getResString(R.string.more_navigation));
            holder.itemView.setOnClickListener(v -> FunctionNavigationActivity.start(mContext));
        }
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        // Adding one before capping reserves the slot for the "more" cell.
        return Math.min(dataList.size() + 1, 8);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private TextView mTvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
