/*
 * Binds a list of InserviceListBean records into rows of R.layout.item_inservice, reaching the
 * LoadMoreAdapter base through the onBindDataViewHolder, onCreateDataViewHolder, getDataViewType
 * and getDataCount overrides. Each bind reads one bean and writes formatted text into the holder's
 * views: name, leverage, date, amounts, profit with a sign-dependent color, rates, prices and a
 * side label. Four optional listeners, set through their setters before rows are bound, receive
 * the row position when the stop, add, details or share controls are tapped. refreshData swaps in
 * a new list and redraws every row.
 */
package com.welvivia.mytoken.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.InserviceListBean;

import java.util.ArrayList;

public class InserviceAdapter extends LoadMoreAdapter {

    private LayoutInflater layoutInflater;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind; getDataCount and every bind read from it.
     */
    private ArrayList<InserviceListBean> dataList;

    /**
     * Each listener stays null until its setter runs; a bind made while one is still null attaches
     * no click handler for that control.
     */
    OnItemAddListener addListener;
    OnItemStopListener stopListener;
    OnItemDetalsListener detalsListener;
    OnItemShareListener shareListener;


    public InserviceAdapter(Context context, ArrayList<InserviceListBean> dataList) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;

    }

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

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateDataViewHolder only builds InserviceViewHolder and
        // getDataViewType reports the single type 0.
        InserviceViewHolder inserviceHolder = (InserviceViewHolder) holder;
        // A leading '4' is stripped once (regex ^4) and then every underscore is removed, so
        // "4BTC_USDT" shows as "BTCUSDT" while "ETH_4" shows as "ETH4", since only a '4' at the
        // very start matches.
        inserviceHolder.tvInserviceName.setText(dataList.get(position).getPair().replaceFirst("^4", "").replace
                ("_", ""));
        // The letter X is appended after the formatted leverage_real value.
        inserviceHolder.tvLeverage.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).getLeverage_real()) +
                "X");
        inserviceHolder.tvInserviceDate.setText(DateFormatUtils.getUTCTime(dataList.get(position).getCreatedAt()));
        inserviceHolder.tvInserviceTotalInvestment.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).getAmount
                ()));

        // Zero counts as non-negative, so a total_profit of 0 takes the else branch and shows with
        // a '+' in green; only a negative value turns red and gets no added sign. The rate is
        // multiplied by 100 before formatting, so 0.125 is formatted from 12.5 inside the
        // parentheses, followed by '%'.
        if (dataList.get(position).getTotal_profit() < 0) {
            inserviceHolder.tvInserviceTotalRevenue.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position)
                    .getTotal_profit()) + "(" + MoneyUtils.formatUpTo2Decimals(dataList.get(position).getRate() * 100) +
                    "%)");
            inserviceHolder.tvInserviceTotalRevenue.setTextColor(ResourceUtils.getColor(R.color.red));
        } else {
            inserviceHolder.tvInserviceTotalRevenue.setText("+" + MoneyUtils.formatUpTo8Decimals(dataList.get(position)
                    .getTotal_profit()) + "(" + MoneyUtils.formatUpTo2Decimals(dataList.get(position).getRate() * 100) +
                    "%)");
            inserviceHolder.tvInserviceTotalRevenue.setTextColor(ResourceUtils.getColor(R.color.green));
        }

        inserviceHolder.tvInserviceProfitLess.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).getFloat_profit
                ()));
        inserviceHolder.tvInserviceProfit.setText(MoneyUtils.formatUpTo8Decimals(dataList.get(position).getGrid_profit()));
        // rate_year is scaled by 100 the same way, so 0.3 is formatted from 30.0 before '%' is
        // appended.
        inserviceHolder.tvInserviceYieldYear.setText(MoneyUtils.formatUpTo2Decimals(dataList.get(position).getRate_year
                () * 100) + "%");
        // force_price arrives as a String and goes through Double.parseDouble, so a null value
        // throws NullPointerException and a non-numeric one NumberFormatException, ending the
        // bind; the parsed number then passes through formatUpTo2Decimals and fmtMicrometer.
        inserviceHolder.tvInserviceEstimatePrice.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Double
                .parseDouble(dataList.get(position).getForce_price()))));
        // run_time is handed to millisToStr as a millisecond count.
        inserviceHolder.tvInserviceTime.setText(DateFormatUtils.millisToStr(dataList.get(position).getRun_time()));
        // ticker_price is turned into text with String.valueOf and gets no decimal formatting
        // before fmtMicrometer, unlike the other prices in this row.
        inserviceHolder.tvInserviceCurrentPrice.setText(MoneyUtils.fmtMicrometer(String.valueOf(dataList.get(position)
                .getTicker_price())));

        // min_price and max_price are each parsed, formatted and joined with '-', so the text
        // reads min-max; the same parse exceptions as for force_price apply to both values.
        inserviceHolder.tvInservicePriceRange.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double
                .parseDouble(dataList.get(position).getMin_price())))
                + "-" + MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double.parseDouble
                (dataList.get(position).getMax_price()))));


        // 1 selects the long label and background and 2 the short one; any other value sets
        // neither, so the view keeps whatever text and background it had from the layout or an
        // earlier bind.
        int order_side = dataList.get(position).getOrder_side();
        if (order_side == 1) {
            inserviceHolder.tvInserviceType.setText(R.string.inservice_more);
            inserviceHolder.tvInserviceType.setBackgroundResource(R.drawable.bg_inservice_more);
        } else if (order_side == 2) {
            inserviceHolder.tvInserviceType.setText(R.string.inservice_short);
            inserviceHolder.tvInserviceType.setBackgroundResource(R.drawable.bg_inservice_short);
        }

        // Each handler captures the position passed to this bind, and a listener that is null here
        // leaves its control without a new handler.
        if (stopListener != null) {
            inserviceHolder.tvInserviceStop.setOnClickListener((View view) -> {
                stopListener.onItemClick(view, position);
            });
        }
        if (addListener != null) {
            inserviceHolder.tvInserviceAdd.setOnClickListener((View view) -> {
                addListener.onItemClick(view, position);
            });
        }
        // Share is wired to both the text and the icon, so a tap on either reaches the same
        // callback with the same position.
        if (shareListener != null) {
            inserviceHolder.tvInserviceShare.setOnClickListener((View view) -> {
                shareListener.onItemClick(view, position);
            });
            inserviceHolder.ivInserviceShare.setOnClickListener((View view) -> {
                shareListener.onItemClick(view, position);
            });
        }

        if (detalsListener != null) {
            inserviceHolder.tvInserviceDetals.setOnClickListener((View view) -> {
                detalsListener.onItemClick(view, position);
            });
        }

    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows use one view type.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        return new InserviceViewHolder(getInflater().inflate(R.layout.item_inservice, parent, false));
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list with no per-item change computed.
     */
    public void refreshData(ArrayList<InserviceListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Looks up all eighteen views once when a row is created, so each bind reuses the references
     * instead of calling findViewById again.
     */
    class InserviceViewHolder extends RecyclerView.ViewHolder {

        private TextView tvInserviceName;
        private TextView tvInserviceDate;
        private TextView tvInserviceTotalInvestment;
        private TextView tvInserviceTotalRevenue;
        private TextView tvInserviceProfitLess;
        private TextView tvInserviceProfit;
        private TextView tvInserviceYieldYear;
        private TextView tvInservicePriceRange;
        private TextView tvInserviceCurrentPrice;
        private TextView tvLeverage;
        private TextView tvInserviceEstimatePrice;
        private TextView tvInserviceStop;
        private TextView tvInserviceAdd;
        private TextView tvInserviceDetals;
        private TextView tvInserviceTime;
        private TextView tvInserviceShare;
        private TextView tvInserviceType;
        private ImageView ivInserviceShare;

        public InserviceViewHolder(View mView) {
            super(mView);
            tvInserviceName = (TextView) mView.findViewById(R.id.tv_inservice_name);
            tvInserviceDate = (TextView) mView.findViewById(R.id.tv_inservice_date);
            tvInserviceTotalInvestment = (TextView) mView.findViewById(R.id.tv_inservice_total_investment);
            tvInserviceTotalRevenue = (TextView) mView.findViewById(R.id.tv_inservice_total_revenue);
            tvInserviceProfitLess = (TextView) mView.findViewById(R.id.tv_inservice_profit_less);
            tvInserviceProfit = (TextView) mView.findViewById(R.id.tv_inservice_profit);
            tvInserviceYieldYear = (TextView) mView.findViewById(R.id.tv_inservice_yield_year);
            tvInservicePriceRange = (TextView) mView.findViewById(R.id.tv_inservice_price_range);
            tvInserviceCurrentPrice = (TextView) mView.findViewById(R.id.tv_inservice_current_price);
            tvLeverage = (TextView) mView.findViewById(R.id.tv_leverage);
            tvInserviceEstimatePrice = (TextView) mView.findViewById(R.id.tv_inservice_estimate_price);
            tvInserviceStop = (TextView) mView.findViewById(R.id.tv_inservice_stop);
            tvInserviceAdd = (TextView) mView.findViewById(R.id.tv_inservice_add);
            tvInserviceDetals = (TextView) mView.findViewById(R.id.tv_inservice_detals);
            tvInserviceTime = (TextView) mView.findViewById(R.id.tv_inservice_time);
            tvInserviceShare = (TextView) mView.findViewById(R.id.tv_inservice_share);
            tvInserviceType = (TextView) mView.findViewById(R.id.tv_inservice_type);
            ivInserviceShare = (ImageView) mView.findViewById(R.id.iv_inservice_share);

        }
    }

    /**
     * The four listener interfaces share one signature but are separate types, so each setter
     * accepts only its matching kind.
     */
    public interface OnItemAddListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemStopListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemDetalsListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemShareListener {
        void onItemClick(View view, int position);
    }

    /**
     * The named listeners below are the fragment's side of the four item clicks: each one forwards
     * onItemClick to its own method.
     */
    public interface AddMarginListener extends OnItemAddListener {
        void addMarginView(View view, int position);

        @Override
        default void onItemClick(View view, int position) {
            addMarginView(view, position);
        }
    }

    public interface StopListener extends OnItemStopListener {
        void stopView(View view, int position);

        @Override
        default void onItemClick(View view, int position) {
            stopView(view, position);
        }
    }

    public interface DetalsListener extends OnItemDetalsListener {
        void goToDetals(View view, int position);

        @Override
        default void onItemClick(View view, int position) {
            goToDetals(view, position);
        }
    }

    public interface SharedListener extends OnItemShareListener {
        void sharedView(View view, int position);

        @Override
        default void onItemClick(View view, int position) {
            sharedView(view, position);
        }
    }


}
