/*
 * Shows the details of one grid order, either as a running order or as a finished one, and
 * refreshes them on pull-to-refresh. onCreateView inflates the layout and binds the view fields.
 * onAfterCreate then reads isCoinContract, order_id and run_or_history from the bundle, gets the
 * activity-scoped GridDetailsViewModel and picks the run or history section; after a 200 ms delay
 * it turns on the spinner and calls loadData. loadData sends a CoinGridDetilsRequest, and a
 * successful result with data goes to setGridData, which writes each present field into the views
 * and passes hold_coin to the view model. onDestroyView unbinds, so deferred callbacks check
 * layoutRefresh for null first.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridDetilsRequest;
import com.welvivia.mytoken.quote.contract.quantification.GridDetailsViewModel;

public class CoinGridDetalsFragment extends BaseFragment {
    /**
     * Doubles as the bound-view marker: it is null before binding and after onDestroyView, and the
     * delayed task and the request callbacks return early when it is.
     */
    SwipeRefreshLayout layoutRefresh;
    TextView tvOrderNumber;
    TextView tvTrading;
    //创建时间
    TextView tvCreateTime;
    TextView tvEndTime;
    LinearLayout llEndTime;
    //运行时间
    TextView tvRunTime;
    //总投入
    TextView tvTotalInvestment;
    //累计收益
    TextView tvTotalRevenue;
    //总投入（币种标签）
    TextView tvTotalInvestment1;
    //累计收益（币种标签）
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
    AutoResizeTextView tvStopLoss1;
    /**
     * Shared with the host activity. It stays null when the fragment had no activity during
     * initView, and in that case hold_coin is never published.
     */
    private GridDetailsViewModel viewModel;
    private String orderId;
    /**
     * Only the exact value "history" selects the history layout; any other non-null value selects
     * the running layout. It must not be null, because initData calls equals on it.
     */
    private String run_or_history;

    // 历史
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
    AutoResizeTextView artvForcePrice;
    AutoResizeTextView artvYearRateRun;
    AutoResizeTextView artvYearRateHistory;
    /**
     * Sent with the request. It also decides which coin of the pair labels the totals: the first
     * coin when true, the second when false.
     */
    private boolean isCoinContract;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated with no parent, and binding straight after fills every view field
        // that the rest of the class reads.
        View rootView = inflater.inflate(R.layout.fragment_contract_network_details, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // All three values come from the bundle passed in here, which must be non-null. A missing
        // isCoinContract defaults to false, while missing strings stay null.
        isCoinContract = savedInstanceState.getBoolean("isCoinContract", false);
        orderId = savedInstanceState.getString("order_id");
        run_or_history = savedInstanceState.getString("run_or_history");
        initView();
        initData();
        layoutRefresh.setOnRefreshListener(this::loadData);
        // The first load is deferred by 200 ms and shows the spinner before it starts. The null
        // check covers the case where the view was unbound before the delay ended.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200);
    }

    private void initView() {
        if (getActivity() != null) {
            // The view model is keyed to the activity, so other fragments of the same activity
            // that ask for GridDetailsViewModel get this same instance.
            viewModel = ViewModelProviders.of(getActivity()).get(GridDetailsViewModel.class);
        }
    }

    private void initData() {
        // llEndTime is made visible only in the history branch; in the running branch it keeps
        // whatever visibility the layout gives it.
        if (run_or_history.equals("history")) {
            llHistory.setVisibility(View.VISIBLE);
            llRun.setVisibility(View.GONE);
            llEndTime.setVisibility(View.VISIBLE);
            artvYearRateHistory.setText(ResourceUtils.getResString(R.string.inservice_rate_year));
        } else {
            llHistory.setVisibility(View.GONE);
            llRun.setVisibility(View.VISIBLE);
            artvForcePrice.setText(ResourceUtils.getResString(R.string.state_set_price));
            artvYearRateRun.setText(ResourceUtils.getResString(R.string.inservice_rate_year));
        }
    }


    /**
     * Each call builds a fresh request. A pull-to-refresh while an earlier load is still pending
     * therefore sends a second request, and both callbacks update the views.
     */
    public void loadData() {
        CoinGridDetilsRequest request = new CoinGridDetilsRequest(new DataCallback<Result<CoinGridListBean>>() {
            @Override
            public void onSuccess(Result<CoinGridListBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner is stopped before the result is checked, so a failed or empty
                // response still ends the refresh.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccessGrid()) {
                    return;
                }
                CoinGridListBean listBean = result.data;
                if (listBean == null) {
                    return;
                }
                setGridData(listBean);

            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        request.setParams(orderId, isCoinContract);
        request.doRequest(null);
    }
    /**
     * Fields are applied one by one, and each is skipped when empty, so a later response that
     * lacks a field leaves the earlier text in place. Numeric fields go through Double.parseDouble
     * or Long.parseLong, so a non-numeric value throws and stops the updates after it. Most values
     * are written to both the running and the history views, whichever section is visible.
     */
    public void setGridData(CoinGridListBean listBean) {
        //订单编号
        if (!TextUtils.isEmpty(listBean.id)) {
            tvOrderNumber.setText(listBean.id);
        }

        //平仓价
        if (!TextUtils.isEmpty(listBean.price_force)) {
            tvCloseOutHistory.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_force)));
            tvForecastStrongParity.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_force)));
        }

        if (!TextUtils.isEmpty(listBean.price_dx)) {
            // price_dx is a fraction scaled to a percent: "0.05" becomes 5.0, which formatPercent
            // formats before a percent sign is appended.
            tvProfits.setText(MoneyUtils.formatPercent(Double.parseDouble(listBean.price_dx) * 100) + "%");
            tvProfitsHistory.setText(MoneyUtils.formatPercent(Double.parseDouble(listBean.price_dx) * 100) + "%");
        }

        //交易对
        if (!TextUtils.isEmpty(listBean.pair)) {
            // The title drops the first character of pair and removes the underscore. The coins
            // are split at the first underscore, which must come after position 0. For example,
            // "xBTC_USDT" gives the title "BTCUSDT", firstCoin "BTC" and secondCoin "USDT".
            tvTrading.setText(listBean.pair.substring(1).replace("_", "").trim());
            String firstCoin = listBean.pair.substring(1, listBean.pair.indexOf("_"));
            String secondCoin = listBean.pair.substring(listBean.pair.indexOf("_") + 1);
            if (isCoinContract) {
                tvTotalInvestment1.setText(ResourceUtils.getResString(R.string.coin_total_investment, firstCoin));
                tvTotalRevenue1.setText(ResourceUtils.getResString(R.string.coin_total_revenue, firstCoin));
            } else {
                tvTotalInvestment1.setText(ResourceUtils.getResString(R.string.coin_total_investment, secondCoin));
                tvTotalRevenue1.setText(ResourceUtils.getResString(R.string.coin_total_revenue, secondCoin));
            }
        }

        //创建时间
        if (!TextUtils.isEmpty(listBean.createdAt)) {
            tvCreateTime.setText(DateFormatUtils.getUTCTime(listBean.createdAt));
        }

        //结束时间
        if (!TextUtils.isEmpty(listBean.updatedAt)) {
            tvEndTime.setText(DateFormatUtils.getUTCTime(listBean.updatedAt));
        }

        //运行时间
        if (!TextUtils.isEmpty(listBean.run_time)) {
            // run_time is parsed as a long millisecond count before millisToStr turns it into
            // text.
            tvRunTime.setText(DateFormatUtils.millisToStr(Long.parseLong(listBean.run_time)));
        }

        //总投入
        if (!TextUtils.isEmpty(listBean.assets_in)) {
            tvTotalInvestment.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.assets_in)));
        }

        //累计收益
        if (!TextUtils.isEmpty(listBean.profit)) {
            // The ratio parses assets_in here with no emptiness check, so assets_in must be
            // present whenever profit is. Example: profit 5 and assets_in 100 give 0.05, which is
            // passed as 5 to formatPercent; an assets_in of zero gives an infinite or NaN ratio.
            double totalRevenue = Double.parseDouble(listBean.profit) / Double.parseDouble(listBean.assets_in);
            // Zero counts as a gain and gets the plus sign and the up colour, which is red when
            // User.isRedUp() is true and green otherwise. Losses use the opposite colour and rely
            // on the number's own minus sign.
            if (totalRevenue >= 0) {
                tvTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                tvTotalRevenue.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.profit)) + "(" + MoneyUtils.formatPercent(totalRevenue * 100) + "%" + ")");
            } else {
                tvTotalRevenue.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                tvTotalRevenue.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.profit)) + "(" + MoneyUtils.formatPercent(totalRevenue * 100) + "%" + ")");
            }
        }

        // 浮动盈亏
        if (!TextUtils.isEmpty(listBean.float_profit)) {
            // Only the sign prefix depends on the value; this view's colour is not changed.
            if (Double.parseDouble(listBean.float_profit) >= 0) {
                tvFloatProfitLoss.setText("+" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.float_profit)));
            } else {
                tvFloatProfitLoss.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.float_profit)));
            }
        }

        // 套利收益
        if (!TextUtils.isEmpty(listBean.grid_profit)) {
            tvEarnings.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.grid_profit)));
        }

        // 年化收益率,数据是需要*100%
        if (!TextUtils.isEmpty(listBean.year_profit)) {
            tvAnnualEarnings.setText(MoneyUtils.formatPercent(Double.parseDouble(listBean.year_profit) * 100) + "%");
            tvAnnualEarningsHistory.setText(MoneyUtils.formatPercent(Double.parseDouble(listBean.year_profit) * 100) + "%");
        }

        // 价格区间
        if (!TextUtils.isEmpty(listBean.price_min) && !TextUtils.isEmpty(listBean.price_max)) {
            tvPriceRange.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_min)) + "-" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_max)));
            tvPriceRangeHistory.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_min)) + "-" + MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.price_max)));
        }

        // 现价
        if (!TextUtils.isEmpty(listBean.index_price)) {
            tvCurrentPrice.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(listBean.index_price)));
        }
        //交易方向：1做多，其他做空
        if ("1".equals(listBean.side)) {
            tvTradeDirection.setText(ResourceUtils.getResString(R.string.long_contract_grid));
            tvTradeDirection.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
            //多单止盈
            if (!TextUtils.isEmpty(listBean.price_stop_max)) {
                String finalString = MoneyUtils.formatUpTo8Decimals(listBean.price_stop_max);
                // A formatted price equal to either of these two exact strings is shown as " --",
                // the same as an absent price. The comparison is made on the formatted text, so it
                // depends on what formatUpTo8Decimals returns.
                if (finalString.equals("10000000") || finalString.equals("0.000001")) {
                    tvCheckSurplus.setText(" --");
                    tvCheckSurplusHistory.setText(" --");
                } else {

                    tvCheckSurplus.setText(finalString);
                    tvCheckSurplusHistory.setText(finalString);
                }
            } else {
                tvCheckSurplus.setText(" --");
                tvCheckSurplusHistory.setText(" --");
            }
            //多单止损
            if (!TextUtils.isEmpty(listBean.price_stop_min)) {
                String finalString = MoneyUtils.formatUpTo8Decimals(listBean.price_stop_min);
                if (finalString.equals("10000000") || finalString.equals("0.000001")) {
                    tvStopLoss.setText(" --");
                    tvStopLossHistory.setText(" --");
                } else {

                    tvStopLoss.setText(finalString);
                    tvStopLossHistory.setText(finalString);
                }
            } else {
                tvStopLoss.setText(" --");
                tvStopLossHistory.setText(" --");
            }


        } else {
            tvTradeDirection.setText(ResourceUtils.getResString(R.string.short_contract_grid));
            tvTradeDirection.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
            //空单止盈
            if (!TextUtils.isEmpty(listBean.price_stop_min)) {
                String finalString = MoneyUtils.formatUpTo8Decimals(listBean.price_stop_min);
                if (finalString.equals("10000000") || finalString.equals("0.000001")) {
                    tvCheckSurplus.setText(" --");
                    tvCheckSurplusHistory.setText(" --");
                } else {
                    tvCheckSurplus.setText(MoneyUtils.formatUpTo8Decimals(listBean.price_stop_min));
                    tvCheckSurplusHistory.setText(MoneyUtils.formatUpTo8Decimals(listBean.price_stop_min));
                }
            } else {
                tvCheckSurplus.setText(" --");
                tvCheckSurplusHistory.setText(" --");
            }
            //空单止损
            if (!TextUtils.isEmpty(listBean.price_stop_max)) {
                String finalString = MoneyUtils.formatUpTo8Decimals(listBean.price_stop_max);
                if (finalString.equals("10000000") || finalString.equals("0.000001")) {
                    tvStopLoss.setText(" --");
                    tvStopLossHistory.setText(" --");
                } else {
                    tvStopLoss.setText(finalString);
                    tvStopLossHistory.setText(finalString);
                }
            } else {
                tvStopLoss.setText(" --");
                tvStopLossHistory.setText(" --");
            }

        }

        // 杠杆比例
        if (!TextUtils.isEmpty(listBean.leverage)) {
            tvLeverage.setText(listBean.leverage);
            tvLeverageHistory.setText(listBean.leverage);
        }

        // The history direction repeats the same side test and colours as the running direction
        // above.
        if ("1".equals(listBean.side)) {
            tvTradeDirectionHistory.setText(ResourceUtils.getResString(R.string.long_contract_grid));
            tvTradeDirectionHistory.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
        } else {
            tvTradeDirectionHistory.setText(ResourceUtils.getResString(R.string.short_contract_grid));
            tvTradeDirectionHistory.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));

        }
        // Only a non-empty hold_coin is passed on, so observers of getHoldCoin keep the previous
        // value when a response lacks it.
        if (viewModel != null && !TextUtils.isEmpty(listBean.hold_coin)) {
            viewModel.getHoldCoin().setValue(listBean.hold_coin);
        }
    }


    @Override
    public void whenDestroy() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding after the superclass call nulls every view field. The null checks on
        // layoutRefresh in the delayed task and in the request callbacks rely on this.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
