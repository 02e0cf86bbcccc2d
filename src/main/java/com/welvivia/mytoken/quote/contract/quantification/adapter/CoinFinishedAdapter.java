/*
 * Binds a list of finished contract records to RecyclerView rows built from one layout, each row
 * showing a time, an earnings label and a collapsible detail area with a buy block and a sell
 * block. onBindDataViewHolder reads the record at the given position and fills one block per
 * order, choosing the block by the order's side. Whether a row is expanded is stored on the
 * record's isExpand flag, so the state outlives view recycling; the click listener changes the
 * flag and the visibility together. isCoinContract, fixed at construction, decides whether the
 * unit labels are rebuilt from each order's pair string.
 */
package com.welvivia.mytoken.quote.contract.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinFinishBean;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class CoinFinishedAdapter extends LoadMoreAdapter {
    /**
     * Held by reference as passed in, so changes the caller makes to this list show up on the next
     * bind; null is allowed and counts as zero rows.
     */
    public ArrayList<CoinFinishBean> dataList;
    /**
     * When true, the price, amount and fee captions are replaced with strings formatted from the
     * order's trading pair.
     */
    private boolean isCoinContract;

    public CoinFinishedAdapter(Context context, ArrayList<CoinFinishBean> dataList, boolean isCoinContract) {
        super(context);
        this.dataList = dataList;
        this.isCoinContract = isCoinContract;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // A missing list or record ends binding here, before any view is touched.
        if (dataList == null || dataList.get(position) == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataList.get(position).tm)) {
            viewHolder.mTvTime.setText(DateFormatUtils.getUTCTime(dataList.get(position).tm));
        }
        // Restores the stored expand state; a rotation of 180 flips the arrow icon while the
        // detail area is open.
        if (dataList.get(position).isExpand) {
            viewHolder.mLlMore.setVisibility(View.VISIBLE);
            viewHolder.mIvMore.setRotation(180);
        } else {
            viewHolder.mLlMore.setVisibility(View.GONE);
            viewHolder.mIvMore.setRotation(0);
        }

        ArrayList<CoinFinishBean.OrderBean> data = dataList.get(position).orders;
        if (data == null) {
            return;
        }
        // Two orders are shown as a closed position with both blocks visible. profit must be a
        // numeric string here, since Double.parseDouble throws otherwise. Zero and positive values
        // get an explicit plus, so "12.5" shows as "+12.5" and "0" as "+0".
        if (data.size() == 2) {
            viewHolder.mRlMoreSell.setVisibility(View.VISIBLE);
            viewHolder.mRlMoreBuy.setVisibility(View.VISIBLE);
            if (Double.parseDouble(dataList.get(position).profit) >= 0) {
                viewHolder.mTvEarnings.setText("+" + dataList.get(position).profit);
            } else {
                // a negative profit already carries its minus sign
                viewHolder.mTvEarnings.setText(dataList.get(position).profit);
            }

        } else if (data.size() == 1) {
            // order sides "4" and "1" are shown in the buy block
            if ("4".equals(data.get(0).order_side) || "1".equals(data.get(0).order_side)) {
                // With one order, only the block matching its side is visible.
                viewHolder.mRlMoreBuy.setVisibility(View.VISIBLE);
                viewHolder.mRlMoreSell.setVisibility(View.GONE);
            } else {
                viewHolder.mRlMoreBuy.setVisibility(View.GONE);
                viewHolder.mRlMoreSell.setVisibility(View.VISIBLE);
            }
            // A single order has no profit figure, so the earnings field shows the
            // finish_open_position text instead.
            viewHolder.mTvEarnings.setText(ResourceUtils.getResString(R.string.finish_open_position));
        }
        // At most the first two orders are bound. A null order returns at once, so the later
        // orders and the click listener below are not set for this bind. If both orders share a
        // side, the second overwrites the first in the same block.
        for (int i = 0; i < Math.min(data.size(), 2); i++) {
            if (data.get(i) == null) {
                return;
            }
            if ("4".equals(data.get(i).order_side) || "1".equals(data.get(i).order_side)) {

                // Empty or null fields are skipped. Otherwise the numeric string is parsed and
                // shown with up to eight decimals through MoneyUtils.
                if (!TextUtils.isEmpty(data.get(i).price)) {
                    viewHolder.mTvBuyPriceToday.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).price)));
                }
                if (!TextUtils.isEmpty(data.get(i).amount)) {
                    viewHolder.mTvBuyAmount.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).amount)));
                }
                if (!TextUtils.isEmpty(data.get(i).fee)) {
                    viewHolder.mTvBuyServiceCharge.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).fee)));
                }
                if (!TextUtils.isEmpty(data.get(i).tm)) {
                    viewHolder.mTvTimeBuy.setText(DateFormatUtils.getUTCTime(data.get(i).tm));
                }
                if (isCoinContract && !TextUtils.isEmpty(data.get(i).pair)) {
                    // The pair is split at its first underscore. Price and amount use the text
                    // after it; the fee uses the text from index 1 up to it, so the first
                    // character is dropped. For example, "XBTC_USDT" gives "USDT" for price and
                    // amount and "BTC" for the fee. The pair needs an underscore, because without
                    // one substring(1, -1) throws.
                    viewHolder.mArtvBuyPriceToday.setText(ResourceUtils.getResString(R.string.coin_contract_price, data.get(i).pair.substring(data.get(i).pair.indexOf("_") + 1)));
                    viewHolder.mArtvBuyAmount.setText(ResourceUtils.getResString(R.string.coin_contract_num, data.get(i).pair.substring(data.get(i).pair.indexOf("_") + 1)));
                    viewHolder.mArtvBuyServiceCharge.setText(ResourceUtils.getResString(R.string.coin_contract_service_price, data.get(i).pair.substring(1, data.get(i).pair.indexOf("_"))));
                }
                // The market trade value row is always hidden for buy orders in this list.
                viewHolder.mTvBuyMarketTradeValue.setVisibility(View.GONE);
                viewHolder.mArtvBuyMarketTradeValue.setVisibility(View.GONE);
            } else {
                // Mirrors the buy branch field for field, writing to the sell block instead.
                if (!TextUtils.isEmpty(data.get(i).price)) {
                    viewHolder.mTvSellPriceToday.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).price)));
                }
                if (!TextUtils.isEmpty(data.get(i).amount)) {
                    viewHolder.mTvSellAmount.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).amount)));
                }
                if (!TextUtils.isEmpty(data.get(i).fee)) {
                    viewHolder.mTvSellServiceCharge.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(data.get(i).fee)));
                }
                if (!TextUtils.isEmpty(data.get(i).tm)) {
                    viewHolder.mTvTimeSell.setText(DateFormatUtils.getUTCTime(data.get(i).tm));
                }
                if (isCoinContract && !TextUtils.isEmpty(data.get(i).pair)) {
                    viewHolder.mArtvSellPriceToday.setText(ResourceUtils.getResString(R.string.coin_contract_price, data.get(i).pair.substring(data.get(i).pair.indexOf("_") + 1)));
                    viewHolder.mArtvSellAmount.setText(ResourceUtils.getResString(R.string.coin_contract_num, data.get(i).pair.substring(data.get(i).pair.indexOf("_") + 1)));
                    viewHolder.mArtvSellServiceCharge.setText(ResourceUtils.getResString(R.string.coin_contract_service_price, data.get(i).pair.substring(1, data.get(i).pair.indexOf("_"))));
                }
                // As on the buy side, the market trade value row is always hidden.
                viewHolder.mTvSellMarketTradeValue.setVisibility(View.GONE);
                viewHolder.mArtvSellMarketTradeValue.setVisibility(View.GONE);
            }
            // Colours follow the user's up-colour setting: when red means up, buy is red and sell
            // is green; otherwise the two are swapped. Every loop pass sets the same values.
            viewHolder.mTvBuy.setBackgroundResource(User.isRedUp() ? R.drawable.bg_contract_finished_item_red : R.drawable.bg_contract_finished_item_green);
            viewHolder.mTvSell.setBackgroundResource(User.isRedUp() ? R.drawable.bg_contract_finished_item_green : R.drawable.bg_contract_finished_item_red);
        }

        // The toggle reads the current visibility rather than the flag, then writes the flag so a
        // later rebind of this position shows the same state. The lambda captures the position
        // passed to this bind.
        viewHolder.itemView.setOnClickListener(v -> {
            if (viewHolder.mLlMore.getVisibility() == View.GONE) {
                dataList.get(position).isExpand = true;
                viewHolder.mLlMore.setVisibility(View.VISIBLE);
                viewHolder.mIvMore.setRotation(180);
            } else {
                dataList.get(position).isExpand = false;
                viewHolder.mLlMore.setVisibility(View.GONE);
                viewHolder.mIvMore.setRotation(0);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the inflated row itself while still using the
        // parent's layout params.
        return new ItemViewHolder(getInflater().inflate(R.layout.item_contract_finished, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero data rows, which keeps the binding method from being called with
        // a null list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All rows share one view type, so every holder is an ItemViewHolder and the cast in the
        // binding method holds.
        return 0;
    }

    /**
     * Caches the row's child views, looked up once per inflated row instead of on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime, mTvEarnings;
        private ImageView mIvMore;
        private LinearLayout mLlMore;


        private RelativeLayout mRlMoreSell;
        private TextView mTvSell;
        private TextView mTvTimeSell;
        private LinearLayout mLlMoreSell;
        private AutoResizeTextView mArtvSellPriceToday, mArtvSellAmount, mArtvSellMarketTradeValue, mArtvSellServiceCharge;
        private TextView mTvSellPriceToday, mTvSellAmount, mTvSellMarketTradeValue, mTvSellServiceCharge;


        private RelativeLayout mRlMoreBuy;
        private TextView mTvBuy;
        private TextView mTvTimeBuy;
        private LinearLayout mLlMoreBuy;
        private AutoResizeTextView mArtvBuyPriceToday, mArtvBuyAmount, mArtvBuyMarketTradeValue, mArtvBuyServiceCharge;
        private TextView mTvBuyPriceToday, mTvBuyAmount, mTvBuyMarketTradeValue, mTvBuyServiceCharge;

        /**
         * Every id comes from item_contract_finished; the sell fields and the buy fields each
         * point into their own block of that layout.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvEarnings = itemView.findViewById(R.id.tv_earnings);
            mIvMore = itemView.findViewById(R.id.iv_more);
            mLlMore = itemView.findViewById(R.id.ll_more);


            mRlMoreSell = itemView.findViewById(R.id.rl_more_sell);
            mTvSell = itemView.findViewById(R.id.tv_sell);
            mTvTimeSell = itemView.findViewById(R.id.tv_time_sell);
            mLlMoreSell = itemView.findViewById(R.id.ll_more_sell);
            mArtvSellPriceToday = itemView.findViewById(R.id.artv_sell_price_today);
            mArtvSellAmount = itemView.findViewById(R.id.artv_sell_amount);
            mArtvSellMarketTradeValue = itemView.findViewById(R.id.artv_sell_market_trade_value);
            mArtvSellServiceCharge = itemView.findViewById(R.id.artv_sell_service_charge);
            mTvSellPriceToday = itemView.findViewById(R.id.tv_sell_price_today);
            mTvSellAmount = itemView.findViewById(R.id.tv_sell_amount);
            mTvSellMarketTradeValue = itemView.findViewById(R.id.tv_sell_market_trade_value);
            mTvSellServiceCharge = itemView.findViewById(R.id.tv_sell_service_charge);

            mRlMoreBuy = itemView.findViewById(R.id.rl_more_buy);
            mTvBuy = itemView.findViewById(R.id.tv_buy);
            mTvTimeBuy = itemView.findViewById(R.id.tv_time_buy);
            mLlMoreBuy = itemView.findViewById(R.id.ll_more_buy);
            mArtvBuyPriceToday = itemView.findViewById(R.id.artv_buy_price_today);
            mArtvBuyAmount = itemView.findViewById(R.id.artv_buy_amount);
            mArtvBuyMarketTradeValue = itemView.findViewById(R.id.artv_buy_market_trade_value);
            mArtvBuyServiceCharge = itemView.findViewById(R.id.artv_buy_service_charge);
            mTvBuyPriceToday = itemView.findViewById(R.id.tv_buy_price_today);
            mTvBuyAmount = itemView.findViewById(R.id.tv_buy_amount);
            mTvBuyMarketTradeValue = itemView.findViewById(R.id.tv_buy_market_trade_value);
            mTvBuyServiceCharge = itemView.findViewById(R.id.tv_buy_service_charge);


        }
    }
}
