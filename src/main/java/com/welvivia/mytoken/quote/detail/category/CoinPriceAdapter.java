/*
 * Displays one row per Coin, with load-more and refresh support from its base adapter, inflating
 * view_coin_price rows whose views ButterKnife fills. The adapter reads the list it was given at
 * each bind, so whoever owns that list mutates it and then notifies the adapter. Each bind sets
 * rank, logo, name, prices, pair, volume, change and a warning icon. It also wires taps: the row
 * opens the coin detail screen, and the name may open the exchange screen.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class CoinPriceAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * The same list object the constructor received; getDataCount and binding read it live, and
     * nothing here copies it.
     */
    private ArrayList<Coin> coinList;
    private LayoutInflater layoutInflater;

    public CoinPriceAdapter(Context context, ArrayList<Coin> coinList) {
        super(context);
        this.coinList = coinList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.view_coin_price, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Coin coin = coinList.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Rank is 1-based, so position 0 shows 1.
        holder.tv_order.setText(String.valueOf(position + 1));
        ImageUtils.getInstance().displayImage(holder.imgLogo, coin.market_logo, 1);
        holder.tvName.setText(coin.getMarketAlias());
        holder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPriceWithoutSymbol()));
        holder.tvPrice.setTextColor(coin.getLastChangeColor2());
        // Both branches set tvPair, tvPriceEqual and the name listener, because a recycled holder
        // would otherwise keep these from the coin it showed before. The empty lambda replaces an
        // earlier exchange listener.
        if (coin.isCMC()) {
            holder.tvPair.setText("");
            holder.tvPriceEqual.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
            holder.tvName.setOnClickListener(v -> {
            });
        } else {
            holder.tvPair.setText(coin.getPair());
            holder.tvPriceEqual.setText(DataFormatUtils.formatPrice(coin.getAnchorPrice()));
            holder.tvName.setOnClickListener(v -> {
                ExchangeDetailsActivity.toExchangeInfo(context, coin.market_id, coin.getMarketAlias());
            });
        }
        holder.tvAmount.setText(coin.getCoinTradeAndLegalVol());
        holder.tvPercent.setText(coin.getPercent());
        holder.tvPercent.setTextColor(coin.getPercentColor2());
        // The icon is hidden in the else branch for the same recycling reason.
        if (coin.isPriceWarning()) {
            holder.imgWarning.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(holder.imgWarning, coin.priceErrorIcon, 1);
        } else {
            holder.imgWarning.setVisibility(View.GONE);
        }
        holder.view.setOnClickListener(v -> {
            CoinDetailActivity.toDetail(context, coin);
        });
    }

    @Override
    protected int getDataViewType(int position) {
        // There is a single row type, so every data row shares one layout.
        return 0;
    }

    @Override
    protected int getDataCount() {
        return coinList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgLogo;
        TextView tvPair;
        TextView tvAmount;
        TextView tvPrice;
        TextView tvPriceEqual;
        ImageView imgWarning;
        TextView tvPercent;
        TextView tv_order;

        /**
         * Item root, kept for the whole-row click listener.
         */
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }

    }
}
