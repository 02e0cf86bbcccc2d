/*
 * Renders one row per copy trader of a plan, using a list that the fragment owns, changes and
 * notifies about; the adapter only reads it by position. Each row shows nickname, exchange, start
 * time, total profit, profit ratio, followed assets and a day count. LoadMoreAdapter wraps these
 * data rows with its load-more handling.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.MyCopyTraderListBean;

import java.util.ArrayList;

public class MyCopyTraderListAdapter extends LoadMoreAdapter {

    /**
     * Shared with the fragment by reference, not copied; getDataCount treats null as an empty
     * list.
     */
    private ArrayList<MyCopyTraderListBean.MyCopyTraderBean> dataList;

    public MyCopyTraderListAdapter(Context context, ArrayList<MyCopyTraderListBean.MyCopyTraderBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        MyCopyTraderListBean.MyCopyTraderBean bean = dataList.get(position);

        itemViewHolder.tv_nick_name.setText(bean.getNick_name());
        itemViewHolder.tv_platform.setText(bean.exchange);

        // A start time of zero or less counts as unknown, so the placeholder text is shown after
        // the label.
        if (bean.start_time > 0) {
            itemViewHolder.tv_start_time.setText(String.format("%s %s",
                    context.getString(R.string.copy_trade_start_time),
                    DateFormatUtils.getDateTimeWithSeconds(bean.start_time)));
        } else {
            itemViewHolder.tv_start_time.setText(String.format("%s %s",
                    context.getString(R.string.copy_trade_start_time),
                    context.getString(R.string.default_text)));
        }

        itemViewHolder.tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(bean.profit_total));
        itemViewHolder.tv_profit_rate.setText(DataFormatUtils.formatToPercent(bean.profit_ratio));
        itemViewHolder.tv_copy_trade_assets.setText(DataFormatUtils.scaleDownTo2Decimals(bean.follow_asset));


        String hasCopyTradeDay = "";
        // The day count includes the start day. Seconds elapsed are divided by 86400, 1.5 is added
        // and the result is truncated to int. So exactly 3 days (259200 s) gives 4.5 and shows 4,
        // 12 hours gives 2.0 and shows 2, and 10 hours gives about 1.92 and shows 1.
        if (bean.isFinished()) {
            // 结束

            if (bean.end_time > 0 && bean.start_time > 0) {
                // Finished follows are measured from start time to end time; both must be
                // positive, or the placeholder is shown.
                hasCopyTradeDay += (int) ((bean.end_time - bean.start_time) / 86400f + 1.5f);
            } else {
                hasCopyTradeDay = context.getString(R.string.default_text);
            }
        } else {
            // Ongoing follows are measured up to now in epoch seconds, which start_time is
            // compared against; a start at or after now also gives the placeholder.
            long crtTime = System.currentTimeMillis() / 1000;
            if (bean.start_time > 0 && crtTime > bean.start_time) {
                hasCopyTradeDay += (int) ((crtTime - bean.start_time) / 86400f + 1.5f);
            } else {
                hasCopyTradeDay = context.getString(R.string.default_text);
            }
        }

        itemViewHolder.tv_has_copy_trade_day.setText(hasCopyTradeDay);
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_my_copy_trader, parent, false));
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's seven text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_nick_name;
        private TextView tv_platform;
        private TextView tv_start_time;
        private TextView tv_profit_usdt;
        private TextView tv_profit_rate;
        private TextView tv_copy_trade_assets;
        private TextView tv_has_copy_trade_day;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_platform = itemView.findViewById(R.id.tv_platform);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_profit_usdt = itemView.findViewById(R.id.tv_profit_usdt);
            tv_profit_rate = itemView.findViewById(R.id.tv_profit_rate);
            tv_copy_trade_assets = itemView.findViewById(R.id.tv_copy_trade_assets);
            tv_has_copy_trade_day = itemView.findViewById(R.id.tv_has_copy_trade_day);
        }
    }
}
