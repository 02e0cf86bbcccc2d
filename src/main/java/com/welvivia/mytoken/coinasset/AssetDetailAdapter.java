/*
 * A RecyclerView adapter that lists one coin holding. Position 0 is a header row showing totals,
 * the current price, the 24h high and low, and the buy and sell averages. Each later position
 * shows one AssetItemRecord taken from coinItemAsset.arrayList, shifted back by one. getDataCount,
 * getDataViewType and onCreateDataViewHolder must agree on this layout: one header plus one row
 * per record. Taps and long presses are passed on to the OnAction callback. The header's percent
 * view is kept in a field so that startPercentAnim can change its text after binding.
 */
package com.welvivia.mytoken.coinasset;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinItemAsset;

public class AssetDetailAdapter extends LoadMoreAdapter {
    /**
     * Receives every user action. The listeners call it without a null check, so it must not be
     * null.
     */
    private OnAction onAction;
    /**
     * getDataCount reads arrayList without checking coinItemAsset, so a null holding fails there
     * even though the header bind checks for null.
     */
    private CoinItemAsset coinItemAsset;
    /**
     * The header's percent view, kept from the most recent header bind. It stays null until
     * position 0 has been bound.
     */
    private TextView tvPercent;

    public AssetDetailAdapter(Context context, CoinItemAsset coinItemAsset, OnAction onAction) {
        super(context);
        this.onAction = onAction;
        this.coinItemAsset = coinItemAsset;
    }

    /**
     * Shows today's change value at once, then puts the percent back 3000 ms later. It does
     * nothing if no header has been bound yet. Each call posts its own restore, so calls made in
     * quick succession may restore the percent at different times.
     */
    public void startPercentAnim() {
        if (tvPercent == null) {
            return;
        }
        tvPercent.setText(coinItemAsset.getChangeTodayValues());
        // The delayed task reads the field again rather than a captured copy, so it writes into
        // whatever header view is stored when it runs.
        tvPercent.postDelayed(() -> {
            if (tvPercent == null) {
                return;
            }
            tvPercent.setText(coinItemAsset.getPercent());
        }, 3000);
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // With no holding, the header keeps whatever the layout or a recycled holder already
            // shows.
            if (coinItemAsset == null) {
                return;
            }
            viewHolder.tvAmount.setText(coinItemAsset.getAmount());
            // Shows the user's currency prefix followed by the formatted total value.
            viewHolder.tvEqual.setText(SettingInstance.getCurrencyEqual() + DataFormatTools.getMoney(coinItemAsset.total_value));
            viewHolder.tvPercent.setText(coinItemAsset.getPercent());
            viewHolder.tvPercent.setTextColor(coinItemAsset.getColor());
            // Stored so that startPercentAnim can update this view later.
            tvPercent = viewHolder.tvPercent;
            viewHolder.barPercent.setData(coinItemAsset.total_net_cost, coinItemAsset.total_value, coinItemAsset.total_amount, null);
            viewHolder.tvPrice.setText(coinItemAsset.getCurrentPrice());
            viewHolder.tvExch.setText(coinItemAsset.getExchName());
            viewHolder.tvTodayPercent.setText(coinItemAsset.getPercent());
            viewHolder.tvTodayPercent.setTextColor(coinItemAsset.getColor());
            // Without currency_info, the high and low texts, the price-remind tap and the detail
            // tap are not set up in this bind.
            if (coinItemAsset.currency_info != null) {
                viewHolder.tvHighest24h.setText(coinItemAsset.currency_info.priceHighDisplay);
                viewHolder.tvLowestPrice.setText(coinItemAsset.currency_info.priceLowDisplay);
                viewHolder.tvAddPrice.setOnClickListener(v -> {
                    onAction.toPriceRemind(coinItemAsset.currency_info);
                });
                // The detail tap is attached only when a market id exists, since toDetail needs
                // it.
                if (!TextUtils.isEmpty(coinItemAsset.currency_info.currencyOnMarketId)) {
                    viewHolder.tvToDetail.setOnClickListener(v -> {
                        onAction.toDetail(coinItemAsset.currency_info.currencyOnMarketId);
                    });
                }
            }
            viewHolder.layoutExch.setOnClickListener(v -> onAction.onExchSelected());
            viewHolder.btnAdd.setOnClickListener(v -> onAction.newRecord());
            viewHolder.tvBuyAvg.setText(coinItemAsset.getAvgBuy());
            viewHolder.tvSellAvg.setText(coinItemAsset.getAvgSell());
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The index is position - 1 because position 0 is the header.
            AssetItemRecord asset = coinItemAsset.arrayList.get(position - 1);
            viewHolder.itemView.setOnClickListener(v -> onAction.onEdit(asset));
            // Returning true consumes the long press, so the view's click listener does not also
            // fire onEdit for the same press.
            viewHolder.itemView.setOnLongClickListener(v -> {
                onAction.onLongClick(asset);
                return true;
            });
            viewHolder.tvDate.setText(asset.getDate());
            viewHolder.tvDirection.setText(asset.getBuySellTag());
            // setBackground exists only from API 16. Older devices fall back to
            // setBackgroundDrawable, which sets the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.tvDirection.setBackground(asset.getDirectionBgDrawable());
            } else {
                viewHolder.tvDirection.setBackgroundDrawable(asset.getDirectionBgDrawable());
            }
            viewHolder.tvDescription.setText(asset.getActionStr());
            viewHolder.tvBuyPrice.setText(MoneyUtils.getMoneyWithSymbol(asset.cost_price_cny));
            viewHolder.tvBuyAmount.setText(MoneyUtils.getMoneyWithSymbol(asset.getTotalCost()));
            viewHolder.tvCurValue.setText(MoneyUtils.getMoneyWithSymbol(asset.total_value));
            viewHolder.tvNestPercent.setText(asset.getNestPercent());
            viewHolder.tvNestPercent.setTextColor(asset.getNestPercentColor());
            viewHolder.tvSavePlace.setText(asset.getSource());
            viewHolder.tvRemark.setText(asset.remark);
            // Buy records label the price, cost, present value and storage place. Sell records use
            // sell labels and hide the present-value row.
            if (asset.isBuy()) {
                viewHolder.tvBuyPriceTag.setText(R.string.asset_buy_single_price);
                viewHolder.tvBuyAmountTag.setText(R.string.asset_but_value);
                viewHolder.tvCurValueTag.setText(R.string.asset_present_value);
                viewHolder.tvSavePlaceTag.setText(R.string.asset_save_tag);
                viewHolder.layoutCurTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvBuyPriceTag.setText(R.string.asset_sell_single_price);
                viewHolder.tvBuyAmountTag.setText(R.string.asset_sell_total_value);
                viewHolder.tvCurValueTag.setText(R.string.asset_present_value);
                viewHolder.layoutCurTag.setVisibility(View.GONE);
                viewHolder.tvSavePlaceTag.setText(R.string.asset_sell_source);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            default:
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_asset_detail_item, parent, false);
                holder = new ViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_asset_detail_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    protected int getDataCount() {
        if (coinItemAsset.arrayList == null) {
            return 1;
        } else {
            return coinItemAsset.arrayList.size() + 1;
        }
    }

    @Override
    protected int getDataViewType(int position) {
        if (position == 0)
            return 2;
        return 0;
    }

    /**
     * Holds the views of one record row. ButterKnife fills them in the constructor, and itemView
     * here is redeclared to hold the same root view the base class stores.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDirection;
        TextView tvDate;
        TextView tvDescription;
        TextView tvEdit;
        TextView tvBuyPrice;
        TextView tvBuyAmount;
        TextView tvCurValue;
        TextView tvSavePlace;
        TextView tvRemark;
        TextView tvSavePlaceTag;
        TextView tvBuyPriceTag;
        TextView tvBuyAmountTag;
        TextView tvCurValueTag;
        LinearLayout layoutCurTag;
        TextView tvNestPercent;
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header row's views. ButterKnife fills them in the constructor, and the adapter
     * reads them on each header bind.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvExch;
        AutoResizeTextView tvAmount;
        TextView tvEqual;
        TextView tvPercent;
        PercentBarLayout barPercent;
        TextView tvBuyAvg;
        TextView tvSellAvg;
        TextView btnAdd;
        TextView tvTodayPercent;
        TextView tvHighest24h;
        TextView tvLowestPrice;
        TextView tvToDetail;
        TextView tvAddPrice;
        TextView tvPrice;
        LinearLayout layoutExch;
        View itemView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host supplies for header buttons, record taps and long presses, opening the
     * coin detail by market id, and setting a price reminder for the coin.
     */
    public interface OnAction {
        void onExchSelected();

        void newRecord();

        void onEdit(AssetItemRecord item);

        void onLongClick(AssetItemRecord item);

        void toDetail(String marketId);

        void toPriceRemind(Coin item);
    }
}
