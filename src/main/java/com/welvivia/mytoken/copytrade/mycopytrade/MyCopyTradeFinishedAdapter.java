/*
 * Shows finished copy trades in a RecyclerView, one row per item with the lead trader name, total
 * profit and start and end times. It plugs into LoadMoreAdapter, which calls
 * onCreateDataViewHolder, onBindDataViewHolder, getDataViewType and getDataCount for the data
 * rows. The list passed to the constructor is kept by reference, not copied, so changes the owner
 * makes show up once the adapter is notified. Tapping a row opens MyCopyTradeDetailsActivity for
 * that row's item.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.MyCopyTradeListBean;

import java.util.ArrayList;

public class MyCopyTradeFinishedAdapter extends LoadMoreAdapter {

    /**
     * Same list object the caller passed in; it may be null, which getDataCount turns into zero
     * rows.
     */
    private ArrayList<MyCopyTradeListBean.MyCopyTradeItem> dataList;

    public MyCopyTradeFinishedAdapter(Context context, ArrayList<MyCopyTradeListBean.MyCopyTradeItem> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_copy_trade_finished, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyCopyTradeListBean.MyCopyTradeItem item = dataList.get(pos);
        viewHolder.tv_lead_trader.setText(item.master_name);
        // Profit is formatted by scaleDownTo2Decimals and then suffixed with " USDT".
        viewHolder.tv_my_copy_trade_profit.setText(String.format("%s USDT", DataFormatUtils.scaleDownTo2Decimals(item.profit_total)));
        // Start and end times go through the same formatter, so both show date and time down to
        // seconds.
        viewHolder.tv_start_time.setText(DateFormatUtils.getDateTimeWithSeconds(item.start_time));
        viewHolder.tv_end_time.setText(DateFormatUtils.getDateTimeWithSeconds(item.end_time));

        // The listener is set again on every bind because holders are reused, and the lambda
        // captures this bind's item, so a recycled row opens the item it now shows.
        viewHolder.itemView.setOnClickListener(v -> {
            MyCopyTradeDetailsActivity.toMyCopyTradeDetails(context, item);
        });


    }

    @Override
    protected int getDataViewType(int pos) {
        // All data rows share one layout, so viewType is ignored when holders are created.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list gives an empty list instead of a NullPointerException.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the four TextViews once per inflated row so that binding does not repeat
     * findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_lead_trader;
        private TextView tv_end_time;
        private TextView tv_start_time;
        private TextView tv_my_copy_trade_profit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_lead_trader = (TextView) itemView.findViewById(R.id.tv_lead_trader);
            tv_my_copy_trade_profit = (TextView) itemView.findViewById(R.id.tv_my_copy_trade_profit);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
        }
    }
}
