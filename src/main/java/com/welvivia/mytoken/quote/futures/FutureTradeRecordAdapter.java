/*
 * Displays a list of futures trade orders in a RecyclerView, one row per element, each showing
 * side, price, quantity and time of day. The constructor reads the three colours and the red-up
 * setting once. onCreateViewHolder inflates a row, and its ViewHolder binds the text views.
 * onBindViewHolder fills them from the element at that position. Size and contents come from the
 * caller's list as it stands when the RecyclerView asks.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.Tcp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FutureTradeRecordAdapter extends RecyclerView.Adapter<FutureTradeRecordAdapter.ViewHolder> {
    private int colorRed, colorGreen, colorWhite;
    private boolean isRedUp;
    /**
     * Formats in the device's default time zone with 24-hour hours.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private ArrayList<Tcp.FutureTradeOrderData> tradeDetailList;

    public FutureTradeRecordAdapter(ArrayList<Tcp.FutureTradeOrderData> tradeDetailList) {
        this.tradeDetailList = tradeDetailList;
        colorRed = ResourceUtils.getColor(R.color.red);
        colorGreen = ResourceUtils.getColor(R.color.green);
        colorWhite = ResourceUtils.getColor(R.color.white);
        // Sampled once here, so an existing adapter keeps the value it was built with.
        isRedUp = User.isRedUp();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag;
        TextView tvPrice;
        TextView tvAmount;
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_trade_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tcp.FutureTradeOrderData entity = tradeDetailList.get(position);
        // When red-up is set, buy prices are red and sell prices green; otherwise the two swap.
        // Any other direction shows "--" in white. Only the price text is coloured.
        switch (entity.getDirection()) {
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
        holder.tvAmount.setText(entity.getQuantity());
        holder.tvPrice.setText(entity.getPrice());
        // The timestamp is taken as seconds and scaled to milliseconds; the 1000L keeps the
        // product in long. For example, 3661 becomes 3,661,000 ms, shown as 01:01:01 when the
        // default zone is UTC.
        holder.tvTime.setText(simpleDateFormat.format(new Date(entity.getTimeStamp() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return tradeDetailList.size();
    }
}
