/*
 * Shows allocation sections, each with a title, an optional rich-text plan block and a stack of
 * caption/content rows built during bind. Bind walks the section's list: the item keyed "plan" is
 * rendered into the content view through RichText, and every other non-null item is inflated by
 * createView and appended to a LinearLayout. The plan view is shown only if a "plan" item was
 * seen. isShow is a field, but bind resets it before each walk and reads it right after, so it
 * holds only the current row's result.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.introduction.CoinAllocationList;
import com.welvivia.mytoken.model.introduction.NewCoinAllocation;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class InvestCrowdAdapter extends RecyclerView.Adapter<InvestCrowdAdapter.ItemViewHolder> {

    private ArrayList<NewCoinAllocation> dataList;
    private Context mContext;
    private boolean isShow;

    public InvestCrowdAdapter(Context context, ArrayList<NewCoinAllocation> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invest_crowd, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
        if (dataList != null && i >= 0 && i < dataList.size() && dataList.get(i) != null) {

            NewCoinAllocation newCoinAllocation = dataList.get(i);

            // An empty title is not cleared, so a recycled row can keep the previous section's
            // title.
            if (!TextUtils.isEmpty(newCoinAllocation.title)) {
                itemViewHolder.mTvTitle.setText(newCoinAllocation.title);
            }

            ArrayList<CoinAllocationList> list = newCoinAllocation.list;
            isShow = false;
            // Holders are recycled, so views from the entry bound earlier must be removed first;
            // without this, rows from several sections would pile up in one card.
            itemViewHolder.mLlContent.removeAllViews();
            if (list != null && list.size() != 0) {

                for (CoinAllocationList items : list) {
                    if (items == null) {
                        continue;
                    }
                    // Calling equals on the literal makes a null key simply not match. A plan item
                    // with empty content still sets isShow, leaving whatever text the view already
                    // held. If several plan items are present, each non-empty one is rendered into
                    // the same view, so the last one wins.
                    if ("plan".equals(items.key)) {
                        if (!TextUtils.isEmpty(items.content)) {
                            RichText.from(items.content).into(itemViewHolder.mTvContent);
                        }
                        isShow = true;
                        continue;
                    }
                    View view = createView(items);
                    itemViewHolder.mLlContent.addView(view);
                }
            }
            if (!isShow) {
                itemViewHolder.mTvContent.setVisibility(View.GONE);
            } else {
                itemViewHolder.mTvContent.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Inflating with a null parent drops the layout's own root layout_ attributes, and addView
     * then gives the row the LinearLayout's default layout params.
     */
    private View createView(CoinAllocationList items) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_invest_crowd_text, null, false);
        AppCompatTextView tv_title = v.findViewById(R.id.tv_title);
        AppCompatTextView tv_content = v.findViewById(R.id.tv_content);

        if (!TextUtils.isEmpty(items.caption)) {
            // The caption is followed by " :", so "Total" is shown as "Total :". An empty caption
            // leaves the layout's default text.
            tv_title.setText(items.caption + " :");
        }
        if (!TextUtils.isEmpty(items.content)) {
            // Content is parsed as HTML, so tags in it are shown as styling rather than as literal
            // text.
            tv_content.setText(Html.fromHtml(items.content));
        }

        return v;
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;
        private LinearLayout mLlContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mLlContent = itemView.findViewById(R.id.ll_content);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
