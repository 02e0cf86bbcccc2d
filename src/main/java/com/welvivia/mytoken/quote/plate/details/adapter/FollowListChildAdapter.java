/*
 * Binds each PlateCurrencyList of one group into a row with logo, symbol, market cap, price,
 * second price and a signed percent change, and opens coin details for its currency_id when
 * tapped. Percent values arrive as strings, so up or down is decided by a leading minus sign
 * rather than by a numeric compare. The rate setting picks which percent string is shown,
 * User.isRedUp() picks the colors, and night mode hides the row divider.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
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

public class FollowListChildAdapter extends RecyclerView.Adapter<FollowListChildAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Held by reference; FollowListAdapter passes in the group's currency_list, and null counts as
     * empty.
     */
    private ArrayList<PlateCurrencyList> dataList;

    public FollowListChildAdapter(Context mContext, ArrayList<PlateCurrencyList> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_default_child, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int p) {
        final int position = p;
        // An empty list, a bad position or a null entry return before any view is touched.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }

        if (dataList.get(position) == null) {
            return;
        }
        PlateCurrencyList bean = dataList.get(position);
        ImageUtils.getInstance().displayImage(holder.mIvLogo, bean.logo, 1);
        // Each text field is set only when its source string is non-empty; otherwise the view
        // keeps its previous text.
        if (!TextUtils.isEmpty(bean.symbol)) {
            holder.mTvSymbol.setText(bean.symbol);
        }
        // The presence check and the text both use
        // market_cap_display_cny.
        if (!TextUtils.isEmpty(bean.market_cap_display_cny)) {
            holder.mTvMarketCap.setText(MoneyUtils.getLargeNumber(bean.market_cap_display_cny));
        }

        if (!TextUtils.isEmpty(bean.legal_currency_price_display)) {
            // The legal currency sign is joined in front of the formatted price.
            holder.mTvPrice.setText(bean.legal_currency_sign + DataFormatUtils.formatPrice(bean.legal_currency_price_display));
        }
        if (!TextUtils.isEmpty(bean.global_price_second_price_display)) {
            holder.mTvSubPrice.setText(DataFormatUtils.formatPrice(bean.global_price_second_price_display));
        }
        // Setting 0 reads percent_change_utc8 and anything else reads percent_change_display. If
        // the chosen string is empty, the percent view is left untouched, color included.
        if (SettingHelper.getRateSetting() == 0) {
            if (!TextUtils.isEmpty(bean.percent_change_utc8)) {
                // Only a leading minus means down. With red-up on, "-2.3" shows without a plus
                // sign and in green, while "0" or "1.5" get a "+" prefix and show in red; with
                // red-up off the colors swap.
                if (bean.percent_change_utc8.startsWith("-")) {
                    holder.mTvPerenct.setText(MoneyUtils.formatPercent(bean.percent_change_utc8) + "%");
                    holder.mTvPerenct.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                } else {
                    holder.mTvPerenct.setText("+" + MoneyUtils.formatPercent(bean.percent_change_utc8) + "%");
                    holder.mTvPerenct.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.green : R.color.red));
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.percent_change_display)) {
                if (bean.percent_change_display.startsWith("-")) {
                    holder.mTvPerenct.setText(MoneyUtils.formatPercent(bean.percent_change_display) + "%");
                    holder.mTvPerenct.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                } else {
                    holder.mTvPerenct.setText("+" + MoneyUtils.formatPercent(bean.percent_change_display) + "%");
                    holder.mTvPerenct.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.green : R.color.red));
                }
            }
        }

        // Visibility is set on every bind, so recycled rows always match the current mode.
        if (SettingHelper.isNightMode()) {
            holder.mLineView.setVisibility(View.GONE);
        } else {
            holder.mLineView.setVisibility(View.VISIBLE);
        }

        // Each bind installs a listener that captures this bean, so a recycled row opens the
        // currency it currently shows.
        holder.itemView.setOnClickListener(v -> {
            CoinDetailActivity.toDetail(mContext, bean.currency_id);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the seven row views once per inflation.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvMarketCap;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvSubPrice;
        private AppCompatTextView mTvPerenct;
        private View mLineView;
        public ItemViewHolder(View view) {
            super(view);
            mIvLogo = (AppCompatImageView) view.findViewById(R.id.iv_logo);
            mTvSymbol = (AppCompatTextView) view.findViewById(R.id.tv_symbol);
            mTvMarketCap = (AppCompatTextView) view.findViewById(R.id.tv_market_cap);
            mTvPrice = (AppCompatTextView) view.findViewById(R.id.tv_price);
            mTvSubPrice = (AppCompatTextView) view.findViewById(R.id.tv_sub_price);
            mTvPerenct = (AppCompatTextView) view.findViewById(R.id.tv_perenct);
            mLineView = view.findViewById(R.id.line_view);
        }
    }
}
