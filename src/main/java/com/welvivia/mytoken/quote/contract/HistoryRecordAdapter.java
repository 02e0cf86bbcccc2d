/*
 * Binds grid contract history records into list rows on top of a load-more adapter base. Each row
 * shows side, pair, leverage, total investment, end time, profit with rate and run time, and wires
 * three taps: details opens the order's detail screen, the share row opens a share dialog, and the
 * share icon hands the position to the ONCLICK callback given at construction. The record list is
 * held by reference, so the owner adds or clears entries in it and then notifies this adapter; the
 * row count equals its current size.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.contract.HistoryRecordDetail;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.List;

public class HistoryRecordAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * Shared with the creator; getDataCount and binding read it directly, so it must not be null.
     */
    public List<HistoryRecordDetail> dataList;
    public ONCLICK onclick;

    public HistoryRecordAdapter(Context context, List<HistoryRecordDetail> dataList, ONCLICK onclick) {
        super(context);
        this.dataList = dataList;
        this.onclick = onclick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_contract_history_record, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HistoryRecordDetail historyRecordDetail = dataList.get(position);
        // The side text comes from getOrder_side() while the colour tests the raw order_side
        // field: 1 selects the green background, any other value red.
        viewHolder.tvType.setText(historyRecordDetail.getOrder_side());
        if (historyRecordDetail.order_side == 1) {
            viewHolder.tvType.setBackground(ResourceUtils.getDrawable(R.drawable.bg_contract_finished_item_green));
        } else {
            viewHolder.tvType.setBackground(ResourceUtils.getDrawable(R.drawable.bg_contract_finished_item_red));
        }
        viewHolder.tvLeverage.setText(MoneyUtils.formatUpTo2Decimals(historyRecordDetail.getLeverage_real()) + "X");
        // Removes the leading "4" and every "_", so "4BTC_USDT" shows as "BTCUSDT".
        viewHolder.tvTrading.setText(historyRecordDetail.getPair().replaceFirst("^4", "").replace("_", ""));
        // amount and profit arrive as strings and are parsed here; a null or non-numeric value
        // throws while the row is bound.
        double total_contract = Double.parseDouble(historyRecordDetail.getAmount());
        viewHolder.tvPrice.setText(MoneyUtils.formatUpTo2Decimals(total_contract));
        viewHolder.tvPrice1.setText(ResourceUtils.getResString(R.string.contract_total_investment) + "(USDT)");
        viewHolder.tvEndTime.setText(DateFormatUtils.getUTCTime(historyRecordDetail.getUpdatedAt()) + ResourceUtils.getResString(R.string.contract_history_end));
        viewHolder.tvEarnings1.setText(ResourceUtils.getResString(R.string.contract_total_revenue) + "(USDT)");
        double profit = Double.parseDouble(historyRecordDetail.getProfit());
        // Only the sign prefix depends on profit; zero counts as positive and gets "+". The rate
        // is scaled by 100, so 0.0345 is formatted from 3.45 and followed by "%".
        if (profit >= 0) {
            viewHolder.tvEarnings.setText("+" + MoneyUtils.formatUpTo8Decimals(profit) + " (" + MoneyUtils.formatUpTo2Decimals(historyRecordDetail.getProfit_rate() * 100) + "%)");
        } else {
            viewHolder.tvEarnings.setText(MoneyUtils.formatUpTo8Decimals(profit) + " (" + MoneyUtils.formatUpTo2Decimals(historyRecordDetail.getProfit_rate() * 100) + "%)");
        }
        // Colour follows the rate's sign, not the profit's, with zero shown green.
        if (historyRecordDetail.getProfit_rate() >= 0) {
            viewHolder.tvEarnings.setTextColor(ResourceUtils.getColor(R.color.kline_green));
        } else {
            viewHolder.tvEarnings.setTextColor(ResourceUtils.getColor(R.color.kline_red));
        }
        viewHolder.tvDetails.setOnClickListener(v -> {
            // The pair is passed raw, with the prefix and underscores the row text strips; the
            // order id is turned into a string, and the remaining extras are sent empty alongside
            // history mode and two tabs.
            Intent intent = new Intent(context, ContractDetailsActivity.class);
            String id = historyRecordDetail.getOrder_id() + "";
            String symbol = historyRecordDetail.getPair();
            intent.putExtra("order_id", id);
            intent.putExtra("pair", symbol);
            intent.putExtra("tabListSize", 2);
            intent.putExtra("run_or_history", "history");
            intent.putExtra("leverage", "");
            intent.putExtra("total_contract", "");
            intent.putExtra("force_price", "");
            intent.putExtra("order_side", "");
            context.startActivity(intent);
        });
        viewHolder.llShare.setOnClickListener(v -> {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            shareDialogFragment.setShareData(ShareTool.getGridShare(context, null, historyRecordDetail));
            // The cast requires the adapter's context to be a FragmentActivity, since the dialog
            // is shown through its support fragment manager.
            shareDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        });
        viewHolder.tvRunTime.setText(DateFormatUtils.millisToStr(historyRecordDetail.getRun_time()));
        // Passes the position this row was bound with.
        viewHolder.ivShare.setOnClickListener(v -> onclick.onclick(position));
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the single view type 0.
        return 0;
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llShare;
        ImageView ivShare;
        TextView tvType;
        TextView tvTrading;
        TextView tvEndTime;
        TextView tvPrice;
        TextView tvLeverage;
        TextView tvEarnings;
        TextView tvPrice1;
        TextView tvEarnings1;
        TextView tvRunTime;
        TextView tvDetails;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Fills the widget fields through the generated view binder; view keeps the whole row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the share icon; the fragment in this package implements it.
     */
    public interface ONCLICK {
        void onclick(int position);
    }
}
