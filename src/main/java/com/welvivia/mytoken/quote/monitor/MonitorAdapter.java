/*
 * Renders each FlowMonitorBean as one item_monitor row showing rank, market name, pair, locked
 * amount, logo, a signed percent badge and an optional tag, and a tap on the row opens the coin
 * detail screen. The adapter keeps the very list object it is given, so the caller changes rows by
 * mutating that list and notifying. Colours follow User.isRedUp(), which swaps whether red or
 * green marks a rise.
 */
package com.welvivia.mytoken.quote.monitor;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.FlowMonitorBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class MonitorAdapter extends LoadMoreAdapter {
    /**
     * Shared with the caller, and a null list yields zero rows.
     */
    private ArrayList<FlowMonitorBean> dataList;

    public MonitorAdapter(Context context, ArrayList<FlowMonitorBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int position) {
        // There is only one row type, so every data position uses the same holder.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list, or pointing at a null entry, return early and leave whatever
        // the recycled holder last showed.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        FlowMonitorBean bean = dataList.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Rank is the 1-based position, so the order shown is the list order; for example, index 0
        // shows 1.
        viewHolder.mTvRank.setText(String.valueOf(position + 1));
        viewHolder.mTvExchange.setText(bean.market_name);
        viewHolder.mTvPair.setText(bean.pair);
        viewHolder.mTvLockNum.setText(MoneyUtils.getLargeNumber(bean.total_locked));
        ImageUtils.getInstance().displayImage(viewHolder.mIvCoinLogo, bean.icon, 1);
        // The sign is read from the raw percent string. A leading minus leaves formatPercent's
        // output without a prefix, and anything else gets a plus. With isRedUp true, "-3.2" gets
        // the green badge and green lock text, and "3.2" gets the red badge and red lock text.
        if (bean.percent.startsWith("-")) {
            viewHolder.mTvUpPercent.setText(MoneyUtils.formatPercent(bean.percent) + "%");
            viewHolder.mTvUpPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_green : R.drawable.corner_background_red));
            viewHolder.mTvLockNum.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
        } else {
            viewHolder.mTvUpPercent.setText("+" + MoneyUtils.formatPercent(bean.percent) + "%");
            viewHolder.mTvUpPercent.setBackground(ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.corner_background_green : R.drawable.corner_background_red));
            viewHolder.mTvLockNum.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        }
        // Flags 1 and 2 show a fixed label with opposite colour pairs. Every other value hides the
        // tag, which a recycled holder needs because it may still show an earlier row's label.
        if (bean.flag == 1) {
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
            viewHolder.mTvTag.setText("新建");
            viewHolder.mTvTag.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.green : R.color.red));
            viewHolder.mTvTag.setBackgroundColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.light_green : R.color.light_red));
        } else if (bean.flag == 2) {
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
            viewHolder.mTvTag.setText("撤池");
            viewHolder.mTvTag.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            viewHolder.mTvTag.setBackgroundColor(ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red));
        } else {
            viewHolder.mTvTag.setVisibility(View.GONE);
        }
        // The listener is set on each bind so that a recycled row opens the detail for its current
        // com_id and market_id.
        viewHolder.itemView.setOnClickListener(v -> CoinDetailActivity.toDetail(context, bean.com_id, bean.market_id));
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the seven child views once per inflated row, so binding only sets values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvRank;
        private AppCompatImageView mIvCoinLogo;
        private AppCompatTextView mTvPair;
        private AppCompatTextView mTvExchange;
        private AppCompatTextView mTvTag;
        private AutoResizeTextView mTvUpPercent;
        private AppCompatTextView mTvLockNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mIvCoinLogo = itemView.findViewById(R.id.iv_coin_logo);
            mTvPair = itemView.findViewById(R.id.tv_pair);
            mTvExchange = itemView.findViewById(R.id.tv_exchange);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
            mTvLockNum = itemView.findViewById(R.id.tv_lock_num);
        }
    }
}
