/*
 * Binds header cards from DifiDataBean entries, each showing a title, a 24h volume total and a
 * ratio line. The isDeFi flag chosen at construction decides how the ratio is filled. For DeFi
 * data, and for any position other than 4 and 5 otherwise, the card shows getIncrease() in the
 * bean's own text color. For non-DeFi data at positions 4 and 5 it shows percent_change_display
 * passed through MoneyUtils.getLargeNumber instead. Taps reach the listener as positions only when
 * the entry has both a com_id and a market_id.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.model.DifiDataBean;

import java.util.ArrayList;

public class DefiTopAdapter extends RecyclerView.Adapter {

    public ArrayList<DifiDataBean> dataList;
    public Context mContext;
    public boolean isDeFi; //是否是DeFi的数据
    OnItemClickLister onItemClickLister;

    public DefiTopAdapter(ArrayList<DifiDataBean> dataList, Context context, boolean isDeFi) {
        this.dataList = dataList;
        this.mContext = context;
        this.isDeFi = isDeFi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_defi_header, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Rows whose entry is null or out of range keep whatever the recycled holder last showed.
        if (dataList != null && dataList.size() != 0 && position < dataList.size() && position >= 0 && dataList.get(position) != null) {
            if (!TextUtils.isEmpty(dataList.get(position).title)) {
                itemViewHolder.mTvTitle.setText(dataList.get(position).title);
            }
            if (!TextUtils.isEmpty(dataList.get(position).volume_24h_usd_total)) {
                itemViewHolder.mTvContent.setText(dataList.get(position).volume_24h_usd_total);
            }
            // This branch never sets a text color. Any exception from the formatting call is
            // caught and printed, and the ratio text stays as it was.
            if (!isDeFi && (position == 4 || position == 5)) {
                try {
                    if (!TextUtils.isEmpty((dataList.get(position).getIncrease()))) {
                        itemViewHolder.mTvRatio.setText(MoneyUtils.getLargeNumber(dataList.get(position).percent_change_display));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty((dataList.get(position).getIncrease()))) {
                    itemViewHolder.mTvRatio.setText(dataList.get(position).getIncrease());
                }
                // The color is set even when the increase is empty, so it always follows the
                // current entry.
                itemViewHolder.mTvRatio.setTextColor(dataList.get(position).getTextColor());
            }
            itemViewHolder.itemView.setOnClickListener(view -> {
                // The entry is looked up again at click time through the captured position, so it
                // reflects dataList as it is then.
                if (onItemClickLister != null && !TextUtils.isEmpty(dataList.get(position).com_id) && !TextUtils.isEmpty(dataList.get(position).market_id)) {
                    onItemClickLister.callBack(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null turns taps off.
     */
    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void callBack(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;
        private AppCompatTextView mTvRatio;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);
            mTvRatio = (AppCompatTextView) itemView.findViewById(R.id.tv_ratio);
        }
    }
}
