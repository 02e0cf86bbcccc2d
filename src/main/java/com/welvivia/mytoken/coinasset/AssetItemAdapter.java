/*
 * Shows a user's coin assets as a list of cards in a RecyclerView. The source list from an
 * AssetSummary is filtered into coinAssetList, which drops zero-amount records when the hide-zero
 * setting is on, and then sorted by the chosen AssetSortType. Each card shows a record's amount,
 * price, share of the summary total and today's change. Clicks and long clicks are passed to an
 * OnAction callback.
 */
package com.welvivia.mytoken.coinasset;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;
import com.welvivia.mytoken.coinasset.view.PercentView;
import com.welvivia.mytoken.library.tool.StringUtils;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.AssetSummary;

import java.util.ArrayList;
import java.util.Collections;

public class AssetItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The full list from the summary. coinAssetList is the filtered and sorted subset that is
     * actually displayed.
     */
    private ArrayList<AssetItemRecord> sourceAssetList;
    private ArrayList<AssetItemRecord> coinAssetList = new ArrayList<>();
    private AssetSortType sortItemType;
    private AssetSummary coinAssetData;
    private OnAction onAction;

    /**
     * coinAssetData must not be null, because its assetList is read at once. The list is filtered
     * and then sorted here, without any change notification, since no view is attached yet.
     */
    public AssetItemAdapter(AssetSummary coinAssetData, OnAction onAction, AssetSortType sortItemType) {
        this.sourceAssetList = coinAssetData.assetList;
        checkZero(true);

        this.sortItemType = sortItemType;
        for (AssetItemRecord assetItemRecord : coinAssetList) {
            // Each record is told the sort type before sorting, so Collections.sort orders the
            // records by their natural ordering under that type. The records are the same objects
            // held in sourceAssetList, so that list's records change too.
            assetItemRecord.setSortType(sortItemType);
        }
        Collections.sort(coinAssetList);

        this.coinAssetData = coinAssetData;
        this.onAction = onAction;
    }

    /**
     * With isInit false, the filter is re-applied using the current sortItemType, the list is
     * re-sorted and the view is refreshed. With true, it only filters, and the caller sorts. If
     * sourceAssetList is null, it returns early and coinAssetList keeps its old contents.
     */
    public void checkZero(boolean isInit) {
        if (this.sourceAssetList == null) {
            return;
        }
        if (coinAssetList == null) {
            coinAssetList = new ArrayList<>();
        } else {
            coinAssetList.clear();
        }
        // The setting is read on every call, so calling checkZero(false) after the setting changes
        // shows or hides zero-amount records.
        boolean hideZero = SettingHelper.isHideZeroAsset();
        for (AssetItemRecord assetItemRecord : this.sourceAssetList) {
            if (hideZero && assetItemRecord.total_amount == 0) {
                continue;
            }
            coinAssetList.add(assetItemRecord);
        }
        if (!isInit) {
            for (AssetItemRecord assetItemRecord : coinAssetList) {
                assetItemRecord.setSortType(sortItemType);
            }
            Collections.sort(coinAssetList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView cardView = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_coin_asset_item_new, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The size check guards get(position) in case the list was emptied between the count and
        // the bind.
        if (coinAssetList != null && coinAssetList.size() > 0) {
            AssetItemRecord item = coinAssetList.get(position);
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, item.logo, 1);
            viewHolder.tvAmount.setText(item.getAmount() + item.symbol);
            viewHolder.tvCurPrice.setText(MoneyUtils.getMoneyWithSymbol(item.currency_price));
            viewHolder.tvCurrency.setText(SettingInstance.getCurrencySymble());

            viewHolder.barPercent.setData(false, item.total_net_cost, item.getTotalValue(), item.sortType,
                    false, 10L);

            // The share bar is shown only when the total is positive and the item's value lies in
            // the range (0, total]. For example, 250 out of 1000 gives 0.25. A zero, negative or
            // larger value hides the bar and clears the text.
            if (coinAssetData.totalValue > 0 && item.total_value <= coinAssetData.totalValue && item.total_value > 0) {
                float coinPercent = (float) (item.total_value / coinAssetData.totalValue);
                viewHolder.viewPercent.setVisibility(View.VISIBLE);
                viewHolder.viewPercent.setPercent(coinPercent);
                viewHolder.tvItemPercent.setText(StringUtils.formatPercent(coinPercent));
            } else {
                viewHolder.viewPercent.setVisibility(View.GONE);
                viewHolder.tvItemPercent.setText("");
            }

            viewHolder.tvPriceEqual.setText(item.getTotalValueStr());
            viewHolder.tvPercent.setText(item.getTodayPercent());
            viewHolder.tvPercent.setTextColor(item.getColor2());

            // The lambda captures this bind's item, so a recycled card reports the record it
            // currently shows.
            viewHolder.cardView.setOnClickListener(v -> {
                if (onAction != null) {
                    onAction.onAssetClick(item);
                }
            });

            // Returns true only when a callback exists, so the long click is consumed only when it
            // is handled.
            viewHolder.cardView.setOnLongClickListener(v -> {
                if (onAction != null) {
                    onAction.onLongAction(item);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * This method matches the constructor, but it also notifies the RecyclerView. checkZero(true)
     * runs before sortItemType is updated. It skips sorting, so only the new type is applied
     * below.
     */
    public void setData(AssetSummary coinAssetData, OnAction onAction, AssetSortType type) {
        this.sourceAssetList = coinAssetData.assetList;
        checkZero(true);
        this.sortItemType = type;
        for (AssetItemRecord assetItemRecord : coinAssetList) {
            assetItemRecord.setSortType(type);
        }
        Collections.sort(coinAssetList);

        this.coinAssetData = coinAssetData;
        this.onAction = onAction;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coinAssetList == null ? 0 : coinAssetList.size();
    }

    /**
     * The fields are package-visible so the ViewBinder can assign them. bind fills them from the
     * inflated card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        AutoResizeTextView tvAmount;
        TextView tvCurPrice;
        TextView tvItemPercent;
        PercentView viewPercent;
        TextView tvCurrency;
        AutoResizeTextView tvPriceEqual;
        TextView tvPercent;
        PercentBarLayout barPercent;

        CardView cardView;

        public ViewHolder(CardView cardView) {
            super(cardView);
            ButterKnife.bind(this, cardView);
            this.cardView = cardView;
        }
    }

    public interface OnAction {
        void onAssetClick(AssetItemRecord assetItemRecord);

        void onLongAction(AssetItemRecord assetItemRecord);
    }
}
