/*
 * Shows the closed orders of one copy trade, one row per order, with contract code, a coloured
 * status label, direction, margin mode, leverage, date, size and average trade price. Each bind
 * first resets the visibility of the optional views and then sets them for the item, because
 * reused holders may last have shown an order with a different status. The list is kept by
 * reference, so the owning code fills it in place and notifies the adapter. Paging and the
 * load-more footer come from LoadMoreAdapter.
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
import com.welvivia.mytoken.model.MyCopyTradeFinishedPositionListBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyCopyTradeFinishedPositionAdapter extends LoadMoreAdapter {

    /**
     * Kept by reference, not copied; null gives zero rows.
     */
    private ArrayList<MyCopyTradeFinishedPositionListBean.MyCopyTradeFinishedPositionBean> dataList;

    public MyCopyTradeFinishedPositionAdapter(Context context, ArrayList<MyCopyTradeFinishedPositionListBean.MyCopyTradeFinishedPositionBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_copy_trade_finished_position, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        MyCopyTradeFinishedPositionListBean.MyCopyTradeFinishedPositionBean item = dataList.get(pos);
        viewHolder.tv_contract_code.setText(item.contract_code);

        // The price row starts hidden on every bind and only status 3 shows it again, so a holder
        // last used for a filled order does not keep the price visible for a cancelled or failed
        // one.
        viewHolder.v_division2.setVisibility(View.GONE);
        viewHolder.tv_trade_price_title.setVisibility(View.GONE);
        viewHolder.tv_trade_price.setVisibility(View.GONE);
        // order_status 4 picks the canceled_order label in gray, 3 picks trade_fully in blue and
        // shows the price row, and any other value falls through to order_delegate_failed in red.
        if (item.order_status == 4) {
            viewHolder.tv_status.setText(context.getString(R.string.canceled_order));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_gray4));
        } else if (item.order_status == 3) {
            viewHolder.tv_status.setText(context.getString(R.string.trade_fully));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_blue));
            viewHolder.v_division2.setVisibility(View.VISIBLE);
            viewHolder.tv_trade_price_title.setVisibility(View.VISIBLE);
            viewHolder.tv_trade_price.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_status.setText(context.getString(R.string.order_delegate_failed));
            viewHolder.tv_status.setTextColor(context.getColor(R.color.text_red2));
        }

        // Strategy is always hidden. Position type, direction and leverage are made visible here
        // because the direction branch below can hide its view and a reused holder would otherwise
        // keep it hidden.
        viewHolder.tv_order_strategy.setVisibility(View.GONE);
        viewHolder.tv_order_position_type.setVisibility(View.VISIBLE);
        viewHolder.tv_order_direction.setVisibility(View.VISIBLE);
        viewHolder.tv_order_leverage.setVisibility(View.VISIBLE);

        // Values 1 to 4 map to buy_long, buy_short, sell_long and sell_short in that order; any
        // other value hides the direction view for this row.
        if (item.order_direction == 1) {
            viewHolder.tv_order_direction.setText(context.getString(R.string.buy_long));
        } else if (item.order_direction == 2) {
            viewHolder.tv_order_direction.setText(context.getString(R.string.buy_short));
        } else if (item.order_direction == 3) {
            viewHolder.tv_order_direction.setText(context.getString(R.string.sell_long));
        } else if (item.order_direction == 4) {
            viewHolder.tv_order_direction.setText(context.getString(R.string.sell_short));
        } else {
            viewHolder.tv_order_direction.setVisibility(View.GONE);
        }

        // Trailing zeros are stripped before "X" is added, so a leverage of 20.00 shows as "20X"
        // and 12.50 as "12.5X". toPlainString is needed because stripTrailingZeros alone turns 20
        // into 2E+1.
        viewHolder.tv_order_leverage.setText(String.format("%sX", new BigDecimal(item.leverage).stripTrailingZeros().toPlainString()));

        // Only the exact string "crossed" picks the crossed label; null or any other value shows
        // the fixed label, and the constant-first equals keeps null from throwing.
        if ("crossed".equals(item.margin_mode)) {
            viewHolder.tv_order_position_type.setText(R.string.crossed_position);
        } else {
            viewHolder.tv_order_position_type.setText(R.string.fixed_position);
        }

        // Only the date is shown here, while the copy-trade lists show date and time with seconds.
        viewHolder.tv_time.setText(DateFormatUtils.getDate(item.created));
        // The title uses the part of contract_code before the first hyphen, so "BTC-USDT" gives
        // "BTC"; a code with no hyphen is used whole.
        viewHolder.tv_delegate_num_title.setText(context.getString(R.string.delegate_num3, item.contract_code.split("-")[0]));
        viewHolder.tv_delegate_num.setText(DataFormatUtils.stripTrailingZeros(item.size_eq));
        // The price is filled for every status; the visibility set above decides whether it
        // appears.
        viewHolder.tv_trade_price.setText(DataFormatUtils.scaleDownFlexible(item.trade_avg_price));

    }

    @Override
    protected int getDataViewType(int pos) {
        // A single data view type, so viewType is ignored in onCreateDataViewHolder.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list reports zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * v_division2 and tv_trade_price_title are kept as plain Views because only their visibility
     * ever changes.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_contract_code;
        private TextView tv_status;
        private TextView tv_order_strategy;
        private TextView tv_order_direction;
        private TextView tv_order_position_type;
        private TextView tv_order_leverage;
        private TextView tv_time;
        private TextView tv_delegate_num_title;
        private TextView tv_delegate_num;
        private TextView tv_trade_price;
        private View v_division2;
        private View tv_trade_price_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_contract_code = (TextView) itemView.findViewById(R.id.tv_contract_code);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_order_strategy = (TextView) itemView.findViewById(R.id.tv_order_strategy);
            tv_order_direction = (TextView) itemView.findViewById(R.id.tv_order_direction);
            tv_order_position_type = (TextView) itemView.findViewById(R.id.tv_order_position_type);
            tv_order_leverage = (TextView) itemView.findViewById(R.id.tv_order_leverage);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_delegate_num_title = (TextView) itemView.findViewById(R.id.tv_delegate_num_title);
            tv_delegate_num = (TextView) itemView.findViewById(R.id.tv_delegate_num);
            tv_trade_price = (TextView) itemView.findViewById(R.id.tv_trade_price);
            v_division2 = itemView.findViewById(R.id.v_division2);
            tv_trade_price_title = itemView.findViewById(R.id.tv_trade_price_title);
        }
    }
}
