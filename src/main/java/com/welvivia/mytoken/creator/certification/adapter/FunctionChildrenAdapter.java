/*
 * Shows one group's entries as logo-and-title cells. Tapping a cell records the tap with the
 * statistics helper, then hands the entry's link and title to SchemaUtils. The list is the
 * caller's own, so any reordering FunctionAdapter does on the same list is what this adapter
 * displays.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class FunctionChildrenAdapter extends RecyclerView.Adapter<FunctionChildrenAdapter.ItemViewHolder> {

    public Context mContext;
    public ArrayList<NavigationListBean> dataList;

    public FunctionChildrenAdapter(Context mContext,ArrayList<NavigationListBean> dataList){
        this.mContext=mContext;
        this.dataList=dataList;
    }
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_coin_helper_tools, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Null data, a position outside the list or a null entry returns without binding.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        final NavigationListBean bean = dataList.get(position);
        ImageUtils.getInstance().displayImage(holder.mIvLogo, bean.logo, 1);
        if (!TextUtils.isEmpty(bean.title)) {
            holder.mTvTitle.setText(bean.title);
        }
        // The listener captures the bound bean and is replaced on each bind, so a recycled
        // holder's click acts on the entry bound last.
        holder.itemView.setOnClickListener(v -> {
            UmengStatisticsUtils.clickFunctionNavigation(bean.title);
            SchemaUtils.processSchemaMsg(mContext, bean.link, bean.title);
        });
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Both lookups expect layout_coin_helper_tools to contain iv_logo and tv_title.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvLogo;
        private TextView mTvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
