/*
 * Shows a paged list of HoldCoinBean rows from item_holder_coin, with rank, signed change,
 * quantity, percentage and market name, capped at the first 100 entries. It supplies
 * LoadMoreAdapter's data-row hooks and adds an item-click callback. Each row has two buttons, and
 * exactly one of them is visible depending on whether the entry has a market name. Either button
 * reports the row's position to the same listener.
 */
package com.welvivia.mytoken.quote.chain;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HoldCoinBean;
import com.welvivia.mytoken.model.User;

import java.util.List;

/**
 * 大额动向
 */

public class HoldHandrendAdapter extends LoadMoreAdapter {
    private Context mContext;
    private List<HoldCoinBean> mList;
    /**
     * Null until setOnItemClick is called; button taps then do nothing.
     */
    OnItemClick onItemClick;

    public HoldHandrendAdapter(Context context, List<HoldCoinBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_holder_coin, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (null == mList.get(position))
            return;
        if (!TextUtils.isEmpty(mList.get(position).rank)) {
            viewHolder.mTvRank.setText(mList.get(position).rank);
        }
        if (!TextUtils.isEmpty(mList.get(position).rangeability)) {
            // Three cases: positive gets "+" and the up color, negative keeps its formatted value
            // and gets the down color, and exactly zero shows the no_change_coin text in
            // text_title color. Example: "0.00" parses to 0 and takes the third branch.
            if (Double.parseDouble(mList.get(position).rangeability) > 0) {
                viewHolder.mTvChange.setText("+" + MoneyUtils.getLargeNumber(MoneyUtils.formatPrice(mList.get(position).rangeability)));
                // The up color is red when User.isRedUp() is true and green otherwise; the
                // negative branch uses the reverse.
                viewHolder.mTvChange.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            } else if (Double.parseDouble(mList.get(position).rangeability) < 0) {
                viewHolder.mTvChange.setText(MoneyUtils.getLargeNumber(MoneyUtils.formatPrice(mList.get(position).rangeability)));
                viewHolder.mTvChange.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                viewHolder.mTvChange.setText(ResourceUtils.getResString(R.string.no_change_coin));
                viewHolder.mTvChange.setTextColor(ResourceUtils.getColor(R.color.text_title));
            }
        }
        if (!TextUtils.isEmpty(mList.get(position).quantity)) {
            viewHolder.mTvHoldNum.setText(MoneyUtils.getLargeNumber(mList.get(position).quantity));
        }
        if (!TextUtils.isEmpty(mList.get(position).percentage)) {
            // The display string comes from getPercentage(); the raw percentage field only decides
            // whether to show it.
            viewHolder.mTvRatio.setText(mList.get(position).getPercentage());
        }
        // With a market name, mTvWatch is shown and mTvWatchN hidden; without one the reverse, so
        // exactly one is visible.
        if (!TextUtils.isEmpty(mList.get(position).market_name)) {
            viewHolder.mTvMarkName.setText(mList.get(position).market_name);
            viewHolder.mTvWatch.setVisibility(View.VISIBLE);
            viewHolder.mTvWatchN.setVisibility(View.GONE);
        } else {
            viewHolder.mTvWatch.setVisibility(View.GONE);
            viewHolder.mTvWatchN.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind so the captured position matches the entry now in
        // this recycled row.
        viewHolder.mTvWatch.setOnClickListener(view -> {
            if (onItemClick != null)
                onItemClick.onClick(position);
        });
        viewHolder.mTvWatchN.setOnClickListener(view -> {
            if (onItemClick != null)
                onItemClick.onClick(position);
        });
    }


    @Override
    protected int getDataViewType(int position) {
        // All data rows share one layout, hence a constant type.
        return 0;
    }

    @Override
    protected int getDataCount() {
        //只展示前100
        return mList == null ? 0 : Math.min(mList.size(), 100);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;
        private AppCompatTextView mTvChange;
        private AppCompatTextView mTvHoldNum;
        private AppCompatTextView mTvRatio;
        private AppCompatTextView mTvWatch;
        private AppCompatTextView mTvWatchN;
        private AppCompatTextView mTvMarkName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mTvChange = itemView.findViewById(R.id.tv_change);
            mTvHoldNum = itemView.findViewById(R.id.tv_hold_num);
            mTvRatio = itemView.findViewById(R.id.tv_ratio);
            mTvWatch = itemView.findViewById(R.id.tv_watch);
            mTvWatchN = itemView.findViewById(R.id.tv_watch_n);
            mTvMarkName = itemView.findViewById(R.id.tv_mark_name);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the data-list index of the row whose visible button was tapped.
     */
    public interface OnItemClick {
        void onClick(int position);
    }

}
