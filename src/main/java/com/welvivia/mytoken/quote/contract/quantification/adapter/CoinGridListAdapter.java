/*
 * Binds CoinGridListBean entries into item_inservice rows by filling in the LoadMoreAdapter hooks
 * for creating holders, counting entries, choosing a view type and binding. The constructor takes
 * the caller's list and an isCoinContract flag. Each bind reads the entry at the given position,
 * parses its string fields into numbers and formatted text, and chooses badge and colour resources
 * from side, status and User.isRedUp(). It also wires five clickable views to four optional
 * listeners, each of which gets the clicked view and the bound position.
 */
package com.welvivia.mytoken.quote.contract.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.User;

import java.util.List;

public class CoinGridListAdapter extends LoadMoreAdapter {
    private List<CoinGridListBean> dataList;

    /**
     * Each listener is optional. The click lambdas read these fields when a click happens, not
     * when the row is bound, so a listener set after rows are on screen still gets clicks.
     */
    OnItemAddListener addListener;
    OnItemStopListener stopListener;
    OnItemDetalsListener detalsListener;
    OnItemShareListener shareListener;
    /**
     * When true, the investment and revenue titles are rebuilt from the pair's base part on each
     * bind. When false, those titles are not touched here.
     */
    private boolean isCoinContract;

    public void setAddListener(OnItemAddListener addListener) {
        this.addListener = addListener;
    }

    public void setStopListener(OnItemStopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void setDetalsListener(OnItemDetalsListener detalsListener) {
        this.detalsListener = detalsListener;
    }

    public void setShareListener(OnItemShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Binding and getDataCount index into it
     * directly, so it must be non-null and hold an entry for each position the base class binds.
     */
    public CoinGridListAdapter(Context context, List<CoinGridListBean> dataList, boolean isCoinContract) {
        super(context);
        this.dataList = dataList;
        this.isCoinContract = isCoinContract;
    }


    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // A null entry returns before anything is set or wired, so the row keeps whatever its
        // views already show.
        if (null == dataList.get(position)) {
            return;
        }
        // Side "1" shows the inservice_more label and side "2" shows inservice_short. Any other
        // non-empty value leaves the label as it is. The two badge drawables are swapped when
        // User.isRedUp() is true.
        if (!TextUtils.isEmpty(dataList.get(position).side)) {
            if ("1".equals(dataList.get(position).side)) {
                mHolder.mTvInserviceType.setText(R.string.inservice_more);
                mHolder.mTvInserviceType.setBackgroundResource(User.isRedUp() ? R.drawable.bg_inservice_short : R.drawable.bg_inservice_more);
            } else if ("2".equals(dataList.get(position).side)) {
                mHolder.mTvInserviceType.setText(R.string.inservice_short);
                mHolder.mTvInserviceType.setBackgroundResource(User.isRedUp() ? R.drawable.bg_inservice_more : R.drawable.bg_inservice_short);
            }
        }
        // Status "1" shows llInit and hides rlBottom. Any other value, null included, does the
        // reverse, because "1".equals(null) is false.
        if ("1".equals(dataList.get(position).status)) {
            mHolder.rlBottom.setVisibility(View.GONE);
            mHolder.llInit.setVisibility(View.VISIBLE);
        } else {
            mHolder.rlBottom.setVisibility(View.VISIBLE);
            mHolder.llInit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataList.get(position).pair)) {
            // Drops the first character and removes every underscore, so "xBTC_USDT" shows as
            // "BTCUSDT".
            mHolder.mTvInserviceName.setText(dataList.get(position).pair.substring(1).replace("_", "").trim());
            if (isCoinContract) {
                // The title argument is the text between the first character and the first
                // underscore, so "xBTC_USDT" gives "BTC" for both titles.
                mHolder.mTvTotalAmountTitle.setText(ResourceUtils.getResString(R.string.coin_total_investment, dataList.get(position).pair.substring(1, dataList.get(position).pair.indexOf("_"))));
                mHolder.mTvTotalProfitTitle.setText(ResourceUtils.getResString(R.string.coin_total_revenue, dataList.get(position).pair.substring(1, dataList.get(position).pair.indexOf("_"))));
            }
        }
        if (!TextUtils.isEmpty(dataList.get(position).createdAt)) {
            mHolder.mTvInserviceDate.setText(DateFormatUtils.getUTCTime(dataList.get(position).createdAt));
        }
        if (!TextUtils.isEmpty(dataList.get(position).assets_in)) {
            mHolder.mTvInserviceTotalInvestment.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).assets_in)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).leverage)) {
            // The leverage string is shown as it is with "X" appended, so "10" shows as "10X".
            mHolder.mTvLeverage.setText(dataList.get(position).leverage + "X");
        }
        if (!TextUtils.isEmpty(dataList.get(position).float_profit)) {
            // Zero and positive values get an explicit "+", so 0 shows with "+". Negative values
            // keep the minus sign that formatting produces.
            if (Double.parseDouble(dataList.get(position).float_profit) >= 0) {
                mHolder.mTvInserviceProfitLess.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).float_profit)));
            } else {
                mHolder.mTvInserviceProfitLess.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).float_profit)));
            }
        }
        if (!TextUtils.isEmpty(dataList.get(position).year_profit)) {
            if (Double.parseDouble(dataList.get(position).year_profit) >= 0) {
                // The value is scaled by 100 before formatting, so "0.125" goes to formatPercent
                // as 12.5 and then has "%" appended, with "+" in front because it is not negative.
                mHolder.mTvInserviceYieldYear.setText("+" + MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).year_profit) * 100) + "%");
            } else {
                mHolder.mTvInserviceYieldYear.setText(MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).year_profit) * 100) + "%");
            }
        }
        // The range is set only when both ends are present, and shows as the formatted min, then
        // "-", then the formatted max.
        if (!TextUtils.isEmpty(dataList.get(position).price_min) && !TextUtils.isEmpty(dataList.get(position).price_max)) {
            mHolder.mTvInservicePriceRange.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).price_min)) + "-" +
                    MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).price_max)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).index_price)) {
            mHolder.mTvInserviceCurrentPrice.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).index_price)));
        }

        if (!TextUtils.isEmpty(dataList.get(position).run_time)) {
            // run_time is parsed as a long number of milliseconds and turned into text by
            // millisToStr.
            mHolder.mTvInserviceTime.setText(DateFormatUtils.millisToStr(Long.parseLong(dataList.get(position).run_time)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).price_force)) {
            mHolder.mTvInserviceEstimatePrice.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).price_force)));
        }
        if (!TextUtils.isEmpty(dataList.get(position).profit)) {
            // The rate is profit divided by assets_in. For example, profit 5 on assets_in 200
            // gives 0.025, which shows as "+", the formatted 5, and then "(" with
            // formatPercent(2.5) and "%)".
            double rate = Double.parseDouble(dataList.get(position).profit) / Double.parseDouble(dataList.get(position).assets_in);
            if (rate >= 0) {
                // The sign of the rate picks the colour. A non-negative rate uses red when
                // User.isRedUp() is true and green otherwise, and a negative rate uses the
                // reverse.
                mHolder.mTvInserviceTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                mHolder.mTvInserviceTotalRevenue.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).profit))
                        + "(" + MoneyUtils.formatPercent(rate * 100) + "%)");
            } else {
                mHolder.mTvInserviceTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                mHolder.mTvInserviceTotalRevenue.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).profit))
                        + "(" + MoneyUtils.formatPercent(rate * 100) + "%)");
            }
        }
        if (!TextUtils.isEmpty(dataList.get(position).grid_profit)) {
            mHolder.mTvInserviceProfit.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(dataList.get(position).grid_profit)));
        }


        // Each lambda captures the position given to this bind, and that same index is passed on
        // to the listener.
        mHolder.mTvInserviceStop.setOnClickListener(v -> {
            if (stopListener != null) {
                stopListener.onItemClick(v, position);
            }
        });
        mHolder.mTvInserviceAdd.setOnClickListener(v -> {
            if (addListener != null) {
                addListener.onItemClick(v, position);
            }
        });
        mHolder.mTvInserviceDetals.setOnClickListener(v -> {
            if (detalsListener != null) {
                detalsListener.onItemClick(v, position);
            }
        });
        // The share icon and the share text both go to the one shareListener with the same
        // position.
        mHolder.mIvInserviceShare.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onItemClick(v, position);
            }
        });
        mHolder.mTvInserviceShare.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the row to its
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inservice, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is only one data view type, so every holder comes from onCreateDataViewHolder as
        // an ItemViewHolder, and the cast in onBindDataViewHolder holds.
        return 0;
    }

    /**
     * Looks up each item_inservice child view once per inflated row, so a bind only sets values on
     * the cached references.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvInserviceType;
        private TextView mTvInserviceName;
        private TextView mTvInserviceDate;
        private AppCompatImageView mIvInserviceShare;
        private TextView mTvInserviceShare;
        private TextView mTvInserviceTotalInvestment;
        private TextView mTvLeverage;
        private TextView mTvInserviceTotalRevenue;
        private TextView mTvInserviceProfitLess;
        private TextView mTvInserviceProfit;
        private TextView mTvInserviceYieldYear;
        private TextView mTvInservicePriceRange;
        private TextView mTvInserviceCurrentPrice;
        private TextView mTvInserviceEstimatePrice;
        private TextView mTvInserviceTime;
        private TextView mTvInserviceStop;
        private TextView mTvInserviceAdd;
        private TextView mTvInserviceDetals;
        private TextView mTvTotalAmountTitle;
        private TextView mTvTotalProfitTitle;
        private LinearLayout llInit;
        private TextView mTvStatus;
        private RelativeLayout rlBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvInserviceType = itemView.findViewById(R.id.tv_inservice_type);
            mTvInserviceName = itemView.findViewById(R.id.tv_inservice_name);
            mTvInserviceDate = itemView.findViewById(R.id.tv_inservice_date);
            mIvInserviceShare = itemView.findViewById(R.id.iv_inservice_share);
            mTvInserviceShare = itemView.findViewById(R.id.tv_inservice_share);

            mTvInserviceTotalInvestment = itemView.findViewById(R.id.tv_inservice_total_investment);
            mTvLeverage = itemView.findViewById(R.id.tv_leverage);
            mTvInserviceTotalRevenue = itemView.findViewById(R.id.tv_inservice_total_revenue);
            mTvInserviceProfitLess = itemView.findViewById(R.id.tv_inservice_profit_less);
            mTvInserviceProfit = itemView.findViewById(R.id.tv_inservice_profit);
            mTvInserviceYieldYear = itemView.findViewById(R.id.tv_inservice_yield_year);
            mTvInservicePriceRange = itemView.findViewById(R.id.tv_inservice_price_range);
            mTvInserviceCurrentPrice = itemView.findViewById(R.id.tv_inservice_current_price);
            mTvInserviceEstimatePrice = itemView.findViewById(R.id.tv_inservice_estimate_price);
            mTvInserviceTime = itemView.findViewById(R.id.tv_inservice_time);

            mTvInserviceStop = itemView.findViewById(R.id.tv_inservice_stop);
            mTvInserviceAdd = itemView.findViewById(R.id.tv_inservice_add);
            mTvInserviceDetals = itemView.findViewById(R.id.tv_inservice_detals);
            mTvTotalAmountTitle = itemView.findViewById(R.id.tv_total_amount_title);
            mTvTotalProfitTitle = itemView.findViewById(R.id.tv_total_profit_title);
            llInit = itemView.findViewById(R.id.ll_init);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            rlBottom = itemView.findViewById(R.id.rl_bottom);
        }
    }

    public interface OnItemStopListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemAddListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemDetalsListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemShareListener {
        void onItemClick(View v, int position);
    }
}
