/*
 * Renders IndexListBean rows in a RecyclerView and opens a detail screen when a row is tapped. The
 * adapter keeps the caller's list reference rather than a copy, so the fragments that own the list
 * change it in place and call notifyDataSetChanged. Each holder caches its child views once, and
 * binding fills them with fallback text for empty fields and picks the detail screen by the bean's
 * id.
 */
package com.welvivia.mytoken.index;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.index.norm.NormDetailsActivity;
import com.welvivia.mytoken.model.list.IndexListBean;
import com.welvivia.mytoken.quote.index.IndexDetailActivity;

import java.util.ArrayList;

public class IndexListAdapter extends RecyclerView.Adapter<IndexListAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<IndexListBean> dataList;

    public IndexListAdapter(Context mContext, ArrayList<IndexListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // An out-of-range position or null item is skipped, which leaves a recycled holder showing
        // the row it showed before.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }

        IndexListBean bean = dataList.get(position);
        ImageUtils.getInstance().displayImage(holder.mIvLogo, bean.logo, 1);
        holder.mTvTitle.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        // A missing alias shows "--", while a missing name, value or change shows blank.
        holder.mTvSubTitle.setText(TextUtils.isEmpty(bean.alias) ? "--" : bean.alias);
        holder.mTvStatus.setText(TextUtils.isEmpty(bean.getIndexValue()) ? "" : bean.getIndexValue());
        holder.mTvSubStatus.setText(TextUtils.isEmpty(bean.index_change) ? "" : bean.index_change);
        holder.mTvSubStatus.setBackground(bean.getColor());
        holder.mLine.setVisibility(bean.isLine ? View.VISIBLE : View.GONE);
        // Ids 62 and 63 never show the change badge.
        holder.mTvSubStatus.setVisibility((62 == bean.id || 63 == bean.id) ? View.GONE : View.VISIBLE);
        //跳转
        holder.itemView.setOnClickListener(v -> {

            // Routing by id: below 60 and outside 20 to 27 goes to NewIndexDetailsActivity when at
            // least 50, else IndexDetailActivity; every other id goes to NormDetailsActivity. For
            // example 55 opens NewIndexDetailsActivity, 10 opens IndexDetailActivity, and 24 or 62
            // opens NormDetailsActivity.
            if (bean.id < 60 && (bean.id > 27 || bean.id < 20)) {
                if (bean.id >= 50) {
                    NewIndexDetailsActivity.start(mContext, bean.name, String.valueOf(bean.id), bean.getTextColor());
                } else {
                    IndexDetailActivity.toIndexDetail(mContext, String.valueOf(bean.id), bean.name);
                }
            } else {
                NormDetailsActivity.start(mContext, bean.name, String.valueOf(bean.id), bean.getTextColor());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's child views once per inflated row so binding needs no findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvSubTitle;
        private AppCompatTextView mTvStatus;
        private AppCompatTextView mTvSubStatus;
        private View mLine;

        public ItemViewHolder(View view) {
            super(view);
            mLine = view.findViewById(R.id.line);
            mIvLogo = (AppCompatImageView) view.findViewById(R.id.iv_logo);
            mTvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            mTvSubTitle = (AppCompatTextView) view.findViewById(R.id.tv_sub_title);
            mTvStatus = (AppCompatTextView) view.findViewById(R.id.tv_status);
            mTvSubStatus = (AppCompatTextView) view.findViewById(R.id.tv_sub_status);
        }
    }
}
