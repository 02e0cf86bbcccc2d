/*
 * Shows the copy trades still being followed, one row per item with the lead trader name and total
 * profit, and opens MyCopyTradeDetailsActivity for a tapped row. It plugs into LoadMoreAdapter
 * through the same four hooks as the finished list. It keeps the given list by reference, and a
 * null list gives zero rows.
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
import com.welvivia.mytoken.model.MyCopyTradeListBean;

import java.util.ArrayList;

public class MyCopyTradeFollowingAdapter extends LoadMoreAdapter {

    /**
     * Same list object the fragment passed in; it is not copied.
     */
    private ArrayList<MyCopyTradeListBean.MyCopyTradeItem> dataList;

    public MyCopyTradeFollowingAdapter(Context context, ArrayList<MyCopyTradeListBean.MyCopyTradeItem> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_copy_trade_following, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyCopyTradeListBean.MyCopyTradeItem item = dataList.get(pos);
        viewHolder.tv_lead_trader.setText(item.master_name);
        // Profit is formatted by scaleDownTo2Decimals and suffixed with " USDT", the same as the finished
        // list.
        viewHolder.tv_my_copy_trade_profit.setText(String.format("%s USDT", DataFormatUtils.scaleDownTo2Decimals(item.profit_total)));
        // Set on every bind because holders are reused; the lambda captures this bind's item.
        viewHolder.itemView.setOnClickListener(v -> {
            MyCopyTradeDetailsActivity.toMyCopyTradeDetails(context, item);
        });
    }

    @Override
    protected int getDataViewType(int pos) {
        // One layout for every data row, so viewType is ignored.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list reports zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's TextViews once per inflated view so binding does not repeat findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_lead_trader;
        private TextView tv_hold_position;
        private TextView tv_my_copy_trade_profit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_lead_trader = (TextView) itemView.findViewById(R.id.tv_lead_trader);
            tv_hold_position = (TextView) itemView.findViewById(R.id.tv_hold_position);
            tv_my_copy_trade_profit = (TextView) itemView.findViewById(R.id.tv_my_copy_trade_profit);
        }
    }
}
