/*
 * Shows a list of markets in a RecyclerView through the load-more base adapter, which calls in
 * here for the data count, the view type, holder creation and binding. The list is held by
 * reference, so rows show whatever the owner adds or clears before it notifies. Each row shows a
 * logo, an optional alias and name, the 24h volume and a percentage. Tapping a row opens the
 * exchange details for that market's id.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class CoinMarketAdapter extends LoadMoreAdapter {

    private ArrayList<Market> marketArrayList;
    private LayoutInflater layoutInflater;

    public CoinMarketAdapter(Context context, ArrayList<Market> marketArrayList) {
        super(context);
        this.marketArrayList = marketArrayList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataViewType) {
        View view = layoutInflater.inflate(R.layout.view_coin_item_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Market market = marketArrayList.get(position);
        ImageUtils.getInstance().displayImage(viewHolder.imgLogo, market.getFlag(), ImageUtils.DisplayType.ROUND, 2);
        // Visibility is set in both branches because holders are reused; an empty alias hides the
        // field rather than leaving the text of an earlier row.
        if (!TextUtils.isEmpty(market.alias)) {
            viewHolder.tvAlias.setVisibility(View.VISIBLE);
            viewHolder.tvAlias.setText(market.alias);
        } else {
            viewHolder.tvAlias.setVisibility(View.GONE);

        }
        // Only a name exactly equal to "cmc" is hidden; a null name fails the equals check and so
        // stays visible.
        if (!"cmc".equals(market.name)) {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(market.name);
        } else {
            viewHolder.tvName.setVisibility(View.GONE);
        }
        viewHolder.tvVolum.setText(market.volume_24h);
        // The value is concatenated as-is, e.g. 12.5 becomes "12.5%".
        viewHolder.tvPercent.setText(market.volumePercent + "%");
        // The id becomes a string by concatenation; context is the field inherited from the base
        // adapter.
        viewHolder.view.setOnClickListener(v -> ExchangeDetailsActivity.toExchangeInfo(context, market.id + "", "", 0));
    }

    @Override
    protected int getDataCount() {
        return marketArrayList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is a single row layout, so every data position reports type 0.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvAlias;
        TextView tvName;
        TextView tvVolum;
        TextView tvPercent;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
