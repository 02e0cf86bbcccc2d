/*
 * Shows markets in a RecyclerView, each row with a circular logo, the market name and a check mark
 * that appears only for checked markets. A tap on a row is passed back with that row's Market
 * through the OnMarketClick callback given to the constructor. The list is kept as given, and its
 * size drives getItemCount.
 */
package com.welvivia.mytoken.coinasset.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class CoinExchAdapter extends RecyclerView.Adapter<CoinExchAdapter.ViewHolder> {
    private ArrayList<Market> marketList;
    private OnMarketClick onMarketClick;

    public CoinExchAdapter(ArrayList<Market> marketList, OnMarketClick onMarketClick) {
        this.marketList = marketList;
        this.onMarketClick = onMarketClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_asset_search_exch, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Market market = marketList.get(i);
        ImageUtils.getInstance().displayImage(viewHolder.imgLogo, market.logo, ImageUtils.DisplayType.CIRCLE, 1);
        viewHolder.tvName.setText(market.getName());
        // Both branches set visibility because a recycled holder may still carry the previous
        // row's check state.
        if (market.isChecked) {
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgCheck.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so the lambda captures this position's market, not
        // one left from an earlier use of the holder.
        viewHolder.itemView.setOnClickListener(view -> onMarketClick.onMarketClick(market));
    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        FrameLayout layoutLogo;
        TextView tvName;
        ImageView imgCheck;
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMarketClick {
        void onMarketClick(Market market);
    }
}
