/*
 * Lists report entries in one of two layouts, chosen by isShowLeft at construction. With the flag
 * set, a row shows names, titles, a formatted time and a left icon. Without it, a row shows name
 * and title and hides the time. Both layouts put a right arrow on the title and open the entry's
 * link through SchemaUtils when tapped, passing the text shown as the title.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduction.CoinReportChildrenBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class CoinReportAdapter extends RecyclerView.Adapter<CoinReportAdapter.ItemViewHolder> {

    private ArrayList<CoinReportChildrenBean> dataList;
    private Context mContext;

    /**
     * The two drawables are loaded once per adapter and the same instances are handed to every
     * row's title.
     */
    private Drawable leftDrawable = ResourceUtils.getDrawable(R.drawable.icon_coin_report);
    private Drawable rightDrawable = ResourceUtils.getDrawable(R.drawable.icon_arrow_right);
    /**
     * Defaults to false, so the two-argument constructor always gives the layout without the left
     * icon and time.
     */
    private boolean isShowLeft;

    public CoinReportAdapter(ArrayList<CoinReportChildrenBean> data, Context context) {
        this.dataList = data;
        this.mContext = context;
    }

    public CoinReportAdapter(ArrayList<CoinReportChildrenBean> data, Context context, boolean isShowLeft) {
        this.dataList = data;
        this.mContext = context;
        this.isShowLeft = isShowLeft;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_report, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {

        // A null list, an out-of-range position or a null entry returns before anything on the row
        // is changed.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size() || dataList.get(i) == null) {
            return;
        }

        CoinReportChildrenBean coinReportChildrenBean = dataList.get(i);

        // Each branch sets all four compound drawables, both texts and the time's visibility, so a
        // recycled row carries nothing over from the entry it showed before.
        if (isShowLeft) {
            itemViewHolder.mTvTitle.setCompoundDrawables(leftDrawable, null
                    , rightDrawable, null);
            if (!TextUtils.isEmpty(coinReportChildrenBean.names)) {
                itemViewHolder.mTvTitle.setText(coinReportChildrenBean.names);
            } else {
                itemViewHolder.mTvTitle.setText("");
            }

            if (!TextUtils.isEmpty(coinReportChildrenBean.titles)) {
                itemViewHolder.mTvContent.setText(coinReportChildrenBean.titles);
            } else {
                itemViewHolder.mTvContent.setText("");
            }
            itemViewHolder.mTvTime.setVisibility(View.VISIBLE);
            // The stored time is divided by 1000 before DateFormatUtils.formatDate sees it, so a
            // stored 1600000 reaches the formatter as 1600.
            itemViewHolder.mTvTime .setText(DateFormatUtils.formatDate(coinReportChildrenBean.time / 1000));
            // In this layout the click passes names as the title; the other layout passes name,
            // matching what each layout displays.
            itemViewHolder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext,coinReportChildrenBean.link,coinReportChildrenBean.names));
        } else {
            itemViewHolder.mTvTitle.setCompoundDrawables(null, null
                    , rightDrawable, null);
            if (!TextUtils.isEmpty(coinReportChildrenBean.name)) {
                itemViewHolder.mTvTitle.setText(coinReportChildrenBean.name);
            } else {
                itemViewHolder.mTvTitle.setText("");
            }

            if (!TextUtils.isEmpty(coinReportChildrenBean.title)) {
                itemViewHolder.mTvContent.setText(coinReportChildrenBean.title);
            } else {
                itemViewHolder.mTvContent.setText("");
            }
            itemViewHolder.mTvTime.setVisibility(View.GONE);
            itemViewHolder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext,coinReportChildrenBean.link,coinReportChildrenBean.name));
        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvTime;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
