/*
 * Binds a list of institution beans into rows of logo, title and short introduction inside a
 * RecyclerView. The adapter keeps the list it was given, and the list's size drives getItemCount.
 * onCreateViewHolder inflates the item layout, ItemViewHolder looks up the three views once, and
 * onBindViewHolder fills them for each position. Every bind resets the logo, title and line limit,
 * so a recycled holder never shows the previous row's values.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.introduce.InstitutionsListBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class InvestmentAgencyAdapter extends RecyclerView.Adapter<InvestmentAgencyAdapter.ItemViewHolder> {

    /**
     * The caller owns this list; the adapter only reads it, and a null list is shown as zero rows.
     */
    private ArrayList<InstitutionsListBean> dataList;
    private Context mContext;

    public InvestmentAgencyAdapter(Context mContext, ArrayList<InstitutionsListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_investment_agency, parent,
                false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions outside the list and null entries leave the holder untouched.
        if (dataList != null && position >= 0 && position < dataList.size() &&
                dataList.get(position) != null) {
            if (!TextUtils.isEmpty(dataList.get(position).logo)) {
                ImageUtils.getInstance().displayImage(holder.mIvHeader,
                        dataList.get(position).logo, 1);
            } else {
                // Clearing the drawable keeps a recycled row from showing an earlier logo when
                // this entry has none.
                holder.mIvHeader.setImageDrawable(null);
            }
            // The title is cleared first because the Chinese name is appended, and otherwise a
            // recycled row would keep its old text. For example, en_us "Foo" and zh_cn "Bar" give
            // "FooBar", while an empty en_us or the text "null" with zh_cn "Bar" gives "Bar".
            holder.mTvTitle.setText("");
            if (!TextUtils.isEmpty(dataList.get(position).en_us) && !"null".equals(dataList.get(position).en_us)) {
                holder.mTvTitle.setText(dataList.get(position).en_us);
            }
            if (!TextUtils.isEmpty(dataList.get(position).zh_cn) && !"null".equals(dataList.get(position).zh_cn)) {
                holder.mTvTitle.append(dataList.get(position).zh_cn);
            }
            // Each bind starts collapsed at two lines, which is also the value the click listener
            // tests for.
            holder.mTvContent.setMaxLines(2);
            if (!TextUtils.isEmpty(dataList.get(position).brief_intro))
                RichText.from(dataList.get(position).brief_intro).into(holder.mTvContent);
            else
                holder.mTvContent.setText("");
            // Tapping the intro toggles between collapsed and expanded
            holder.mTvContent.setOnClickListener(v -> {
                // Any limit other than 2 counts as expanded, so the next tap collapses it.
                if (holder.mTvContent.getMaxLines() == 2) {
                    holder.mTvContent.setMaxLines(100);
                } else {
                    holder.mTvContent.setMaxLines(2);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvHeader;
        private TextView mTvTitle;
        private TextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
