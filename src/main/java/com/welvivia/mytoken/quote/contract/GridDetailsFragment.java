/*
 * Shows the details of one grid strategy order and reloads them from the server. onAfterCreate
 * reads the order id and the run_or_history mode, then initData sets the unit labels and picks the
 * running or the history panel. initListener wires pull-to-refresh and starts one automatic load
 * after 200 ms. Each load builds a new GridDetailRequest whose success callback hands the
 * GridDetail to setData, which fills both panels. The callbacks and the delayed start check
 * layoutRefresh for null, because onDestroyView unbinds every view to null.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.contract.GridDetail;

public class GridDetailsFragment extends BaseFragment {
    // Views are bound by GridDetailsFragment$$ViewBinder
    SwipeRefreshLayout layoutRefresh;
    TextView tvOrderNumber;
    TextView tvTrading;
    TextView tvCreateTime;
    TextView tvEndTime;
    LinearLayout llEndTime;
    TextView tvRunTime;
    TextView tvTotalInvestment;
    TextView tvTotalRevenue;
    TextView tvTotalInvestment1;
    TextView tvTotalRevenue1;
    LinearLayout llRun;

    TextView tvFloatProfitLoss;
    TextView tvEarnings;
    TextView tvAnnualEarnings;
    TextView tvPriceRange;
    TextView tvCurrentPrice;
    TextView tvForecastStrongParity;
    TextView tvTradeDirection;
    TextView tvLeverage;
    TextView tvProfits;
    TextView tvCheckSurplus;
    TextView tvCheckSurplus1;
    TextView tvStopLoss;
    /**
     * Declared as AutoResizeTextView, as are the history views below, so the layout views with
     * these IDs must be of that class or binding fails.
     */
    AutoResizeTextView tvStopLoss1;

    LinearLayout llHistory;
    AutoResizeTextView tvPriceRangeHistory;
    AutoResizeTextView tvTradeDirectionHistory;
    AutoResizeTextView tvCheckSurplusHistory;
    AutoResizeTextView tvCheckSurplus1History;
    AutoResizeTextView tvCloseOutHistory;
    AutoResizeTextView tvLeverageHistory;
    AutoResizeTextView tvStopLossHistory;
    AutoResizeTextView tvStopLoss1History;
    AutoResizeTextView tvAnnualEarningsHistory;
    AutoResizeTextView tvProfitsHistory;

    private GridDetailRequest gridDetailRequest;
    private String orderId;
    /**
     * Must be non-null, because initData and setData call equals on it.
     */
    private String run_or_history;

    /**
     * Creates the fragment with no arguments; order_id and run_or_history are read only from the
     * Bundle passed to onAfterCreate.
     */
    public static GridDetailsFragment getFragment() {
        return new GridDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_network_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        orderId = savedInstanceState.getString("order_id");
        run_or_history = savedInstanceState.getString("run_or_history");
        // initData must run first: it needs run_or_history read above, and it chooses the visible
        // panel before the first load fills it.
        initData();
        initListener();
    }

    private void initListener() {
        layoutRefresh.setOnRefreshListener(() -> loadData());
        // The first load is posted 200 ms later, with the spinner turned on by hand. The null
        // check skips it if the views were unbound in between.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200);
    }

    private void initData() {
        tvTotalInvestment1.setText(ResourceUtils.getResString(R.string.contract_total_investment) + "(USDT)");
        tvTotalRevenue1.setText(ResourceUtils.getResString(R.string.contract_total_revenue) + "(USDT)");
        tvCheckSurplus1.setText(ResourceUtils.getResString(R.string.contract_check_surplus) + "(USDT)");
        tvStopLoss1.setText(ResourceUtils.getResString(R.string.contract_stop_loss) + "(USDT)");

        tvCheckSurplus1History.setText(ResourceUtils.getResString(R.string.contract_check_surplus) + "(USDT)");
        tvStopLoss1History.setText(ResourceUtils.getResString(R.string.contract_stop_loss) + "(USDT)");
        // Only the exact string "history" shows the ended-order panel; any other value shows the
        // running panel.
        if (run_or_history.equals("history")) {
            //已结束
            llHistory.setVisibility(View.VISIBLE);
            llRun.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.GONE);
            llRun.setVisibility(View.VISIBLE);

        }

    }

    private void loadData() {
        gridDetailRequest = new GridDetailRequest(new DataCallback<Result<GridDetail>>() {
            @Override
            public void onSuccess(Result<GridDetail> data) {
                // The spinner is stopped before the success check, so it also clears when the
                // server reports a failure.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // On failure only the server message is toasted, and the views keep their previous
                // values.
                if (!data.isSuccessGrid()) {
                    ToastUtils.makeToast(data.getErrorMsg());
                    return;
                }
                // Views are filled only while still bound; after onDestroyView every field is null
                // and setData would throw.
                if (layoutRefresh != null) {
                    setData(data.data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // No message is shown for errors; once the fragment is detached, nothing is done
                // at all.
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        gridDetailRequest.setParams(orderId);
        gridDetailRequest.doRequest(null);
    }

    /**
     * Each numeric string field of GridDetail must hold text that Double.parseDouble accepts; null
     * or non-numeric text throws and leaves the views partly filled.
     */
    private void setData(GridDetail gridDetail) {
        tvOrderNumber.setText(gridDetail.getOrder_id() + "");
        // Removes one leading "4" and every underscore, so "4BTC_USDT" is shown as "BTCUSDT" and
        // "ETH_USDT" as "ETHUSDT".
        tvTrading.setText(gridDetail.getPair().replaceFirst("^4", "").replace("_", ""));
        tvCreateTime.setText(DateFormatUtils.getUTCTime(gridDetail.getCreatedAt()));

        // Only for ended orders is the end-time row made visible and filled, using the update
        // time.
        if (run_or_history.equals("history")) {
            llEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(DateFormatUtils.getUTCTime(gridDetail.getUpdatedAt()));
        }
        tvRunTime.setText(DateFormatUtils.millisToStr(gridDetail.getRun_time()));
        tvTotalInvestment.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(gridDetail.getAmount())));
        double profit = Double.parseDouble(gridDetail.getTotal_profit());
        // Zero counts as a gain. The percentage is total_profit / amount * 100, so a profit of 5
        // on an amount of 200 shows 2.5 in parentheses with a percent sign. An amount of 0 yields
        // an infinite or NaN double rather than an exception.
        if (profit >= 0) {
            //正值
            tvTotalRevenue.setText("+" + MoneyUtils.formatUpTo8Decimals(profit) + "(" + MoneyUtils.formatUpTo2Decimals(
                    Double.parseDouble(gridDetail.getTotal_profit()) / Double.parseDouble(gridDetail.getAmount()) * 100) + "%)");
            // Gains take the red colour when User.isRedUp() is true, else green; the negative
            // branch swaps the two.
            tvTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.kline_red)
                    : ResourceUtils.getColor(R.color.kline_green));

        } else {
            //负值
            tvTotalRevenue.setText(MoneyUtils.formatUpTo8Decimals(profit) + "(" + MoneyUtils.formatUpTo2Decimals(
                    Double.parseDouble(gridDetail.getTotal_profit()) / Double.parseDouble(gridDetail.getAmount()) * 100) + "%)");
            tvTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.kline_green)
                    : ResourceUtils.getColor(R.color.kline_red));
        }
        tvFloatProfitLoss.setText(MoneyUtils.formatUpTo8Decimals(gridDetail.getFloat_profit()));
        tvEarnings.setText(MoneyUtils.formatUpTo8Decimals(gridDetail.getGrid_profit()));
        tvAnnualEarnings.setText(MoneyUtils.formatUpTo2Decimals(gridDetail.getRate_year() * 100) + "%");
        // History views copy the text already set on the running views, so both panels show the
        // same formatted values.
        tvAnnualEarningsHistory.setText(tvAnnualEarnings.getText());
        String PriceRange = MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(gridDetail.getMin_price()))) + "-" + MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(gridDetail.getMax_price())));
        tvPriceRange.setText(PriceRange);
        tvPriceRangeHistory.setText(PriceRange);
        tvCloseOutHistory.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(gridDetail.getForce_price()))));
        tvCurrentPrice.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(gridDetail.getTicker_price())));
        tvForecastStrongParity.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(gridDetail.getForce_price()))));
        tvTradeDirection.setText(gridDetail.getOrder_side());
        tvTradeDirectionHistory.setText(gridDetail.getOrder_side());
        tvLeverage.setText(MoneyUtils.formatUpTo2Decimals(gridDetail.getLeverage_real()) + "X");
        tvLeverageHistory.setText(tvLeverage.getText());
        tvProfits.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(gridDetail.getSlot()) * 100) + "%");
        tvProfitsHistory.setText(tvProfits.getText());
        // A stop price that parses to 0 is shown as "--"; any other value is formatted with up to
        // 8 decimals and passed through fmtMicrometer.
        tvCheckSurplus.setText(Double.parseDouble(gridDetail.getStop_profit_price()) == 0 ? "--" : MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(gridDetail.getStop_profit_price()))));
        tvCheckSurplusHistory.setText(tvCheckSurplus.getText());
        tvStopLoss.setText(Double.parseDouble(gridDetail.getStop_loss_price()) == 0 ? "--" : MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(gridDetail.getStop_loss_price()))));
        tvStopLossHistory.setText(tvStopLoss.getText());
        // ExecutingFragment's static TextView may be null. When present, it gets o_contract cast
        // to int, which drops any fraction, so 3.7 shows as 3.
        if (ExecutingFragment.getPositionsTextView() != null) {
            ExecutingFragment.getPositionsTextView().setText(((int) gridDetail.getO_contract()) + "");
        }
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls every bound view field, which the layoutRefresh null checks in
        // the callbacks and the delayed start rely on.
        ButterKnife.unbind(this);
    }
}
