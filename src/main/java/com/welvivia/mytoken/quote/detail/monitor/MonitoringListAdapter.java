/*
 * Binds MonitoringBean rows to a list item that shows symbol, rank, current and expected price and
 * market cap, realization change and a reminder. Empty text fields show a dash placeholder. Prices
 * are formatted through DataFormatUtils and market caps through MoneyUtils. The adapter holds the
 * caller's list by reference, so the caller changes that list and then notifies. Taps on the menu
 * icon, the realization value or the reminder open MonitoringCoinActivity for that bean, and a tap
 * elsewhere on the row opens the coin's detail page by currency_id.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.content.Context;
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
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class MonitoringListAdapter extends RecyclerView.Adapter<MonitoringListAdapter.ItemViewHolder> {

    /**
     * Two-entry palette indexed by row parity in onBindViewHolder: even rows use red and odd rows
     * use green.
     */
    private int[] colors = new int[]{ResourceUtils.getColor(R.color.red), ResourceUtils.getColor(R.color.green)};

    /**
     * Looks up the item's views once, so each later bind reuses them without calling findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvCurrentValue;
        private AppCompatTextView mTvCurrentPrice;
        private AppCompatTextView mTvRealize;
        private AppCompatTextView mTvRank;
        private AppCompatTextView mTvExpectValue;
        private AppCompatTextView mTvExpectPrice;
        private AppCompatTextView mTvRemind;
        private AppCompatImageView mIvMenu;
        private AppCompatTextView mTvExample;

        public ItemViewHolder(View view) {
            super(view);
            mTvSymbol = (AppCompatTextView) view.findViewById(R.id.tv_symbol);
            mTvCurrentValue = (AppCompatTextView) view.findViewById(R.id.tv_current_value);
            mTvCurrentPrice = (AppCompatTextView) view.findViewById(R.id.tv_current_price);
            mTvRealize = (AppCompatTextView) view.findViewById(R.id.tv_realize);
            mTvRank = (AppCompatTextView) view.findViewById(R.id.tv_rank);
            mTvExpectValue = (AppCompatTextView) view.findViewById(R.id.tv_expect_value);
            mTvExpectPrice = (AppCompatTextView) view.findViewById(R.id.tv_expect_price);
            mTvRemind = (AppCompatTextView) view.findViewById(R.id.tv_remind);
            mIvMenu = (AppCompatImageView) view.findViewById(R.id.iv_menu);
            mTvExample = (AppCompatTextView) view.findViewById(R.id.tv_example);
        }
    }

    private Context mContext;
    private ArrayList<MonitoringBean> dataList;

    /**
     * Keeps the given list itself rather than a copy, so items the caller adds later appear after
     * a notify call.
     */
    public MonitoringListAdapter(Context mContext, ArrayList<MonitoringBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_monitoring_list, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Skips an empty list, a position outside the list or a null entry; in these cases the
        // holder keeps whatever it showed before.
        if (dataList == null || dataList.size() == 0)
            return;
        if (position < 0 || position >= dataList.size())
            return;
        if (dataList.get(position) == null)
            return;
        MonitoringBean index = dataList.get(position);
        holder.mTvSymbol.setText(TextUtils.isEmpty(index.symbol) ? " - - " : index.symbol);
        holder.mTvCurrentPrice.setText(TextUtils.isEmpty(index.price) ? " - - " : DataFormatUtils.getSmallNumber(index.price));
        holder.mTvCurrentValue.setText(TextUtils.isEmpty(index.current_cap) ? " - - " : MoneyUtils.getLargeNumber(index.current_cap));
        holder.mTvExpectPrice.setText(TextUtils.isEmpty(index.expect_price) ? " - - " : DataFormatUtils.getSmallNumber(index.expect_price));
        holder.mTvExpectValue.setText(TextUtils.isEmpty(index.expect_market_cap) ? " - - " : MoneyUtils.getLargeNumber(index.expect_market_cap));
        holder.mTvRemind.setText(TextUtils.isEmpty(index.remind) ? " - -  " : index.remind);
        holder.mTvRealize.setText(TextUtils.isEmpty(index.realize_change) ? " - - " : index.realize_change);
        // Rank gets a "#" prefix, so 5 becomes "#5", and it is left blank rather than dashed when
        // absent.
        holder.mTvRank.setText(TextUtils.isEmpty(index.rank) ? "" : "#" + index.rank);
        // Colour depends only on position: row 0 red, row 1 green, row 2 red, and so on.
        holder.mTvRealize.setTextColor(colors[position % 2]);
        holder.mTvRemind.setTextColor(colors[position % 2]);
        // Shows the label only when is_default equals "1"; any other value, including null, hides
        // it.
        holder.mTvExample.setVisibility("1".equals(index.is_default) ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind, so a recycled holder opens the bean at its
        // current position.
        holder.mIvMenu.setOnClickListener(view -> MonitoringCoinActivity.start(mContext, index));
        holder.mTvRealize.setOnClickListener(view -> MonitoringCoinActivity.start(mContext, index));
        holder.mTvRemind.setOnClickListener(view -> MonitoringCoinActivity.start(mContext, index));
        holder.itemView.setOnClickListener(view -> CoinDetailActivity.toDetail(mContext, index.currency_id));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the early return in onBindViewHolder.
        return dataList == null ? 0 : dataList.size();
    }
}
