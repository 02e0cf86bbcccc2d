/*
 * Binds institution beans from the full list screen into the same item layout as the fragment's
 * adapter: a logo, a title and a short introduction that expands on tap. The list passed to the
 * constructor is read as is, and its size gives the row count. ItemViewHolder caches the three
 * views, and onBindViewHolder refills them for each position.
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
import com.welvivia.mytoken.model.MoreInstitutionsBean;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class MoreInvestmentAdapter extends RecyclerView
        .Adapter<MoreInvestmentAdapter.ItemViewHolder> {

    private ArrayList<MoreInstitutionsBean> dataList;
    private Context mContext;

    public MoreInvestmentAdapter(Context mContext, ArrayList<MoreInstitutionsBean> dataList) {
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
        // Out-of-range positions and null entries leave the holder as it was.
        if (dataList != null && position >= 0 && position < dataList.size() &&
                dataList.get(position) != null) {
            // The logo is passed on even when it is empty, with 2 as the last argument where the
            // fragment's adapter passes 1.
            ImageUtils.getInstance().displayImage(holder.mIvHeader, dataList.get(position).logo, 2);
            // If either name is non-empty, the two are joined with null treated as empty. For
            // example, en_us "Foo" and zh_cn null give "Foo", and en_us "Foo" with zh_cn "Bar"
            // gives "FooBar". Unlike the other adapter, the text "null" is not filtered out.
            if (!TextUtils.isEmpty(dataList.get(position).en_us) || !TextUtils.isEmpty(dataList.get(position).zh_cn)){
                String enUs = dataList.get(position).en_us;
                String zhCn = dataList.get(position).zh_cn;
                holder.mTvTitle.setText((enUs == null ? "" : enUs) +
                (zhCn == null ? "" : zhCn));
            } else {
                holder.mTvTitle.setText("");
            }
            // The limit is reset to two lines so a recycled row starts collapsed and matches the
            // value the listener compares against.
            holder.mTvContent.setMaxLines(2);
            if (!TextUtils.isEmpty(dataList.get(position).brief_intro))
                RichText.from(dataList.get(position).brief_intro).into(holder.mTvContent);
            else
                holder.mTvContent.setText("");
            // Tapping the intro toggles between collapsed and expanded
            holder.mTvContent.setOnClickListener(v -> {
                // Any limit other than 2 is treated as expanded and collapses on the next tap.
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
