/*
 * Lists trade records in a RecyclerView, one row per entry. It keeps the list it is given rather
 * than a copy, so the owner changes that list and then notifies the adapter. Colours and the
 * red-for-rising setting are read once in the constructor, so later changes take effect only with
 * a new adapter. Each row shows direction, price, amount and a local time-of-day.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.OrderBook;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TradeRecordAdapter extends RecyclerView.Adapter<TradeRecordAdapter.ViewHolder> {
    private ArrayList<OrderBook.TradeOrderData> tradeDetailList;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private int colorRed;
    private int colorGreen;
    private int colorWhite;
    /**
     * Captured once; it decides whether buys are drawn red or green.
     */
    private boolean isRedUp;

    public TradeRecordAdapter(ArrayList<OrderBook.TradeOrderData> tradeDetailList) {
        this.tradeDetailList = tradeDetailList;
        this.colorRed = ResourceUtils.getColor(R.color.red);
        this.colorGreen = ResourceUtils.getColor(R.color.green);
        this.colorWhite = ResourceUtils.getColor(R.color.white);
        this.isRedUp = User.isRedUp();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_trade_record,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBook.TradeOrderData tradeDetail = tradeDetailList.get(position);
        // Buys use the rising colour and sells the falling one: red and green when red means up,
        // swapped otherwise. Any other direction shows "--" in white.
        switch (tradeDetail.getDirection()) {
            case buy:
                holder.tvTag.setText(ResourceUtils.getResString(R.string.buy));
                holder.tvPrice.setTextColor(isRedUp ? colorRed : colorGreen);
                break;
            case sell:
                holder.tvTag.setText(ResourceUtils.getResString(R.string.sell));
                holder.tvPrice.setTextColor(isRedUp ? colorGreen : colorRed);
                break;
            default:
                holder.tvTag.setText("--");
                holder.tvPrice.setTextColor(colorWhite);
                break;
        }
        holder.tvAmount.setText(tradeDetail.getQuantity());
        holder.tvPrice.setText(tradeDetail.getPrice());
        // The timestamp is in seconds and is multiplied by a long 1000 to get milliseconds, so 90
        // becomes 90000 ms and shows 90 seconds past the epoch in the device's time zone.
        holder.tvTime.setText(simpleDateFormat.format(new Date(tradeDetail.getTimeStamp() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return tradeDetailList.size();
    }


    /**
     * Binds its four text views as soon as it is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvPrice;
        TextView tvAmount;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
