/*
 * Binds the open positions of one copy-trade follow into list rows, one row per position. The
 * adapter keeps a reference to the caller's list rather than a copy, so the owning screen can
 * refill that list in place and then call notifyDataSetChanged. Each row shows the contract, a
 * long or short tag with the leverage, unrealised profit as an amount and as a rate of margin, and
 * the opening time, prices, risk rate, size and margin.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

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
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class MyCopyTradeFollowingPositionAdapter extends LoadMoreAdapter {
    /**
     * This is the same list object the caller passed in, so changes the caller makes to it show up
     * here after a notify.
     */
    private ArrayList<MyCopyTradeInfoBean.HoldPosition> dataList;

    public MyCopyTradeFollowingPositionAdapter(Context context, ArrayList<MyCopyTradeInfoBean.HoldPosition> dataList) {
        super(context);
        this.dataList = dataList;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the layout params
        // come from the parent and the RecyclerView attaches the view itself.
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_copy_trade_following_position, viewGroup, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position indexes dataList directly, so it must stay below getDataCount().
        MyCopyTradeInfoBean.HoldPosition holdPosition = dataList.get(position);

        itemViewHolder.tv_contract_code.setText(holdPosition.contract_code);






        // The formatted leverage becomes the argument of both tag strings below.
        String leverage = DataFormatUtils.stripTrailingZeros(holdPosition.leverage);


        // Only the exact value "long" gives the green long tag. Any other value, including null,
        // takes the red short branch.
        if ("long".equals(holdPosition.position_side)) {


            itemViewHolder.tv_tags.setText(context.getString(R.string.contract_position_long,leverage));


            itemViewHolder.tv_tags.setBackgroundResource(R.drawable.bg_green2_r3);

        } else {



            itemViewHolder.tv_tags.setText(context.getString(R.string.contract_position_short,leverage));

            itemViewHolder.tv_tags.setBackgroundResource(R.drawable.bg_red2_r3);

        }



        itemViewHolder.tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(holdPosition.unrealised_pnl));



        // The rate is unrealised_pnl * 100 / position_margin, cut to two decimals toward zero,
        // with trailing zeros then dropped. For example, pnl "12.5" and margin "250" give 1250 /
        // 250 = 5.00, shown as "5%". Pnl "-1" and margin "3" give -33.333…, cut to -33.33. Both
        // fields must be numeric strings, or the BigDecimal constructor throws.
        String profitRate = new BigDecimal(holdPosition.unrealised_pnl).multiply(new BigDecimal("100")).divide(new BigDecimal(holdPosition.position_margin),2,RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        itemViewHolder.tv_profit_rate.setText(String.format("%s%%", profitRate));

        itemViewHolder.tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(holdPosition.unrealised_pnl));


        // The colour is taken from the already rounded rate string, not from the raw ratio.
        itemViewHolder.tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(profitRate));

        itemViewHolder.tv_open_time.setText(DateFormatUtils.getDate(holdPosition.created));
        itemViewHolder.tv_open_position_avg_price.setText(DataFormatUtils.scaleDownTo2Decimals(holdPosition.open_avg_price));
        itemViewHolder.tv_estimated_price.setText(DataFormatUtils.scaleDownTo2Decimals(holdPosition.liquidation_price));
        itemViewHolder.tv_deposit_rate.setText(DataFormatUtils.formatToPercent(holdPosition.risk_rate));
        itemViewHolder.tv_position_amount.setText(DataFormatUtils.stripTrailingZeros(holdPosition.contract_val));


        // The title uses the part of the contract code before the first "-". For example,
        // "BTC-USDT" gives "BTC". A code with no "-" is used whole.
        itemViewHolder.tv_position_amount_title.setText(context.getString(R.string.position_amount,holdPosition.contract_code.split("-")[0]));
        itemViewHolder.tv_deposit.setText(DataFormatUtils.scaleDownTo2Decimals(holdPosition.position_margin));

    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every row uses one layout, so a single view type is enough.
        return 0;
    }

    /**
     * Looks each child view up once when the row is created, so binding a recycled row only sets
     * text and colours.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_contract_code;
        private TextView tv_status;
        private TextView tv_tags;
        private TextView tv_profit_usdt;
        private TextView tv_profit_rate;
        private TextView tv_open_position_avg_price;
        private TextView tv_estimated_price;
        private TextView tv_deposit_rate;
        private TextView tv_position_amount;
        private TextView tv_position_amount_title;
        private TextView tv_marked_price;
        private TextView tv_deposit;
        private TextView tv_open_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_contract_code = itemView.findViewById(R.id.tv_contract_code);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_tags = itemView.findViewById(R.id.tv_tags);
            tv_profit_usdt = itemView.findViewById(R.id.tv_profit_usdt);
            tv_profit_rate = itemView.findViewById(R.id.tv_profit_rate);
            tv_open_position_avg_price = itemView.findViewById(R.id.tv_open_position_avg_price);
            tv_estimated_price = itemView.findViewById(R.id.tv_estimated_price);
            tv_deposit_rate = itemView.findViewById(R.id.tv_deposit_rate);
            tv_position_amount = itemView.findViewById(R.id.tv_position_amount);
            tv_position_amount_title = itemView.findViewById(R.id.tv_position_amount_title);
            tv_marked_price = itemView.findViewById(R.id.tv_marked_price);
            tv_deposit = itemView.findViewById(R.id.tv_deposit);
            tv_open_time = itemView.findViewById(R.id.tv_open_time);
        }
    }

}
