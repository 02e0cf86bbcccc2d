/*
 * RecyclerView adapter that shows burst-count rows, each with a label, an amount and an
 * approximate displayed amount. The type passed to the constructor fixes both the row layout and
 * which CurrencyBurstCountBean field becomes the label, and it is never changed afterwards. The
 * list is held by reference, so changes made to it show only after the caller notifies the
 * adapter.
 */
package com.welvivia.mytoken.model.futures;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class BurstSymbolAdapter extends RecyclerView.Adapter {
    public static final int BURST_BY_TIME = 1;
    public static final int BURST_BY_SYMBOL = 2;
    public static final int BURST_BY_MARKET = 3;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CurrencyBurstCountBean> list;
    private int type;
    private boolean isNight;

    /**
     * The context is kept to resolve colors in onBindViewHolder. The inflater is built from it
     * once so that each onCreateViewHolder reuses it.
     */
    public BurstSymbolAdapter(Context context, ArrayList<CurrencyBurstCountBean> list, int type, boolean isNight) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.type = type;
        this.isNight = isNight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only BURST_BY_TIME uses item_burst_data. BURST_BY_SYMBOL, BURST_BY_MARKET and any other value share
        // item_burst_global_data.
        if (type == BURST_BY_TIME)
            return new ViewHolder(inflater.inflate(R.layout.item_burst_data, parent, false));
        else
            return new ViewHolder(inflater.inflate(R.layout.item_burst_global_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns this adapter's ViewHolder, so the check passes for
        // every row created here.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // BURST_BY_TIME shows time, BURST_BY_SYMBOL shows symbol, and every other type falls through to
            // market_name.
            if (type == BURST_BY_TIME) {
                viewHolder.tvSymbol.setText(list.get(position).time);
                viewHolder.tvSymbol.setTextColor(ResourceUtils.getColor(context, R.color.text_gray2));
            } else if (type == BURST_BY_SYMBOL) {
                viewHolder.tvSymbol.setText(list.get(position).symbol);
                viewHolder.tvSymbol.setTextColor(ResourceUtils.getColor(context, R.color.text_gray3));
            } else {
                viewHolder.tvSymbol.setText(list.get(position).market_name);
                viewHolder.tvSymbol.setTextColor(ResourceUtils.getColor(context, R.color.text_gray3));
            }
            // Text colors and the card border are set again on every bind because holders are
            // recycled across positions.
            viewHolder.tvBurstMoney.setTextColor(ResourceUtils.getColor(context, R.color.text_gray1));
            viewHolder.tvBurstMoneyCurrency.setTextColor(ResourceUtils.getColor(context, R.color.text_gray3));
            viewHolder.cardView.setBackgroundResource(R.drawable.bg_border_gray6_r16);
            viewHolder.tvBurstMoney.setText(list.get(position).burst_fund_amount);
            // String concatenation prints a null display amount as '≈null'.
            viewHolder.tvBurstMoneyCurrency.setText("≈" + list.get(position).burst_fund_amount_display);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return list != null ? list.size() : 0;
    }

    /**
     * The text and card fields are filled by the generated ViewBinder during ButterKnife.bind;
     * view keeps the row's root view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvSymbol;
        TextView tvBurstMoney;
        TextView tvBurstMoneyCurrency;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

}
