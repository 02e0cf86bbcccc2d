/*
 * Lists observer items in one of two modes fixed at construction: spot signals or futures. The
 * LoadMoreAdapter base supplies context and an inflater. It asks this class for data rows through
 * getDataCount, getDataViewType, onCreateDataViewHolder and onBindDataViewHolder. Each bound row
 * formats time, text and colours from its ObserverItem by mode, and on tap opens a coin or futures
 * detail screen. The list is kept as the caller's own ArrayList, so later changes to it show on
 * the next bind.
 */
package com.welvivia.mytoken.quote.obser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.observer.ObserverItem;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;

import java.util.ArrayList;

public class ObserverListAdapter extends LoadMoreAdapter {

    private ArrayList<ObserverItem> itemList;
    /**
     * Selects every mode-dependent branch in binding, including the click target.
     */
    private boolean isFuture;

    public ObserverListAdapter(Context context, ArrayList<ObserverItem> itemList, boolean isFuture) {
        super(context);
        this.itemList = itemList;
        this.isFuture = isFuture;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The position indexes itemList directly, so it must be a data position below
        // getDataCount().
        final ObserverItem item = itemList.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        if (isFuture)
            holder.tvTime.setText(item.getFutureTime());
        else
            holder.tvTime.setText(item.getTime());
        holder.tvCoin.setText(item.getSpannableName());
        holder.tvExch.setText(item.exchName);
        if (isFuture) {
            // Futures rows stack two lines; for example, price_display "0.5" and
            // percent_change_utc8 "3.2" give "0.5\n3.2%" in tvSymbol.
            holder.tvContent.setText(item.content + "\n" + item.amount_usd);
            holder.tvSymbol.setText(item.price_display + "\n" + item.percent_change_utc8 + "%");
        } else {
            holder.tvContent.setText(item.content);
            holder.tvSymbol.setText(item.signal);
        }
        if (isFuture) {
            holder.tvContent.setTextColor(item.getFutureColor());
            holder.tvSymbol.setTextColor(item.getFutureColor());
        } else {
            holder.tvContent.setTextColor(item.getColor());
            holder.tvSymbol.setTextColor(item.getColor());
        }
        // A fresh listener on each bind captures this row's item, so a recycled holder opens the
        // item it currently shows. The base listener decides when onTrulyClick runs.
        holder.view.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (isFuture) {
                    FuturesDetailActivity1.toFuturesInfo(context, item.market_id, item.futuresId);
                } else {
                    CoinDetailActivity.toDetail(context, item.coinId, false);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getInflater().inflate(R.layout.item_quote_observer, viewGroup, false));
    }

    @Override
    protected int getDataCount() {
        return itemList.size();
    }

    /**
     * Returns 0 for every row, since all data rows share one layout.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTime;
        TextView tvCoin;
        TextView tvExch;
        TextView tvContent;
        TextView tvSymbol;

        ViewHolder(View itemView) {
            super(itemView);
            // Keeps the root view for the click listener; the five text views come from the
            // binder.
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
