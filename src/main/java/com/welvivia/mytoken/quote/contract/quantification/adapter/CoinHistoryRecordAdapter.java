/*
 * Binds CoinGridListBean entries into item_contract_history_record rows through the same
 * LoadMoreAdapter hooks. Every bind first clears the text views, the badge and both click
 * listeners. It then refills them only when the entry has a non-empty side, so a reused holder
 * does not keep the text or clicks of the entry it showed before. The isCoinContract flag picks
 * which part of the pair appears in the revenue and investment titles. Share and details clicks go
 * to two optional listeners with the bound position.
 */
package com.welvivia.mytoken.quote.contract.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class CoinHistoryRecordAdapter extends LoadMoreAdapter {
    private List<CoinGridListBean> dataList;
    private boolean isCoinContract;
    /**
     * Both listeners are optional, and each is read when a click happens, so it can be set at any
     * time.
     */
    OnItemDetalsListener detalsListener;
    OnItemShareListener shareListener;

    public void setDetalsListener(OnItemDetalsListener detalsListener) {
        this.detalsListener = detalsListener;
    }

    public void setShareListener(OnItemShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public CoinHistoryRecordAdapter(Context context, List<CoinGridListBean> dataList, boolean isCoinContract) {
        super(context);
        this.dataList = dataList;
        this.isCoinContract = isCoinContract;
    }


    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // The clearing has to run before any branch because holders are reused across positions.
        // setBackgroundResource(0) removes the badge drawable.
        mHolder.mTvType.setText("");
        mHolder.mTvType.setBackgroundResource(0);
        mHolder.mTvTrading.setText("");
        mHolder.mTvEarnings1.setText("");
        mHolder.mTvPrice1.setText("");
        mHolder.mTvPrice.setText("");
        mHolder.mTvLeverage.setText("");
        mHolder.mTvEarnings.setText("");
        mHolder.mTvRunTime.setText("");
        mHolder.mTvEndTime.setText("");
        mHolder.mLlShare.setOnClickListener(null);
        mHolder.mTvDetails.setOnClickListener(null);
        // All binding, click listeners included, sits inside this check, so an entry with an empty
        // side shows only the cleared views above. Side "1" and "2" choose the label and badge, and the badges
        // swap when User.isRedUp().
        if (!TextUtils.isEmpty(dataList.get(position).side)) {
            if ("1".equals(dataList.get(position).side)) {
                mHolder.mTvType.setText(R.string.inservice_more);
                mHolder.mTvType.setBackgroundResource(User.isRedUp() ? R.drawable.bg_inservice_short : R.drawable.bg_inservice_more);
            } else if ("2".equals(dataList.get(position).side)) {
                mHolder.mTvType.setText(R.string.inservice_short);
                mHolder.mTvType.setBackgroundResource(User.isRedUp() ? R.drawable.bg_inservice_more : R.drawable.bg_inservice_short);
            }

            if (!TextUtils.isEmpty(dataList.get(position).pair)) {
                // Drops the first character and removes every underscore, so "xBTC_USDT" shows as
                // "BTCUSDT".
                String pair = dataList.get(position).pair.substring(1).replace("_", "").trim();
                mHolder.mTvTrading.setText(pair);
                // Coin contracts use the text between the first character and the underscore, and
                // others use the text after the underscore. For "xBTC_USDT", that gives "BTC" and
                // "USDT" respectively.
                if (isCoinContract) {
                    // mTvEarnings1 gets the revenue title and mTvPrice1 gets the investment title.
                    // They label mTvEarnings, which shows profit, and mTvPrice, which shows
                    // assets_in.
                    mHolder.mTvEarnings1.setText(ResourceUtils.getResString(R.string.coin_total_revenue, dataList.get(position).pair.substring(1, dataList.get(position).pair.indexOf("_"))));
                    mHolder.mTvPrice1.setText(ResourceUtils.getResString(R.string.coin_total_investment, dataList.get(position).pair.substring(1, dataList.get(position).pair.indexOf("_"))));
                } else {
                    mHolder.mTvEarnings1.setText(ResourceUtils.getResString(R.string.coin_total_revenue, dataList.get(position).pair.substring(dataList.get(position).pair.indexOf("_") + 1)));
                    mHolder.mTvPrice1.setText(ResourceUtils.getResString(R.string.coin_total_investment, dataList.get(position).pair.substring(dataList.get(position).pair.indexOf("_") + 1)));

                }
            }
            if (!TextUtils.isEmpty(dataList.get(position).assets_in)) {
                mHolder.mTvPrice.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).assets_in)));
            }
            if (!TextUtils.isEmpty(dataList.get(position).leverage)) {
                // The leverage string is shown as it is with "X" appended, so "10" shows as "10X".
                mHolder.mTvLeverage.setText(dataList.get(position).leverage + "X");
            }
            if (!TextUtils.isEmpty(dataList.get(position).profit)) {
                // The rate is profit divided by assets_in. For example, profit -4 on assets_in 100
                // gives -0.04, which shows the formatted -4 followed by "(" with
                // formatPercent(-4.0) and "%)", in the negative colour.
                double rate = Double.parseDouble(dataList.get(position).profit) / Double.parseDouble(dataList.get(position).assets_in);
                if (rate >= 0) {
                    // A non-negative rate is red when User.isRedUp() is true and green otherwise,
                    // and a negative rate uses the reverse.
                    mHolder.mTvEarnings.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                    mHolder.mTvEarnings.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).profit))
                            + "(" + MoneyUtils.formatPercent(rate * 100) + "%)");
                } else {
                    mHolder.mTvEarnings.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                    mHolder.mTvEarnings.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).profit))
                            + "(" + MoneyUtils.formatPercent(rate * 100) + "%)");
                }
            }
            if (!TextUtils.isEmpty(dataList.get(position).run_time)) {
                // run_time is parsed as a long number of milliseconds and turned into text by
                // millisToStr.
                mHolder.mTvRunTime.setText(DateFormatUtils.millisToStr(Long.parseLong(dataList.get(position).run_time)));
            }
            if (!TextUtils.isEmpty(dataList.get(position).updatedAt)) {
                // updatedAt is formatted by getUTCTime and placed into the coin_contract_end_time
                // string.
                mHolder.mTvEndTime.setText(ResourceUtils.getResString(R.string.coin_contract_end_time, DateFormatUtils.getUTCTime(dataList.get(position).updatedAt)));
            }
            // Each lambda captures the position given to this bind and passes that index to the
            // listener.
            mHolder.mLlShare.setOnClickListener(v -> {
                if (shareListener != null) {
                    shareListener.onItemClick(v, position);
                }
            });
            mHolder.mTvDetails.setOnClickListener(v -> {
                if (detalsListener != null) {
                    detalsListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_history_record, parent, false);
        return new CoinHistoryRecordAdapter.ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * Looks up each item_contract_history_record child view once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvType;
        private TextView mTvTrading;
        private TextView mTvEndTime;
        private LinearLayout mLlShare;
        private ImageView mIvShare;
        private TextView mTvPrice;
        private TextView mTvLeverage;
        private TextView mTvEarnings;
        private TextView mTvPrice1;
        private TextView mTvEarnings1;
        private TextView mTvRunTime;
        private TextView mTvDetails;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvTrading = itemView.findViewById(R.id.tv_trading);
            mTvEndTime = itemView.findViewById(R.id.tv_end_time);
            mLlShare = itemView.findViewById(R.id.ll_share);
            mIvShare = itemView.findViewById(R.id.iv_share);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvLeverage = itemView.findViewById(R.id.tv_leverage);
            mTvEarnings = itemView.findViewById(R.id.tv_earnings);
            mTvPrice1 = itemView.findViewById(R.id.tv_price1);
            mTvEarnings1 = itemView.findViewById(R.id.tv_earnings1);
            mTvRunTime = itemView.findViewById(R.id.tv_run_time);
            mTvDetails = itemView.findViewById(R.id.tv_details);

        }
    }

    public interface OnItemDetalsListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemShareListener {
        void onItemClick(View v, int position);
    }
}
