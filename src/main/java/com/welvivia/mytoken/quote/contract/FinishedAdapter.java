/*
 * Binds a list of finished records, one row per FinishedBean, through the data hooks it overrides:
 * row count, view type, holder creation and binding. Each row shows the record time and then
 * either a signed profit (two-entry record) or a fixed string (one-entry record). It then fills
 * the sell and buy panels from the entries by order_side. dataList is the caller's own list
 * object, so appending to it and notifying is enough to show new rows. Expand state lives in each
 * bean's isExpand, so it survives view recycling.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.FinishedBean;

import java.util.ArrayList;
import java.util.List;

public class FinishedAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * Handler() binds to the looper of the thread that constructs the adapter. Any message it
     * receives calls notifyDataSetChanged(true), which notifies and returns before scheduling
     * anything, so each delayed refresh happens once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList == null) return;
            FinishedAdapter.this.notifyDataSetChanged(true);
        }
    };
    /**
     * The list is not copied. FinishedFragment passes its own list and keeps clearing and
     * appending to it, and every bind reads it by adapter position.
     */
    private ArrayList<FinishedBean> dataList;

    public FinishedAdapter(Context context, ArrayList<FinishedBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_contract_finished, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        FinishedAdapter.ViewHolder viewHolder = (FinishedAdapter.ViewHolder) holder;
        viewHolder.tvTime.setText(DateFormatUtils.getUTCTime(dataList.get(position).getDeal_at()));
        List<FinishedBean.ListBean> list = dataList.get(position).getList();
        // Example: a record with a sell and a buy entry and profit "12.5" shows "+12.5". A profit
        // of "-3" stays "-3", and a null profit blanks the text. A one-entry record shows the
        // finish_open_position string instead.
        if (list.size() == 2) {
            if (dataList.get(position).getProfit() != null) {
                if (dataList.get(position).getProfit().startsWith("-")) {
                    viewHolder.tvEarnings.setText(dataList.get(position).getProfit());
                } else {
                    viewHolder.tvEarnings.setText("+" + dataList.get(position).getProfit());
                }
            } else {
                viewHolder.tvEarnings.setText("");
            }
            viewHolder.rlMoreSell.setVisibility(android.view.View.VISIBLE);
            viewHolder.rlMoreBuy.setVisibility(android.view.View.VISIBLE);
        } else if (list.size() == 1) {
            // order_side 2 is the sell side, 1 the buy side; only the present side is shown
            int order_side = list.get(0).getOrder_side();
            if (order_side == 2) {
                viewHolder.rlMoreSell.setVisibility(android.view.View.VISIBLE);
                viewHolder.rlMoreBuy.setVisibility(android.view.View.GONE);
            } else if (order_side == 1) {
                viewHolder.rlMoreBuy.setVisibility(android.view.View.VISIBLE);
                viewHolder.rlMoreSell.setVisibility(android.view.View.GONE);
            }
            viewHolder.tvEarnings.setText(ResourceUtils.getResString(R.string.finish_open_position));
        }

        // Expand state is restored from the bean, not from the recycled view, which may still show
        // the state of another record.
        if (dataList.get(position).isExpand) {
            viewHolder.llMore.setVisibility(android.view.View.VISIBLE);
            viewHolder.ivMore.setRotation(180);
        } else {
            viewHolder.llMore.setVisibility(android.view.View.GONE);
            viewHolder.ivMore.setRotation(0);
        }

        // Each entry fills the sell panel when order_side is 2 and the buy panel otherwise, so two
        // entries on the same side leave only the later one's values. deal_price arrives as a
        // string and goes through Double.parseDouble, which throws NumberFormatException on text
        // it cannot parse.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrder_side() == 2) {
                viewHolder.tvSellPriceToday.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(list.get(i).getDeal_price())));
                viewHolder.tvSellAmount.setText(list.get(i).getContract() + "");
                viewHolder.tvSellMarketTradeValue.setText(MoneyUtils.formatUpTo2Decimals(list.get(i).getValue()));
                viewHolder.tvSellServiceCharge.setText(list.get(i).getFee() + "");
                viewHolder.tvTimeSell.setText(DateFormatUtils.getUTCTime(list.get(i).getDeal_at()));
            } else {
                viewHolder.tvBuyPriceToday.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(list.get(i).getDeal_price())));
                viewHolder.tvBuyAmount.setText(list.get(i).getContract() + "");
                viewHolder.tvBuyMarketTradeValue.setText(MoneyUtils.formatUpTo2Decimals(list.get(i).getValue()));
                viewHolder.tvBuyServiceCharge.setText(list.get(i).getFee() + "");
                viewHolder.tvTimeBuy.setText(DateFormatUtils.getUTCTime(list.get(i).getDeal_at()));
            }
        }

        // The click toggles from the current visibility of llMore and writes the new state back to
        // isExpand, so the next bind of this record restores it.
        viewHolder.view.setOnClickListener(v -> {
            if (viewHolder.llMore.getVisibility() == View.GONE) {
                dataList.get(position).isExpand = true;
                viewHolder.llMore.setVisibility(View.VISIBLE);
                viewHolder.ivMore.setRotation(180);
            } else {
                dataList.get(position).isExpand = false;
                viewHolder.llMore.setVisibility(View.GONE);
                viewHolder.ivMore.setRotation(0);
            }
        });
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    /**
     * With refreshNow true it notifies once. With false it notifies now and schedules one more
     * refresh about a second later, cancelling any that is still pending. Example: calls at 0 ms
     * and 400 ms give immediate refreshes at both and a single delayed one near 1400 ms.
     */
    public void notifyDataSetChanged(boolean refreshNow) {
        notifyDataSetChanged();
        if (refreshNow) return;
        // Drops a pending reset, queued or still delayed. The runnable below posts a fresh one
        // when its delay ends.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            handler.sendMessage(handler.obtainMessage(-1));
        }, 1000);
    }

    /**
     * Only the reference is replaced, without a copy. After this, changes to the old list no
     * longer reach the adapter.
     */
    public void refreshData(ArrayList<FinishedBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTime;
        TextView tvEarnings;
        ImageView ivMore;
        TextView tvSell;
        TextView tvTimeSell;
        AutoResizeTextView artvSellPriceToday;
        AutoResizeTextView artvSellAmount;
        AutoResizeTextView artvSellMarketTradeValue;
        AutoResizeTextView artvSellServiceCharge;
        LinearLayout llMoreSell;
        TextView tvSellPriceToday;
        TextView tvSellAmount;
        TextView tvSellMarketTradeValue;
        TextView tvSellServiceCharge;
        RelativeLayout rlMoreSell;
        TextView tvBuy;
        TextView tvTimeBuy;
        AutoResizeTextView artvBuyPriceToday;
        AutoResizeTextView artvBuyAmount;
        AutoResizeTextView artvBuyMarketTradeValue;
        AutoResizeTextView artvBuyServiceCharge;
        LinearLayout llMoreBuy;
        TextView tvBuyPriceToday;
        TextView tvBuyAmount;
        TextView tvBuyMarketTradeValue;
        TextView tvBuyServiceCharge;
        RelativeLayout rlMoreBuy;
        LinearLayout llMore;

        ViewHolder(View view) {
            super(view);
            // Keeps the row's root view for the click listener. The other fields are filled
            // through the $$ViewBinder class.
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
