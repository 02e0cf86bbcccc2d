/*
 * Fills a paged list with one row per MarkData entry, showing inflow and outflow counts, USD
 * amounts and rates side by side. It plugs into LoadMoreAdapter by supplying the data-row hooks:
 * creating views from item_invest_withdraw, counting entries, binding a row and reporting a single
 * view type. Counts are trimmed with removeZero and amounts shortened with getLargeNumber, while
 * rates appear unchanged. Inflow and outflow numbers always get opposite colors, and which side is
 * green depends on User.isRedUp().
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
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MarkData;
import com.welvivia.mytoken.model.User;

import java.util.List;

/**
 * ERC20投入/撤出
 */
public class ErcDataAdapter extends LoadMoreAdapter {

    private Context mContext;
    /**
     * Held by reference from the caller; a null list yields zero data rows through getDataCount.
     */
    private List<MarkData> dataList;

    /**
     * The context goes to the base adapter and is also kept here for inflating row layouts.
     */
    public ErcDataAdapter(Context context, List<MarkData> dataList) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invest_withdraw, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    protected int getDataCount() {
        // Reports only the data entries; any load-more footer handling belongs to LoadMoreAdapter.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The recycled row is cleared first, so a null entry shows nothing from whatever item
        // used it before. Empty fields below stay blank the same way.
        viewHolder.mTvSymbol.setText("");
        viewHolder.mTvInvestTimes.setText("");
        viewHolder.mTvInvestAmount.setText("");
        viewHolder.mTvInvestRatio.setText("");
        viewHolder.mTvWithdrawTime.setText("");
        viewHolder.mTvWithdrawAmount.setText("");
        viewHolder.mTvWithdrawRatio.setText("");
        if (null == dataList.get(position))
            return;
        // Each field below is filled only when its string is non-empty; otherwise the cleared
        // blank stays.
        if (!TextUtils.isEmpty(dataList.get(position).markname)) {
            viewHolder.mTvSymbol.setText(dataList.get(position).markname);
        }
        if (!TextUtils.isEmpty(dataList.get(position).infrequency)) {
            viewHolder.mTvInvestTimes.setText(MoneyUtils.removeZero(dataList.get(position).infrequency));
            // Inflow count is green when isRedUp() is true and red otherwise, which is the reverse
            // of the outflow color.
            viewHolder.mTvInvestTimes.setTextColor(ResourceUtils.getColor(
                    User.isRedUp() ? R.color.green : R.color.red));
        }
        if (!TextUtils.isEmpty(dataList.get(position).inamountusd)) {
            // Amount strings are shortened by getLargeNumber; this view is an AutoResizeTextView,
            // so long values can shrink to fit.
            viewHolder.mTvInvestAmount.setText(MoneyUtils.getLargeNumber(dataList.get(position).inamountusd));
            viewHolder.mTvInvestAmount.setTextColor(ResourceUtils.getColor(
                    User.isRedUp() ? R.color.green : R.color.red));

        }
        if (!TextUtils.isEmpty(dataList.get(position).inrate)) {
            // The inflow rate is displayed as received, with no percent formatting.
            viewHolder.mTvInvestRatio.setText(dataList.get(position).inrate);
        }
        if (!TextUtils.isEmpty(dataList.get(position).outfrequency)) {
            viewHolder.mTvWithdrawTime.setText(MoneyUtils.removeZero(dataList.get(position).outfrequency));
            // Outflow count is red when isRedUp() is true and green otherwise, the opposite of the
            // inflow fields.
            viewHolder.mTvWithdrawTime.setTextColor(ResourceUtils.getColor(
                    User.isRedUp() ? R.color.red : R.color.green));
        }
        if (!TextUtils.isEmpty(dataList.get(position).outamountusd)) {
            viewHolder.mTvWithdrawAmount.setText(MoneyUtils.getLargeNumber(dataList.get(position).outamountusd));
            viewHolder.mTvWithdrawAmount.setTextColor(ResourceUtils.getColor(
                    User.isRedUp() ? R.color.red : R.color.green));
        }
        if (!TextUtils.isEmpty(dataList.get(position).outrate)) {
            // The outflow rate is also shown raw.
            viewHolder.mTvWithdrawRatio.setText(dataList.get(position).outrate);
        }
    }


    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same layout, so a single constant type is returned.
        return 0;
    }

    /**
     * Caches the seven row views; only the inflow amount view is an AutoResizeTextView.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvInvestTimes;
        private AutoResizeTextView mTvInvestAmount;
        private AppCompatTextView mTvInvestRatio;
        private AppCompatTextView mTvWithdrawTime;
        private AppCompatTextView mTvWithdrawAmount;
        private AppCompatTextView mTvWithdrawRatio;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvInvestTimes = itemView.findViewById(R.id.tv_invest_times);
            mTvInvestAmount = itemView.findViewById(R.id.tv_invest_amount);
            mTvInvestRatio = itemView.findViewById(R.id.tv_invest_ratio);
            mTvWithdrawTime = itemView.findViewById(R.id.tv_withdraw_time);
            mTvWithdrawAmount = itemView.findViewById(R.id.tv_withdraw_amount);
            mTvWithdrawRatio = itemView.findViewById(R.id.tv_withdraw_ratio);
        }
    }
}
