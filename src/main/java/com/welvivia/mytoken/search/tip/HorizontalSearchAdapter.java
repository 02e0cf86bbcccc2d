/*
 * Lays out a fixed row of four cards for hot coins, hot plates, hot exchanges and hot media. Each
 * card has a title, a "more" link and a nested vertical RecyclerView whose SearchListAdapter gets
 * the card's position. That position alone decides the card's title, its width and where "more"
 * leads. For cards 0, 2 and 3, "more" opens MainActivity with a boolean extra. For card 1 it opens
 * MarketGroupTabActivity with CoinGroupList.getPlate() instead.
 */
package com.welvivia.mytoken.search.tip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;

public class HorizontalSearchAdapter extends RecyclerView.Adapter<HorizontalSearchAdapter.ItemViewHolder> {
    private Context mContext;

    public HorizontalSearchAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Stays null for any position outside 0..3, and then the holder keeps the layout params it
        // already has.
        RelativeLayout.LayoutParams params = null;
        switch (position) {
            case 0:
                holder.mTvTitle.setText(ResourceUtils.getResString(R.string.hot_coin));
                // Each card reads its width from its own dimen resource, while all four share the
                // search_hot_high height.
                params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.search_coin_width), ResourceUtils.getDimen(R.dimen.search_hot_high));
                break;
            case 1:
                holder.mTvTitle.setText(ResourceUtils.getResString(R.string.hot_plate));
                params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.search_plate_width), ResourceUtils.getDimen(R.dimen.search_hot_high));
                break;
            case 2:
                holder.mTvTitle.setText(ResourceUtils.getResString(R.string.asset_search_hot_exchange));
                params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.search_exch_width), ResourceUtils.getDimen(R.dimen.search_hot_high));
                break;
            case 3:
                holder.mTvTitle.setText(ResourceUtils.getResString(R.string.hot_meida));
                params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.search_news_width), ResourceUtils.getDimen(R.dimen.search_hot_high));
                break;
            default:
                break;
        }

        // A new layout manager and SearchListAdapter are made on every bind, so a recycled
        // holder's inner list is rebuilt for the card's current position.
        holder.mRvContent.setLayoutManager(new LinearLayoutManager(mContext));

        holder.mRvContent.setAdapter(new SearchListAdapter(mContext, position));
        if (params != null) {
            // The right margin of kline_left_space sets the gap between each card and the next one
            // in the row.
            params.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.kline_left_space), 0);
            holder.itemView.setLayoutParams(params);
        }
        // The lambda captures the position from this bind, so "more" acts for the card this holder
        // was last bound as.
        holder.mTvMore.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            switch (position) {
                case 0:
                    intent.putExtra("toHotSearch", true);
                    break;
                case 1:
                    // The plate card does not use MainActivity, and the return skips the
                    // startActivity below.
                    MarketGroupTabActivity.start(mContext, CoinGroupList.getPlate());
                    return;
                case 2:
                    intent.putExtra("toCoinExchange", true);
                    break;
                case 3:
                    intent.putExtra("toMediaNews", true);
                    break;
                // Any other position would start MainActivity with no extra, but getItemCount
                // returns 4, so only 0..3 are bound.
                default:
                    break;
            }
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at four, the same four cases that both switches handle.
        return 4;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvMore;
        private RecyclerView mRvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mRvContent = (RecyclerView) itemView.findViewById(R.id.rv_content);

        }
    }
}
