/*
 * Renders a list of monitoring entries as RecyclerView rows inside a load-more adapter, which asks
 * this class for the count, view type and holders of data rows. Each row shows the symbol, current
 * and expected price and market cap, the rank, and the remind and realize texts, with " - - " for
 * missing values. The remind and realize texts are colored by which remind_set entry matches the
 * remind value and by the user's red-up setting. Tapping the menu, remind or realize view opens
 * MonitoringCoinActivity for that entry; tapping elsewhere on the row opens the coin detail page.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class MonitorListAdapter extends LoadMoreAdapter {
    private ArrayList<MonitoringBean> dataList;

    private int[] colors = new int[]{ResourceUtils.getColor(R.color.red), ResourceUtils.getColor(R.color.green)};

    /**
     * The list is kept by reference, not copied, so changes to it show once the adapter is
     * notified.
     */
    public MonitorListAdapter(Context context, ArrayList<MonitoringBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_monitoring_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows use the same layout.
        return 0;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for a missing list, a position outside it, or a null entry.
        if (dataList == null || dataList.size() == 0 || position < 0
                || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final MonitoringBean moreBean = dataList.get(position);
        viewHolder.mTvSymbol.setText(TextUtils.isEmpty(moreBean.symbol) ? " - - " : moreBean.symbol);
        // Prices go through getSmallNumber and market caps through getLargeNumber, and both are
        // shown with a leading dollar sign.
        viewHolder.mTvCurrentPrice.setText(TextUtils.isEmpty(moreBean.price) ? " - - " : "$" + DataFormatUtils.getSmallNumber(moreBean.price));
        viewHolder.mTvCurrentValue.setText(TextUtils.isEmpty(moreBean.current_cap) ? " - - " : "$" + MoneyUtils.getLargeNumber(moreBean.current_cap));
        viewHolder.mTvExpectPrice.setText(TextUtils.isEmpty(moreBean.expect_price) ? " - - " : "$" + DataFormatUtils.getSmallNumber(moreBean.expect_price));
        viewHolder.mTvExpectValue.setText(TextUtils.isEmpty(moreBean.expect_market_cap) ? " - - " : "$" + MoneyUtils.getLargeNumber(moreBean.expect_market_cap));
        viewHolder.mTvRemind.setText(TextUtils.isEmpty(moreBean.remind) ? " - -  " : moreBean.remind);
        viewHolder.mTvRealize.setText(!TextUtils.isEmpty(moreBean.realize_change) ? moreBean.realize_change : " - - ");
        // A missing rank shows an empty text rather than the dash placeholder.
        viewHolder.mTvRank.setText(TextUtils.isEmpty(moreBean.rank) ? "" : ("#" + moreBean.rank));
        // Coloring needs a non-empty remind and a non-empty remind_set. If no entry matches, the
        // text colors stay at the layout's defaults.
        viewHolder.mTvRealize.setTextColor(viewHolder.mDefaultRealizeColors);
        viewHolder.mTvRemind.setTextColor(viewHolder.mDefaultRemindColors);
        if (moreBean.remind_set != null && moreBean.remind_set.size() != 0 && !TextUtils.isEmpty(moreBean.remind)) {
            // Every entry is checked, so when several match, the last match sets the color.
            for (int i = 0; i < moreBean.remind_set.size(); i++) {
                if (moreBean.remind_set.get(i) == null) {
                    continue;
                }
                // A match at index 1 gets red when User.isRedUp() is true, else green; a match at
                // any other index gets the other color. For example, with isRedUp() true and
                // remind equal to entry 0's remind, both texts turn green.
                if (moreBean.remind.equals(moreBean.remind_set.get(i).remind) && i == 1) {
                    viewHolder.mTvRealize.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    viewHolder.mTvRemind.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                } else if (moreBean.remind.equals(moreBean.remind_set.get(i).remind)) {
                    viewHolder.mTvRealize.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                    viewHolder.mTvRemind.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                }
            }
        }
        // The example tag shows only when is_default is exactly "1"; the literal comes first, so a
        // null value just hides it.
        viewHolder.mTvExample.setVisibility("1".equals(moreBean.is_default) ? View.VISIBLE : View.GONE);
        // The lambdas capture this row's bean, so each rebinding replaces the listeners with ones
        // for the new entry.
        viewHolder.mIvMenu.setOnClickListener(menuView -> {
            MonitoringCoinActivity.start(context, moreBean);
        });
        viewHolder.mTvRealize.setOnClickListener(menuView -> {
            MonitoringCoinActivity.start(context, moreBean);
        });
        viewHolder.mTvRemind.setOnClickListener(menuView -> {
            MonitoringCoinActivity.start(context, moreBean);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            //设置currencyId，跳转币种详情页
            CoinDetailActivity.toDetail(context, moreBean.currency_id);
        });
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each view once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvCurrentValue;
        private AppCompatTextView mTvCurrentPrice;
        private AppCompatTextView mTvRank;
        private AppCompatTextView mTvRealize;
        private AppCompatTextView mTvExpectValue;
        private AppCompatTextView mTvExpectPrice;
        private AppCompatImageView mIvMenu;
        private AppCompatTextView mTvRemind;
        private AppCompatTextView mTvExample;
        private ColorStateList mDefaultRealizeColors;
        private ColorStateList mDefaultRemindColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            this.mTvCurrentValue = itemView.findViewById(R.id.tv_current_value);
            this.mTvCurrentPrice = itemView.findViewById(R.id.tv_current_price);
            this.mTvRealize = itemView.findViewById(R.id.tv_realize);
            this.mTvRank = itemView.findViewById(R.id.tv_rank);
            this.mTvExpectValue = itemView.findViewById(R.id.tv_expect_value);
            this.mTvExpectPrice = itemView.findViewById(R.id.tv_expect_price);
            this.mTvRemind = itemView.findViewById(R.id.tv_remind);
            this.mIvMenu = itemView.findViewById(R.id.iv_menu);
            this.mTvExample = itemView.findViewById(R.id.tv_example);
            // The layout's text colors are saved here, before any binding changes them, so
            // onBindDataViewHolder can restore them.
            this.mDefaultRealizeColors = mTvRealize.getTextColors();
            this.mDefaultRemindColors = mTvRemind.getTextColors();
        }
    }
}
