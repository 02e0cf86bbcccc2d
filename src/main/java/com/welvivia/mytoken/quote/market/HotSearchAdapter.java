/*
 * Adapts a list of hot-search coins to RecyclerView rows. Each row shows a one-based rank, logo,
 * symbol, price, colored percent change, 24-hour volume and a zero-to-five fire rating built from
 * half_fire_cnt. Tapping a row opens CoinDetailActivity. updateData replaces the rows in place.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.model.quote.HotSearchListBean;
import com.welvivia.mytoken.model.quote.HotSearchLogo;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HotSearchListBean> beans;
    private Context context;
    private LayoutInflater layoutInflater;
    private String legalCurrency;
    private HotSearchLogo logs;

    public HotSearchAdapter(Context context, ArrayList<HotSearchListBean> hotSearchListBeans, String currency, HotSearchLogo logo) {
        layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so updateData's clear and addAll also change the
        // caller's list.
        beans = hotSearchListBeans;
        this.context = context;
        this.legalCurrency = currency;
        this.logs = logo;
    }

    public void updateData(ArrayList<HotSearchListBean> mData, String currency, HotSearchLogo logos) {
        // Null or empty data is ignored, so the old rows, currency and logo stay as they were.
        if (mData != null && mData.size() > 0) {
            legalCurrency = currency;
            logs = logos;
            beans.clear();
            beans.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotSearchViewHolder(layoutInflater.inflate(R.layout.item_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotSearchViewHolder viewHolder = (HotSearchViewHolder) holder;
        // The rank is position + 1, so the first row reads 1 and the tenth reads 10.
        if (position + 1 < 10) {
            viewHolder.tvRank.setText(String.valueOf(position + 1));
        } else {
            viewHolder.tvRank.setText(String.valueOf(position + 1));
        }
        ImageUtils.imageLoader(viewHolder.ivLogo, beans.get(position).logo);

        // The volume goes through String.valueOf before getLargeNumber formats it.
        viewHolder.tvTrade.setText(MoneyUtils.getLargeNumber(String.valueOf(beans.get(position).volume_24h_legal_currency)));
        viewHolder.tvSymbol.setText(beans.get(position).symbol);
        viewHolder.tvPrice.setText(MoneyUtils.formatPrice(beans.get(position).price));
        viewHolder.tvPercent.setText(beans.get(position).getPercent());
        viewHolder.tvPercent.setTextColor(beans.get(position).getPercentColor2());
        // half_fire_cnt counts half flames. For example, 7 gives 3.5, which yields three full
        // flames and a half on the fourth.
        float num = beans.get(position).half_fire_cnt / 2f;
        // Every icon is reset to the drawable the layout started with, because recycled holders
        // would otherwise keep flames from an earlier item.
        viewHolder.iv1.setImageDrawable(viewHolder.fireDefaults[0]);
        viewHolder.iv2.setImageDrawable(viewHolder.fireDefaults[1]);
        viewHolder.iv3.setImageDrawable(viewHolder.fireDefaults[2]);
        viewHolder.iv4.setImageDrawable(viewHolder.fireDefaults[3]);
        viewHolder.iv5.setImageDrawable(viewHolder.fireDefaults[4]);
        // Each branch only overwrites the leading icons and leaves the rest at their defaults.
        // Values of 5 or more fill all five. A num of 0, or any value that is not a multiple of
        // 0.5, changes nothing.
        if (num >= 5) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv4.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv5.setImageResource(R.drawable.ic_fire_full);
        } else if (num == 4.5f) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv4.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv5.setImageResource(R.drawable.ic_fire_half);
        } else if (num == 4) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv4.setImageResource(R.drawable.ic_fire_full);
        } else if (num == 3.5f) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv4.setImageResource(R.drawable.ic_fire_half);
        } else if (num == 3) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_full);
        } else if (num == 2.5f) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv3.setImageResource(R.drawable.ic_fire_half);
        } else if (num == 2) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_full);
        } else if (num == 1.5f) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
            viewHolder.iv2.setImageResource(R.drawable.ic_fire_half);
        } else if (num == 1) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_full);
        } else if (num == 0.5f) {
            viewHolder.iv1.setImageResource(R.drawable.ic_fire_half);
        }
        // The listener is set on every bind and reads com_id and market_id from beans at the
        // position captured by this bind.
        viewHolder.view.setOnClickListener(v -> CoinDetailActivity.toDetail(context, beans.get(position).com_id,beans.get(position).market_id));

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvRank;
        ImageView ivLogo;
        TextView tvSymbol;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        ImageView iv4;
        ImageView iv5;
        LinearLayout llSeekBar;
        TextView tvPrice;
        TextView tvPercent;
        TextView tvTrade;
        Drawable[] fireDefaults;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            // Snapshots the five icons' initial drawables right after binding. onBindViewHolder
            // restores these before drawing a new rating.
            fireDefaults = new Drawable[]{iv1.getDrawable(), iv2.getDrawable(), iv3.getDrawable(), iv4.getDrawable(), iv5.getDrawable()};
        }
    }
}
