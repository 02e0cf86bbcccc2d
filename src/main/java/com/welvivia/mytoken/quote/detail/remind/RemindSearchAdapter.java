/*
 * Shows one of three result lists in a RecyclerView, all drawn with the same row: saved markets,
 * searched markets or trading pairs. Each setter stores its list, sets type (1 for either market
 * list, 2 for pairs) and refreshes everything. Binding and counting read type and then check the
 * lists in a fixed order, markets before searchMarkets. Row taps go to the OnAction callback given
 * at construction.
 */
package com.welvivia.mytoken.quote.detail.remind;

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
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.quote.PairSearchBean;
import com.welvivia.mytoken.model.search.SearchMarket;

import java.util.ArrayList;

public class RemindSearchAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<Market> markets;
    private ArrayList<PairSearchBean> pairSearchBeans;
    private ArrayList<SearchMarket> searchMarkets;
    private OnAction onAction;

    //type==1——搜索市场，type==2——搜索交易对
    private int type;


    /**
     * The type passed here sets the starting mode; each setter overwrites it, so the last setter
     * called decides what the list shows.
     */
    RemindSearchAdapter(Context context, OnAction onAction, int type) {
        this.inflater = LayoutInflater.from(context);
        this.onAction = onAction;
        this.type = type;

    }

    /**
     * Every path ends with the new list stored and a full refresh; a saved markets list set
     * earlier still takes priority over this one in binding and counting.
     */
    public void setSearchMarketList(ArrayList<SearchMarket> searchMarkets) {
        this.type = 1;
        if (this.searchMarkets != null && this.searchMarkets.size() > 0) {
            this.searchMarkets.clear();
            this.searchMarkets = searchMarkets;
            notifyDataSetChanged();
        } else {
            this.searchMarkets = searchMarkets;
            notifyDataSetChanged();
        }
    }

    public void setMarketList(ArrayList<Market> markets) {
        this.type = 1;
        if (this.markets != null && this.markets.size() > 0) {
            this.markets.clear();
            this.markets = markets;
            notifyDataSetChanged();
        } else {
            this.markets = markets;
            notifyDataSetChanged();
        }
    }

    public void setPairList(ArrayList<PairSearchBean> pairSearchBeans) {
        this.type = 2;
        if (this.pairSearchBeans != null && this.pairSearchBeans.size() > 0) {
            this.pairSearchBeans.clear();
            this.pairSearchBeans = pairSearchBeans;
            notifyDataSetChanged();
        } else {
            this.pairSearchBeans = pairSearchBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketViewHolder(inflater.inflate(R.layout.item_wallet_add_asset, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketViewHolder viewHolder = (MarketViewHolder) holder;
        // Pair mode hides the icon. A pair with an empty contract_title shows its raw pair;
        // otherwise it shows the contract reminder title in Chinese when the language resource
        // reads zh_CN, and in English otherwise.
        if (type == 2) {
            //设置交易对信息
            viewHolder.ivIcon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(pairSearchBeans.get(position).contract_title)) {
                viewHolder.tvName.setText(pairSearchBeans.get(position).pair);
            } else {
                if ("zh_CN".equals(ResourceUtils.getResString(R.string.language))) {
                    viewHolder.tvName.setText(pairSearchBeans.get(position).contract_reminder_title_cn);
                } else {
                    viewHolder.tvName.setText(pairSearchBeans.get(position).contract_reminder_title_en);
                }
            }
            // The lambda captures position at bind time, so a tap reports whatever item is at that
            // index when the tap happens.
            viewHolder.itemView.setOnClickListener(v -> onAction.onPairItemClick(pairSearchBeans.get(position)));
        } else if (markets != null && markets.size() > 0) {
            //设置市场信息
            ImageUtils.imageLoader(viewHolder.ivIcon, markets.get(position).logo);
            // An alias that is empty or the literal text [] counts as missing, so the market's
            // name is shown instead.
            if (TextUtils.isEmpty(markets.get(position).alias) || "[]".equals(markets.get(position).alias)) {
                viewHolder.tvName.setText(markets.get(position).name);
            } else {
                viewHolder.tvName.setText(markets.get(position).alias);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                onAction.onMarketItemClick(markets.get(position));
            });
        } else if (searchMarkets != null && searchMarkets.size() > 0) {
            //设置搜索市场信息
            ImageUtils.imageLoader(viewHolder.ivIcon, searchMarkets.get(position).logo);
            // Searched markets fall back to name only when alias is empty; here an alias of [] is
            // shown as is.
            if (!TextUtils.isEmpty(searchMarkets.get(position).alias)) {
                viewHolder.tvName.setText(searchMarkets.get(position).alias);
            } else {
                viewHolder.tvName.setText(searchMarkets.get(position).name);
            }
            viewHolder.itemView.setOnClickListener(v -> onAction.onSearchMarket(searchMarkets.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // In type 1, a non-null markets list wins even when empty, giving a count of 0 without
        // consulting searchMarkets; any type other than 1 counts pairs.
        if (type == 1) {
            if (this.markets != null) {
                return this.markets.size();
            } else if (searchMarkets != null) {
                return this.searchMarkets.size();
            }
        } else {
            if (this.pairSearchBeans != null) {
                return this.pairSearchBeans.size();
            }
        }
        // Reached when the list for the current mode is still null, so the view shows no rows.
        return 0;
    }

    /**
     * Row holder shared by all three modes; its generated binder fills ivIcon and tvName from
     * item_wallet_add_asset during the constructor.
     */
    class MarketViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        View itemView;

        MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }

    /**
     * Row-tap callbacks: which method fires depends on the mode and the list that bound the row.
     */
    public interface OnAction {
        void onMarketItemClick(Market market);

        void onPairItemClick(PairSearchBean pairSearchBean);

        void onSearchMarket(SearchMarket searchMarket);
    }


}
