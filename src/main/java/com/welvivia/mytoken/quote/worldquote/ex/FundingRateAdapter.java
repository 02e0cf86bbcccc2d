/*
 * Shows funding rates in a list of exactly two rows: row 0 for the coin-margined BTCUSD contract
 * and row 1 for the USDT-margined BTCUSDT contract. onCreateViewHolder inflates one row layout,
 * and ItemViewHolder looks up its four text views once. onBindViewHolder then uses the position to
 * pick either the usd* or the usdt* fields of the single shared FundingRateBean. Tapping either
 * rate view opens a dialog with its explanatory text.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.FundingRateBean;

public class FundingRateAdapter extends RecyclerView.Adapter<FundingRateAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Holds the rate strings for both contracts. When it is null, onBindViewHolder returns before
     * filling any row, although getItemCount still reports two rows.
     */
    private FundingRateBean bean;

    public FundingRateAdapter(Context context, FundingRateBean bean) {
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_funding_rate, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (null == bean) return;

        // Position selects everything in the row: 0 gives the coin-standard label and BTCUSD. Any
        // other position, which is only 1 here, gives the USDT-standard label and BTCUSDT.
        holder.mTvName.setText(ResourceUtils.getResString(position == 0 ? R.string.coin_standard : R.string.usdt_standard));
        holder.mTvPair.setText(position == 0 ? "BTCUSD" : "BTCUSDT");

        // The rate is only written when the string is non-empty, so the formatter never gets an
        // empty value. The result is formatUpTo4Decimals output with "%" appended.
        if (!TextUtils.isEmpty(position == 0 ? bean.usdLastFundingRate : bean.usdtLastFundingRate)) {
            holder.mTvRate.setText(MoneyUtils.formatUpTo4Decimals(position == 0 ? bean.usdLastFundingRate : bean.usdtLastFundingRate) + "%");
        }

        // The next-period rate goes into mTvLastRate. It uses the same empty check and percent
        // suffix as the current rate above.
        if (!TextUtils.isEmpty(position == 0 ? bean.usdNextFundingRate : bean.usdtNextFundingRate)) {
            holder.mTvLastRate.setText(MoneyUtils.formatUpTo4Decimals(position == 0 ? bean.usdNextFundingRate : bean.usdtNextFundingRate) + "%");
        }

        // Listeners are set on every bind and replace any left by an earlier bind of a recycled
        // holder. Each tap shows the matching intro string in a dialog.
        holder.mTvRate.setOnClickListener(v -> DialogUtils.showToastDialog(mContext, ResourceUtils.getResString(R.string.current_rate_intro)));

        holder.mTvLastRate.setOnClickListener(v -> DialogUtils.showToastDialog(mContext, ResourceUtils.getResString(R.string.forecast_rate_intro)));
    }

    @Override
    public int getItemCount() {
        // Fixed at two, matching the two cases that position selects in onBindViewHolder.
        return 2;
    }

    /**
     * Caches the row's text views so that binding does not search the view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvPair;
        private TextView mTvRate;
        private TextView mTvLastRate;

        public ItemViewHolder(View view) {
            super(view);

            mTvName = view.findViewById(R.id.tv_name);
            mTvPair = view.findViewById(R.id.tv_pair);
            mTvRate = view.findViewById(R.id.tv_rate);
            mTvLastRate = view.findViewById(R.id.tv_last_rate);
        }
    }
}
