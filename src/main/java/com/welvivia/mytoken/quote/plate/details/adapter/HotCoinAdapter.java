/*
 * Turns a list of PlateCurrencyList entries into rows that show a coin's logo, symbol, market cap,
 * recommended price, total range, today's price and today's percent change. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in ItemViewHolder, then onBindViewHolder
 * to fill that row from the entry at its position. Which percent field is shown depends on
 * SettingHelper.getRateSetting(), its colors on User.isRedUp(), and the divider on night mode; all
 * three are read again at each bind. Tapping a row opens CoinDetailActivity for the entry's
 * currency_id.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.plate.PlateCurrencyList;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class HotCoinAdapter extends RecyclerView.Adapter<HotCoinAdapter.ItemViewHolder> {
    /**
     * Kept as the caller's own list, not a copy, so outside changes to it show up only at the next
     * count or bind after the caller notifies the adapter.
     */
    public ArrayList<PlateCurrencyList> dataList;
    /**
     * Used to inflate rows and as the context for the detail screen opened on click.
     */
    public Context mContext;

    public HotCoinAdapter(Context context, ArrayList<PlateCurrencyList> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the layout's parameters apply while
        // RecyclerView itself adds the row.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plate_follow_child, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty list, a position outside the list or a null entry ends the bind without
        // touching the holder.
        if (null != dataList && dataList.size() != 0) {
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            if (null == dataList.get(position)) {
                return;
            }
            PlateCurrencyList item = dataList.get(position);
            ImageUtils.getInstance().displayImage(holder.mIvLogo, item.logo, 1);
            if (!TextUtils.isEmpty(item.symbol)) {
                holder.mTvSymbol.setText(item.symbol);
            }
            if (!TextUtils.isEmpty(item.market_cap_usd)) {
                holder.mTvMarketCap.setText(MoneyUtils.getLargeNumber(item.market_cap_usd));
            }
            if (!TextUtils.isEmpty(item.recommend_price)) {
                holder.mTvPrice.setText(item.legal_currency_sign + MoneyUtils.getLargeNumber(item.recommend_price));
            }
            // A '+' is added unless the value already starts with '-', so '5.2' shows as '+5.2'
            // and '-3.1' stays as is; no '%' is appended here.
            if (!TextUtils.isEmpty(item.total_range)) {
                if (item.total_range.startsWith("-")) {
                    holder.mTvTotalPercent.setText(item.total_range);
                } else {
                    holder.mTvTotalPercent.setText("+" + item.total_range);
                }
            }
            // Today's price uses DataFormatUtils.formatPrice rather than getLargeNumber; its color
            // is set below together with the percent, so both follow the same rise or fall.
            if (!TextUtils.isEmpty(item.legal_currency_price_display)) {
                holder.mTvTodayPrice.setText(item.legal_currency_sign + DataFormatUtils.formatPrice(item.legal_currency_price_display));
            }
            // A rate setting of 0 reads percent_change_utc8 and any other value reads
            // percent_change_display; the two branches are otherwise the same.
            if (SettingHelper.getRateSetting() == 0) {
                if (!TextUtils.isEmpty(item.percent_change_utc8)) {
                    // A leading '-' marks a fall, so '-1.5' becomes formatPercent('-1.5') plus
                    // '%', while '2' and '0' get a '+' prefix and count as rises. With
                    // User.isRedUp() true, falls are green and rises red; with it false, the
                    // colors swap.
                    if (item.percent_change_utc8.startsWith("-")) {
                        holder.mTvTodayPercent.setText(MoneyUtils.formatPercent(item.percent_change_utc8) + "%");
                        holder.mTvTodayPercent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        holder.mTvTodayPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                    } else {
                        holder.mTvTodayPercent.setText("+" + MoneyUtils.formatPercent(item.percent_change_utc8) + "%");
                        holder.mTvTodayPercent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        holder.mTvTodayPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.percent_change_display)) {
                    if (item.percent_change_display.startsWith("-")) {
                        holder.mTvTodayPercent.setText(MoneyUtils.formatPercent(item.percent_change_display) + "%");
                        holder.mTvTodayPercent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        holder.mTvTodayPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                    } else {
                        holder.mTvTodayPercent.setText("+" + MoneyUtils.formatPercent(item.percent_change_display) + "%");
                        holder.mTvTodayPercent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        holder.mTvTodayPrice.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    }
                }
            }
            // Visibility is set in both branches, so a reused holder always matches the current
            // mode.
            if (SettingHelper.isNightMode()) {
                holder.mLineView.setVisibility(View.GONE);
            } else {
                holder.mLineView.setVisibility(View.VISIBLE);
            }
            // The lambda captures this bind's item, so a rebound holder gets a fresh listener
            // pointing at its new entry.
            holder.itemView.setOnClickListener(v -> CoinDetailActivity.toDetail(mContext, item.currency_id));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Finds each child view once per created row, so later binds reuse the references.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mLineView;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvMarketCap;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvTotalPercent;
        private AppCompatTextView mTvTodayPrice;
        private AppCompatTextView mTvTodayPercent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mLineView = itemView.findViewById(R.id.line_view);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvMarketCap = itemView.findViewById(R.id.tv_market_cap);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvTotalPercent = itemView.findViewById(R.id.tv_total_percent);
            mTvTodayPrice = itemView.findViewById(R.id.tv_today_price);
            mTvTodayPercent = itemView.findViewById(R.id.tv_today_percent);
        }
    }
}
