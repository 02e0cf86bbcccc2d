/*
 * Binds up to ten HoldCoinBean rows into item_holder_coin views for a RecyclerView. Each row shows
 * the rank, a signed change, the held quantity and a percentage. The change is coloured by its
 * direction and by the user's red-up setting. A row shows either a market name with one watch
 * view, or a second watch view when the name is absent. refreshData swaps the list and redraws
 * every row, and taps on either watch view go to the single OnItemClick set through
 * setOnItemClick.
 */
package com.welvivia.mytoken.quote.chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HoldCoinBean;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class HoldTenAdapter extends Adapter {
    public Context mContext;
    /**
     * Held by reference, not copied; refreshData replaces it, and a null list makes the adapter
     * report no rows.
     */
    public List<HoldCoinBean> mList;
    /**
     * Null until setOnItemClick is called; the click handlers check for null, so taps before that
     * do nothing.
     */
    OnItemClick onItemClick;

    public HoldTenAdapter(Context context, List<HoldCoinBean> holdCoinBeans) {
        this.mContext = context;
        this.mList = holdCoinBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_holder_coin, parent, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // A null entry leaves the row unbound.
        if (mList.get(position) == null) return;
        if (!TextUtils.isEmpty(mList.get(position).rank)) {
            mHolder.mTvRank.setText(mList.get(position).rank);
        }
        // A non-empty rangeability must parse as a double, and its sign picks the branch. Example:
        // "2.5" gets a "+" prefix and is red when red-up is on, green otherwise. "-1.2" keeps its
        // own minus sign and takes the opposite colour. "0" shows the placeholder string.
        if (!TextUtils.isEmpty(mList.get(position).rangeability)) {
            if (Double.parseDouble(mList.get(position).rangeability) > 0) {
                mHolder.mTvChange.setText("+" + MoneyUtils.getLargeNumber(MoneyUtils.formatPrice(mList.get(position).rangeability)));
                mHolder.mTvChange.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            } else if (Double.parseDouble(mList.get(position).rangeability) < 0) {
                mHolder.mTvChange.setText(MoneyUtils.getLargeNumber(MoneyUtils.formatPrice(mList.get(position).rangeability)));
                mHolder.mTvChange.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                mHolder.mTvChange.setText(ResourceUtils.getResString(R.string.placeholder_value));
                // The zero case uses a neutral colour chosen by night mode instead of the up/down
                // colours.
                if (SettingHelper.isNightMode()) {
                    mHolder.mTvChange.setTextColor(ResourceUtils.getColor(R.color.kline_title_dark));
                } else {
                    mHolder.mTvChange.setTextColor(ResourceUtils.getColor(R.color.text_title));
                }
            }
        }

        // Exactly one of the two watch views is visible per row, depending on whether a market
        // name exists.
        if (!TextUtils.isEmpty(mList.get(position).market_name)) {
            mHolder.mTvMarkName.setText(mList.get(position).market_name);
            mHolder.mTvWatch.setVisibility(View.VISIBLE);
            mHolder.mTvWatchN.setVisibility(View.GONE);
        } else {
            mHolder.mTvWatch.setVisibility(View.GONE);
            mHolder.mTvWatchN.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mList.get(position).quantity)) {
            mHolder.mTvHoldNum.setText(MoneyUtils.getLargeNumber(mList.get(position).quantity));
        }
        if (!TextUtils.isEmpty(mList.get(position).percentage)) {
            mHolder.mTvRatio.setText(mList.get(position).getPercentage());
        }
        // Both watch views report the same adapter position, so the listener cannot tell which of
        // them was tapped.
        mHolder.mTvWatch.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(position);
            }
        });
        mHolder.mTvWatchN.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten whatever the list size: a list of 25 shows 10 rows, a list of
        // 4 shows 4, and a null list shows none.
        return mList == null ? 0 : Math.min(mList.size(), 10);
    }

    /**
     * Replaces the backing list and redraws all rows; passing null empties the view.
     */
    public void refreshData(List<HoldCoinBean> holdCoinBeans) {
        mList = holdCoinBeans;
        notifyDataSetChanged();
    }

    /**
     * Caches the seven text views of one item layout so that binding does not repeat the
     * findViewById lookups.
     */
    static class ItemViewHolder extends ViewHolder {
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
     * Callback for taps on a row's watch view, receiving that row's adapter position.
     */
    public interface OnItemClick {

        void onClick(int pos);
    }
}
