/*
 * RecyclerView adapter that shows each coin's tag and name, plus a check mark when the coin is
 * flagged for the floating window. Each row's container forwards taps through a click-check
 * listener to the OnAction callback with the coin and its position. The list is held by reference
 * and returned as is by getCoinList. A caller can therefore change the coins' flags and then call
 * notifyDataSetChanged to redraw.
 */
package com.welvivia.mytoken.floatwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

public class FloatCoinListAdapter extends RecyclerView.Adapter<FloatCoinListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Coin> coinList;
    /**
     * Receives row taps; the settings screen passes itself here.
     */
    private OnAction onAction;

    public FloatCoinListAdapter(Context context, ArrayList<Coin> coinList, OnAction onAction) {
        layoutInflater = LayoutInflater.from(context);
        this.coinList = coinList;
        this.onAction = onAction;
    }

    public ArrayList<Coin> getCoinList() {
        return coinList;
    }

    @Override
    public FloatCoinListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloatCoinListAdapter.ViewHolder(layoutInflater.inflate(R.layout.view_coin_float, parent, false));
    }

    @Override
    public void onBindViewHolder(FloatCoinListAdapter.ViewHolder holder, int position) {
        Coin coin = coinList.get(position);
        holder.tvTag.setText(coin.getTag(true));
        holder.tvName.setText(coin.getName());
        // GONE rather than INVISIBLE, so an unchecked row keeps no space for the icon.
        if (coin.isShowFloat) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
        // A new listener is set on every bind because holders are reused for other positions.
        // Without it, a recycled row would report the coin it showed before.
        holder.layoutCoinItem.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                onAction.onClick(coin, position);
            }
        });
    }

    public Coin getItem(int position) {
        return coinList.get(position);
    }

    @Override
    public int getItemCount() {
        return coinList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;
        ImageView imgCheck;
        RelativeLayout layoutCoinItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAction {
        void onClick(Coin coin, int position);
    }
}
