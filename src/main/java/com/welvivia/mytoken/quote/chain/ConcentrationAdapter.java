/*
 * Binds a list of ScrChartInfo entries to rows inflated from item_hold_coin, each row showing
 * rank, quantity, change value, proportion and change ratio. The adapter keeps the caller's list
 * by reference, and refreshData swaps in a new list and redraws every row. Numeric fields arrive
 * as strings and are parsed with Double.parseDouble before formatting through MoneyUtils. The two
 * change columns take a "+" prefix when positive and a color chosen by the entry's own
 * getTextColor.
 */
package com.welvivia.mytoken.quote.chain;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.model.ScrChartInfo;

import java.util.List;

/**
 * 持仓集中度
 */

public class ConcentrationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<ScrChartInfo> mList;

    public ConcentrationAdapter(Context context, List<ScrChartInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * rather than diffing old against new.
     */
    public void refreshData(List<ScrChartInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hold_coin, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.mTvFocusRank.setText("");
        viewHolder.mTvFocusNum.setText("");
        viewHolder.mTvFocusValue.setText("");
        viewHolder.mTvFocusProportion.setText("");
        viewHolder.mTvFocusRatio.setText("");
        // A null entry returns early. Because rows are recycled, every field is cleared above, so
        // that row shows blank. Empty fields below have no else branch, so they also stay
        // blank.
        if (null == mList.get(position))
            return;
        // Rank is shown exactly as received, with no formatting.
        if (!TextUtils.isEmpty(mList.get(position).rank)) {
            viewHolder.mTvFocusRank.setText(mList.get(position).rank);
        }
        // Quantity goes through getLargeNumber only, with no percent sign or sign prefix.
        if (!TextUtils.isEmpty(mList.get(position).total_quantity)) {
            viewHolder.mTvFocusNum.setText(MoneyUtils.getLargeNumber(mList.get(position).total_quantity));
        }
        // Only a strictly positive value gets the "+" prefix; "0" takes the else branch and shows
        // no sign. The string must parse as a double, or parseDouble throws.
        if (!TextUtils.isEmpty(mList.get(position).change_val)) {
            if (Double.parseDouble(mList.get(position).change_val) > 0) {
                viewHolder.mTvFocusValue.setText("+" + MoneyUtils.getLargeNumber(MoneyUtils.formatPercent(Double.parseDouble(mList.get(position).change_val))));
            } else {
                viewHolder.mTvFocusValue.setText(MoneyUtils.getLargeNumber(MoneyUtils.formatPercent(Double.parseDouble(mList.get(position).change_val))));
            }
            // The color is derived from the same raw string that was formatted, so text and color
            // agree on direction.
            viewHolder.mTvFocusValue.setTextColor(mList.get(position).getTextColor(mList.get(position).change_val));
        }
        if (!TextUtils.isEmpty(mList.get(position).proportion)) {
            // Proportion is shown as a formatted percent plus "%" and never gets a sign prefix.
            viewHolder.mTvFocusProportion.setText(MoneyUtils.formatPercent(Double.parseDouble(mList.get(position).proportion)) + "%");
        }
        // Same sign rule as change_val, but the value is not passed through getLargeNumber before
        // "%" is appended.
        if (!TextUtils.isEmpty(mList.get(position).change_pro)) {
            if (Double.parseDouble(mList.get(position).change_pro) > 0) {
                viewHolder.mTvFocusRatio.setText("+" + MoneyUtils.formatPercent(Double.parseDouble(mList.get(position).change_pro)) + "%");
            } else {
                viewHolder.mTvFocusRatio.setText(MoneyUtils.formatPercent(Double.parseDouble(mList.get(position).change_pro)) + "%");
            }
            viewHolder.mTvFocusRatio.setTextColor(mList.get(position).getTextColor(mList.get(position).change_pro));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five text views once per inflated row, so binding does no findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvFocusRank;
        private AppCompatTextView mTvFocusNum;
        private AppCompatTextView mTvFocusValue;
        private AppCompatTextView mTvFocusProportion;
        private AppCompatTextView mTvFocusRatio;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvFocusRank = itemView.findViewById(R.id.tv_focus_rank);
            mTvFocusNum = itemView.findViewById(R.id.tv_focus_num);
            mTvFocusValue = itemView.findViewById(R.id.tv_focus_value);
            mTvFocusProportion = itemView.findViewById(R.id.tv_focus_proportion);
            mTvFocusRatio = itemView.findViewById(R.id.tv_focus_ratio);
        }
    }

}
