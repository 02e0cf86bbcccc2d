/*
 * Lists a lead trader's past orders as rows under the load-more behavior of its base adapter. Each
 * row shows the contract, a status text and color from the order status code, the order direction
 * from its code, and the leverage. It also shows the times, sizes with the base asset name taken
 * from the contract code, average price, and profit amount and rate colored by sign.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.LeadTradeHistoryListBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LeadTradeHistoryDataAdapter extends LoadMoreAdapter {
    /**
     * The caller's list is kept by reference, not copied, so the caller's changes to it appear
     * after the adapter is notified.
     */
    private ArrayList<LeadTradeHistoryListBean.LeadTradeHistoryBean> dataList;

    public LeadTradeHistoryDataAdapter(Context context, ArrayList<LeadTradeHistoryListBean.LeadTradeHistoryBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int i) {
        // Every data row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_lead_trade_history_data, viewGroup, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        LeadTradeHistoryListBean.LeadTradeHistoryBean bean = dataList.get(i);
        itemViewHolder.tv_contract_code.setText(bean.contract_code);
        // Status 4 shows cancelled in red and 3 shows fully traded in blue; any other code is
        // shown as a failed order in red.
        if (bean.order_status == 4) {
            itemViewHolder.tv_status.setText(context.getString(R.string.canceled_order));
            itemViewHolder.tv_status.setTextColor(context.getColor(R.color.text_red2));
        } else if (bean.order_status == 3) {
            itemViewHolder.tv_status.setText(context.getString(R.string.trade_fully));
            itemViewHolder.tv_status.setTextColor(context.getColor(R.color.text_blue));
        } else {
            itemViewHolder.tv_status.setText(context.getString(R.string.order_delegate_failed));
            itemViewHolder.tv_status.setTextColor(context.getColor(R.color.text_red2));
        }
        // Strategy and position type are always hidden. Direction and leverage are set visible
        // again because a recycled holder may have had direction hidden by an earlier row.
        itemViewHolder.tv_order_strategy.setVisibility(View.GONE);
        itemViewHolder.tv_order_position_type.setVisibility(View.GONE);
        itemViewHolder.tv_order_direction.setVisibility(View.VISIBLE);
        itemViewHolder.tv_order_leverage.setVisibility(View.VISIBLE);
        // Direction codes 1 to 4 map to buy long, buy short, sell long and sell short; any other
        // code hides the direction view.
        if (bean.order_direction == 1) {
            itemViewHolder.tv_order_direction.setText(context.getString(R.string.buy_long));
        } else if (bean.order_direction == 2) {
            itemViewHolder.tv_order_direction.setText(context.getString(R.string.buy_short));
        } else if (bean.order_direction == 3) {
            itemViewHolder.tv_order_direction.setText(context.getString(R.string.sell_long));
        } else if (bean.order_direction == 4) {
            itemViewHolder.tv_order_direction.setText(context.getString(R.string.sell_short));
        } else {
            itemViewHolder.tv_order_direction.setVisibility(View.GONE);
        }
        // Leverage is stripped of trailing zeros and printed without an exponent: 10.00 strips to
        // 1E+1, toPlainString gives 10, and the label reads 10X.
        itemViewHolder.tv_order_leverage.setText(String.format("%sX", new BigDecimal(bean.leverage).stripTrailingZeros().toPlainString()));
        itemViewHolder.tv_update_time.setText(DateFormatUtils.getDate(bean.updated));
        itemViewHolder.tv_delegate_num.setText(DataFormatUtils.stripTrailingZeros(bean.size_eq));
        // The text before the first dash in the contract code is used as the unit, so "BTC-USDT"
        // gives "BTC"; a code with no dash is used whole.
        itemViewHolder.tv_delegate_num_title.setText(context.getString(R.string.delegate_num, bean.contract_code.split("-")[0]));
        itemViewHolder.tv_trade_num.setText(DataFormatUtils.stripTrailingZeros(bean.trade_size_eq));
        itemViewHolder.tv_trade_num_title.setText(context.getString(R.string.trade_num, bean.contract_code.split("-")[0]));
        itemViewHolder.tv_trade_avg_price.setText(DataFormatUtils.scaleDownFlexible(bean.trade_avg_price));
        itemViewHolder.tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(bean.profit));
        // Profit rate uses formatPercentValue, while the summary screen formats its ratios with
        // formatToPercent.
        itemViewHolder.tv_profit_rate.setText(DataFormatUtils.formatPercentValue(bean.profit_rate));
        // Amount and rate are colored from their own values through the shared helper.
        itemViewHolder.tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(bean.profit));
        itemViewHolder.tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(bean.profit_rate));
    }

    /**
     * Looks up every row view once when a row is inflated, so binding only sets text, color and
     * visibility.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_contract_code;
        private TextView tv_status;
        private TextView tv_order_strategy;
        private TextView tv_order_direction;
        private TextView tv_order_position_type;
        private TextView tv_order_leverage;
        private TextView tv_update_time;
        private TextView tv_delegate_num;
        private TextView tv_delegate_num_title;
        private TextView tv_trade_num;
        private TextView tv_trade_num_title;
        private TextView tv_trade_avg_price;
        private TextView tv_profit_usdt;
        private TextView tv_profit_rate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_contract_code = itemView.findViewById(R.id.tv_contract_code);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_order_strategy = itemView.findViewById(R.id.tv_order_strategy);
            tv_order_direction = itemView.findViewById(R.id.tv_order_direction);
            tv_order_position_type = itemView.findViewById(R.id.tv_order_position_type);
            tv_order_leverage = itemView.findViewById(R.id.tv_order_leverage);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            tv_delegate_num = itemView.findViewById(R.id.tv_delegate_num);
            tv_delegate_num_title = itemView.findViewById(R.id.tv_delegate_num_title);
            tv_trade_num = itemView.findViewById(R.id.tv_trade_num);
            tv_trade_num_title = itemView.findViewById(R.id.tv_trade_num_title);
            tv_trade_avg_price = itemView.findViewById(R.id.tv_trade_avg_price);
            tv_profit_usdt = itemView.findViewById(R.id.tv_profit_usdt);
            tv_profit_rate = itemView.findViewById(R.id.tv_profit_rate);
        }
    }
}
