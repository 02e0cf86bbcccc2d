/*
 * Shows a strategy's performance page: an income line chart with five period buttons, yield and
 * capital figures, win statistics, and several bar-style lists built from RecyclerViews and custom
 * views. onAfterCreate reads the strategy and pair ids from the arguments, marks the fragment
 * prepared, and calls LazyLoad. setUserVisibleHint also calls LazyLoad, so the first load starts
 * once the fragment is both prepared and visible, whichever happens last. The first load sends two
 * requests: the top one fills the chart and yield texts, the bottom one fills the rest. Both
 * responses skip all work once onDestroyView has unbound the views. Tapping a period button
 * repeats only the top request.
 */
package com.welvivia.mytoken.investment.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.adapter.ExpressBottomAdapter;
import com.welvivia.mytoken.investment.adapter.PillarAdapter;
import com.welvivia.mytoken.investment.adapter.RetreatAdapter;
import com.welvivia.mytoken.investment.request.InComeChartRequest;
import com.welvivia.mytoken.investment.request.StrategyInfoRequest;
import com.welvivia.mytoken.investment.view.RateView;
import com.welvivia.mytoken.investment.view.RetreatView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AdjustmentFrequency;
import com.welvivia.mytoken.model.InComeChartBean;
import com.welvivia.mytoken.model.PlRecord;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.RetreatRecord;
import com.welvivia.mytoken.model.StrategyInfoBean;
import com.welvivia.mytoken.model.StrategyTrendList;
import com.welvivia.mytoken.model.TrendInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.VictoryStatistics;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fragment is itself the checked-change listener for all five period buttons, which only
 * recolors their text.
 */
public class ExpressionFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * These are the argument keys written by getFragment and read back in onAfterCreate.
     */
    private static final String STRATEGY_ID = "strategy_id";
    private static final String PAIR_ID = "pair_id";
    /**
     * The view fields are package-private because the binder assigns them directly. They are null
     * before onCreateView binds them and after onDestroyView unbinds them.
     */
    RadioButton rbOne;
    RadioButton rbThree;
    RadioButton rbHalf;
    RadioButton rbYear;
    RadioButton rbTotal;
    TextView tvInvestmentCapital;
    TextView tvCurrentPrice;
    TextView tvLongIncome;
    TextView tvWinRate;
    RateView cvRatio;
    TextView tvAverageIncome;
    TextView tvAverageLoss;
    LineChart llChart;
    TextView tvMonthIncome;
    TextView tvHalfIncome;
    TextView tvTotalIncome;
    RecyclerView rvPlData;
    RetreatView retreatView1;
    RetreatView retreatView2;
    RetreatView retreatView3;
    RetreatView retreatView4;
    RetreatView retreatView5;
    RetreatView retreatView6;
    RetreatView retreatView7;
    RecyclerView rvBottom;
    TextView tvClosePosition;
    TextView tvChartDate;
    TextView tvStrategyIncome;
    TextView tvHoldIncome;
    LinearLayout llChartIntroduce;
    TextView tvSecondTime;
    TextView tvThirdTime;
    TextView tvFourTime;
    RecyclerView rvMiddle;
    FrameLayout flBottom;
    /**
     * isPrepared is set once the arguments are read in onAfterCreate and cleared in onDestroyView.
     * LazyLoad does nothing while it is false.
     */
    private boolean isPrepared;
    /**
     * Cleared in onDestroyView, so the first-load requests run at most once per created view.
     * Later top-chart loads come only from the period buttons.
     */
    private boolean isLazyLoaded;
    private String strategyId;
    private String pairId;
    /**
     * dataBean holds the trend list of the latest top response. loadInComeTrendChart replaces its
     * contents and builds the chart's line data sets from it.
     */
    private StrategyTrendList dataBean = new StrategyTrendList();
    /**
     * axisLabelCount is shared by every call of the X-axis formatter and is never reset, even
     * across reloads. Only its parity matters: even picks the first date, odd picks the last.
     */
    private int axisLabelCount = 0;
    TextView tvEndTime;
    TextView tvStartTime;


    /**
     * The ids travel in the fragment's arguments Bundle, which the platform keeps when it
     * recreates the fragment. Either id may be null and is passed on to the requests unchanged.
     */
    public static ExpressionFragment getFragment(String strategyId, String pairId) {
        ExpressionFragment expressionFragment = new ExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STRATEGY_ID, strategyId);
        bundle.putString(PAIR_ID, pairId);
        expressionFragment.setArguments(bundle);
        return expressionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_expression, null, false);
        // Binding right after inflation fills every view field before any other method reads it.
        // It fails if the layout lacks a required id.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without arguments both ids stay null, and the requests are still sent with null ids.
        Bundle bundle = getArguments();
        if (bundle != null) {
            strategyId = bundle.getString(STRATEGY_ID);
            pairId = bundle.getString(PAIR_ID);
        }
        // isPrepared is set before LazyLoad, so a fragment that is already visible starts its
        // requests here.
        isPrepared = true;
        LazyLoad();
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LazyLoad();
    }

    /**
     * 接口请求数据
     */
    private void LazyLoad() {
        // The requests start only when the fragment is visible, prepared and not yet loaded. The
        // flag is set after onLazyLoad, so a second visibility change on the same view sends
        // nothing.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // Each button has two listeners. The checked-change listener recolors text; the click
        // listener reloads the chart. A click fires even on a button that is already checked, so
        // tapping the current period requests it again. Period codes: rbOne 1, rbThree 2, rbHalf
        // 3, rbYear 4, rbTotal 5.
        rbOne.setOnCheckedChangeListener(this);
        rbThree.setOnCheckedChangeListener(this);
        rbHalf.setOnCheckedChangeListener(this);
        rbYear.setOnCheckedChangeListener(this);
        rbTotal.setOnCheckedChangeListener(this);
        rbOne.setOnClickListener(v -> {
            initTopRequest(1);
        });
        rbThree.setOnClickListener(v -> {
            initTopRequest(2);
        });
        rbHalf.setOnClickListener(v -> {
            initTopRequest(3);
        });
        rbYear.setOnClickListener(v -> {
            initTopRequest(4);
        });
        rbTotal.setOnClickListener(v -> {
            initTopRequest(5);
        });
    }

    /**
     * 网络请求
     */
    private void onLazyLoad() {
        // The first load asks for period 1, the same code rbOne sends. This method does not check
        // any button itself.
        initTopRequest(1);
        initBottomRequest();
    }

    /**
     * 请求最上方收益走势图数据
     */
    private void initTopRequest(int type) {
        // The response fills the line chart and yield texts. If the request fails, onError leaves
        // every view as it was.
        InComeChartRequest request = new InComeChartRequest(new DataCallback<Result<InComeChartBean>>() {
            @Override
            public void onSuccess(Result<InComeChartBean> result) {
                if (result.isSuccess()) {
                    // A null llChart means onDestroyView has already unbound the views, so the
                    // response is dropped.
                    if (llChart == null) {
                        return;
                    }
                    // The chart is redrawn only for a non-empty list. An empty period keeps the
                    // previous period's chart on screen.
                    if (result.data.list != null && result.data.list.size() != 0) {
                        loadInComeTrendChart(result.data.list);
                        // Both legend texts are set only when the first point carries a symbol,
                        // and that symbol names the coin.
                        if (!TextUtils.isEmpty(result.data.list.get(0).symbol)) {
                            tvStrategyIncome.setText(ResourceUtils.getResString(R.string.strategy_symbol_income, result.data.list.get(0).symbol));
                            tvHoldIncome.setText(ResourceUtils.getResString(R.string.strategic_benefit));
                        }
                    }
                    // The bottom response also passes trend_info to setInComeData. Whichever
                    // response arrives last decides the yield texts.
                    if (result.data.trend_info != null) {
                        setInComeData(result.data.trend_info);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        // The period code is sent as a string, for example "3" for rbHalf.
        request.setParam(strategyId, pairId, String.valueOf(type));
        request.doRequest(null);
    }

    /**
     * 请求其余数据
     */
    private void initBottomRequest() {
        StrategyInfoRequest request = new StrategyInfoRequest(new DataCallback<Result<StrategyInfoBean>>() {
            @Override
            public void onSuccess(Result<StrategyInfoBean> result) {
                // Unlike the top request, this one also requires result.data to be non-null. Each
                // section below is filled only when its part of the response is present and
                // non-empty, so a missing part leaves its views unchanged.
                if (result.isSuccess() && result.data != null) {
                    if (llChart == null) {
                        return;
                    }
                    if (result.data.trend_info != null) {
                        setInComeData(result.data.trend_info);
                    }
                    if (result.data.victory_statistics != null) {
                        setVictoryStatistics(result.data.victory_statistics);
                    }
                    if (result.data.pl_record != null && result.data.pl_record.size() != 0) {
                        initPLBarChart(result.data.pl_record);
                    }
                    if (result.data.hold_time != null && result.data.hold_time.size() != 0) {
                        initHoldBarChart(result.data.hold_time);
                    }
                    if (result.data.adjustment_frequency != null && result.data.adjustment_frequency.size() != 0) {
                        initAdjustmentChart(result.data.adjustment_frequency);
                    }
                    if (result.data.retreat_record != null && result.data.retreat_record.size() != 0) {
                        initRetreatBarChart(result.data.retreat_record);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        request.setParam(strategyId, pairId);
        request.doRequest(null);
    }

    /**
     * 胜率对局
     */
    private void setVictoryStatistics(VictoryStatistics victoryStatistics) {
        //胜率
        SpannableString spannableString;
        // current_victory is a fraction that is scaled to a percent before formatting. For example
        // 0.625 becomes "62.5" before MoneyUtils.getHashNumber, then "%" is appended.
        spannableString = new SpannableString(MoneyUtils.getHashNumber(String.valueOf(victoryStatistics.current_victory * 100)) + "%");
        if (spannableString.length() - 1 >= 0) {
            // Only the last character, the appended "%", is drawn at 0.6 size. For "62.5%" (length
            // 5) the span covers index 4 to 5.
            spannableString.setSpan(new RelativeSizeSpan(0.6f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvWinRate.setText(spannableString);
        if (!TextUtils.isEmpty(victoryStatistics.cumulative_closing)) {
            tvClosePosition.setText(ResourceUtils.getResString(R.string.close_position, victoryStatistics.cumulative_closing));
        }
        if (!TextUtils.isEmpty(victoryStatistics.profitable_income)) {
            // The sign is read from a leading "-" in the string. Negative values keep their own
            // minus and positive ones get a "+" prefix. When User.isRedUp() is true, gains are red
            // and losses green; otherwise the colors swap.
            if (victoryStatistics.profitable_income.startsWith("-")) {
                tvAverageIncome.setText(MoneyUtils.formatPercent(victoryStatistics.profitable_income) + "%");
                tvAverageIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                tvAverageIncome.setText("+" + MoneyUtils.formatPercent(victoryStatistics.profitable_income) + "%");
                tvAverageIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            }
        }
        if (!TextUtils.isEmpty(victoryStatistics.loss_income)) {
            // This string is trimmed before the sign test, so leading spaces do not hide a minus.
            if (victoryStatistics.loss_income.trim().startsWith("-")) {
                tvAverageLoss.setText(MoneyUtils.formatPercent(victoryStatistics.loss_income) + "%");
                tvAverageLoss.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                tvAverageLoss.setText("+" + MoneyUtils.formatPercent(victoryStatistics.loss_income) + "%");
                tvAverageLoss.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            }
        }
        // The ratio view gets the win share and its complement. For example 0.625 gives 0.625 and
        // 0.375.
        cvRatio.setDateValue(victoryStatistics.current_victory, 1 - victoryStatistics.current_victory);
    }

    /**
     * 收益率展示
     */
    private void setInComeData(TrendInfo trendInfo) {
        //最近1个月收益率
        if (!TextUtils.isEmpty(trendInfo.monthly_yield)) {
            // The same sign-and-color rule as for the win statistics applies to all three yields.
            // An empty string leaves that view's previous text.
            if (trendInfo.monthly_yield.startsWith("-")) {
                tvMonthIncome.setText(MoneyUtils.formatPercent(trendInfo.monthly_yield) + "%");
                tvMonthIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                tvMonthIncome.setText("+" + MoneyUtils.formatPercent(trendInfo.monthly_yield) + "%");
                tvMonthIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            }
        }
        if (!TextUtils.isEmpty(trendInfo.recent_6months_yield)) {
            if (trendInfo.recent_6months_yield.startsWith("-")) {
                tvHalfIncome.setText(MoneyUtils.formatPercent(trendInfo.recent_6months_yield) + "%");
                tvHalfIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                tvHalfIncome.setText("+" + MoneyUtils.formatPercent(trendInfo.recent_6months_yield) + "%");
                tvHalfIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            }
        }
        if (!TextUtils.isEmpty(trendInfo.all_yield)) {
            if (trendInfo.all_yield.startsWith("-")) {
                tvTotalIncome.setText(MoneyUtils.formatPercent(trendInfo.all_yield) + "%");
                tvTotalIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
            } else {
                tvTotalIncome.setText("+" + MoneyUtils.formatPercent(trendInfo.all_yield) + "%");
                tvTotalIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
            }
        }
        //投入资金
        if (!TextUtils.isEmpty(trendInfo.initial_funding)) {
            // Capital and current value are shown exactly as received.
            tvInvestmentCapital.setText(trendInfo.initial_funding);
        }
        //当前价值
        if (!TextUtils.isEmpty(trendInfo.current_value)) {
            tvCurrentPrice.setText(trendInfo.current_value);
        }
        //当前收益USDT
        if (!TextUtils.isEmpty(trendInfo.current_income)) {
            // Current income keeps its own minus or gets a "+", passes through
            // MoneyUtils.keepNumber, and ends with "U". This text is not recolored.
            if (trendInfo.current_income.startsWith("-")) {
                tvLongIncome.setText(MoneyUtils.keepNumber(trendInfo.current_income) + "U");
            } else {
                tvLongIncome.setText("+" + MoneyUtils.keepNumber(trendInfo.current_income) + "U");
            }
        }
    }

    /**
     * 最上方的收益率
     */
    private void loadInComeTrendChart(ArrayList<StrategyTrendList> dataList) {
        // setData replaces the stored trend list, and getLineDataSets below builds the chart's
        // data from it.
        this.dataBean.setData(dataList);
        llChart.setTouchEnabled(true);
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        // Highlight-per-drag lets the user scrub along the line. Each highlighted point calls
        // onValueSelected below.
        llChart.setHighlightPerDragEnabled(true);
        llChart.setDragDecelerationEnabled(true);
        llChart.setDragDecelerationFrictionCoef(0.9f);
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);
        llChart.setDrawBorders(false);
        llChart.getAxisRight().setDrawAxisLine(true);
        llChart.getAxisRight().setDrawGridLines(true);
        // Only the right axis is shown, with grid lines. The left axis stays hidden, but its line
        // color is still set below.
        llChart.getAxisRight().setEnabled(true);
        llChart.getAxisLeft().setEnabled(false);
        llChart.getAxisLeft().setDrawGridLines(false);
        llChart.getAxisLeft().setDrawAxisLine(false);
        llChart.getXAxis().setDrawGridLines(false);
        llChart.getXAxis().setEnabled(true);
        llChart.getXAxis().setDrawAxisLine(true);
        llChart.getXAxis().setDrawLabels(true);
        if (SettingHelper.isNightMode()) {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        llChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.setExtraBottomOffset(10f);
        llChart.setMinOffset(0);
        // The X axis uses InBoundXAxisRenderer, built on the left axis's transformer, in place of
        // the chart's default renderer.
        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart
                .getViewPortHandler(), llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        llChart.getLegend().setEnabled(false);
        // The forced count of exactly two labels is what the alternating formatter below relies
        // on.
        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // 两个标签交替显示首尾日期
                    if (axisLabelCount % 2 == 0) {
                        axisLabelCount++;
                        // hour_ts is multiplied by 1000L to turn seconds into milliseconds, and
                        // the L makes the product a long.
                        return DateFormatUtils.getGitUpdateSlashDate(dataList.get(0).hour_ts * 1000L);
                    } else {
                        axisLabelCount++;
                        return DateFormatUtils.getGitUpdateSlashDate(dataList.get(dataList.size() - 1).hour_ts * 1000L);
                    }
                } catch (Exception e) {
                    // On any failure, for example an empty list, the raw axis value is shown as
                    // text.
                    return "" + value;
                }
            }
        });
        // "0.#" keeps at most one decimal of the percent. A value of 0.125 shows as "12.5%" and
        // 0.1 as "10%".
        final DecimalFormat decimalFormat = new DecimalFormat("0.#");
        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return decimalFormat.format(value * 100) + "%";
            }
        });
        LineData lineData = new LineData(dataBean.getLineDataSets());
        lineData.setDrawValues(false);
        llChart.setData(lineData);
        llChart.getAxisRight().setLabelCount(5, true);
        // don't forget to refresh the (drawing) data
        llChart.invalidate();
        // Each load sets a new listener that captures this call's dataList. A highlighted entry's
        // index then points into the current period's list.
        llChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                llChartIntroduce.setVisibility(View.VISIBLE);
                ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                // The entry's position in its data set is used as the index into dataList. The
                // checks below return if the index has no item.
                int index = dataSet.getEntryIndex(e);
                try {
                    if (dataList == null || dataList.size() == 0) {
                        return;
                    }
                    if (dataList.size() <= index) {
                        return;
                    }
                    if (dataList.get(index) == null) {
                        return;
                    }
                    if (tvChartDate.getVisibility() == View.GONE) {
                        tvChartDate.setVisibility(View.VISIBLE);
                    }
                    tvChartDate.setText(DateFormatUtils.getMonthDayTime(dataList.get(index).hour_ts));
                    if (!TextUtils.isEmpty(dataList.get(index).strategy_rate)) {
                        // strategy_rate is a fraction string. For example "0.0523" becomes 5.23
                        // before formatting, and "%" is appended. A non-numeric rate throws
                        // NumberFormatException, and the catch below handles only the two listed
                        // exception types.
                        tvHoldIncome.setText(ResourceUtils.getResString(R.string.strategy_inome_chart, MoneyUtils.formatPercent(Float.parseFloat(dataList.get(index).strategy_rate) * 100)) + "%");
                    }
                    if (!TextUtils.isEmpty(dataList.get(index).symbol) && !TextUtils.isEmpty(dataList.get(index).currency_rate)) {
                        tvStrategyIncome.setText(ResourceUtils.getResString(R.string.hold_income_chart, dataList.get(index).symbol, MoneyUtils.formatPercent(Float.parseFloat(dataList.get(index).currency_rate) * 100)) + "%");
                    }
                } catch (IndexOutOfBoundsException | ClassCastException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 各个区间盈亏数据
     */
    private void initPLBarChart(ArrayList<PlRecord> plRecords) {
        // Empty or null records leave the list unchanged.
        if (plRecords == null || plRecords.size() == 0) {
            return;
        }
        // The bar scale starts at 0.3, so bars are sized against at least 0.3. Rates 0.1 and -0.2
        // give 0.3; a rate of -0.5 gives 0.5. A null entry aborts the whole chart.
        float maxRate = 0.3f;
        for (int i = 0; i < plRecords.size(); i++) {
            if (plRecords.get(i) == null) {
                return;
            }
            maxRate = Math.max(Math.abs(plRecords.get(i).rate), Math.abs(maxRate));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPlData.setLayoutManager(layoutManager);
        PillarAdapter pillarAdapter = new PillarAdapter(getContext(), plRecords, maxRate);
        rvPlData.setAdapter(pillarAdapter);
        try {
            // The list scrolls to its last item, so the end of the series is in view first.
            rvPlData.scrollToPosition(pillarAdapter.getItemCount() - 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每次回撤记录数据
     */
    private void initRetreatBarChart(ArrayList<RetreatRecord> records) {
        if (records == null || records.size() == 0) {
            return;
        }
        // Only the first 30 records set the scale, but the adapter receives all of them. max_rate
        // is not made absolute, so the scale never drops below 0. For example 0.1 and 0.25 give
        // 0.25.
        float maxRate = 0;
        for (int i = 0; i < Math.min(records.size(), 30); i++) {
            if (records.get(i) == null) {
                return;
            }
            maxRate = Math.max(records.get(i).max_rate, Math.abs(maxRate));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMiddle.setLayoutManager(manager);
        RetreatAdapter pillarAdapter = new RetreatAdapter(getContext(), records, maxRate);
        rvMiddle.setAdapter(pillarAdapter);
        try {
            rvMiddle.scrollToPosition(pillarAdapter.getItemCount() - 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 持仓天数分析
     */
    private void initHoldBarChart(ArrayList<Integer> rateRecords) {
        // Seven or more entries are needed, one per RetreatView. Entries after index 6 still count
        // toward the maximum. For example [3,5,1,0,2,4,6,9] gives max 9 while the views show 3 to
        // 6.
        if (rateRecords.size() < 7) {
            return;
        }
        // If every entry is null, max stays Integer.MIN_VALUE, but then none of the setNum calls
        // below run.
        int max = Integer.MIN_VALUE;
        for (Integer rate : rateRecords) {
            if (rate != null) {
                max = Math.max(max, rate);
            }
        }
        if (rateRecords.get(0) != null) {
            retreatView1.setNum(max, rateRecords.get(0));
        }
        if (rateRecords.get(1) != null) {
            retreatView2.setNum(max, rateRecords.get(1));
        }
        if (rateRecords.get(2) != null) {
            retreatView3.setNum(max, rateRecords.get(2));
        }
        if (rateRecords.get(3) != null) {
            retreatView4.setNum(max, rateRecords.get(3));
        }
        if (rateRecords.get(4) != null) {
            retreatView5.setNum(max, rateRecords.get(4));
        }
        if (rateRecords.get(5) != null) {
            retreatView6.setNum(max, rateRecords.get(5));
        }
        if (rateRecords.get(6) != null) {
            retreatView7.setNum(max, rateRecords.get(6));
        }
    }

    /**
     * 调仓频次
     */
    private void initAdjustmentChart(ArrayList<AdjustmentFrequency> adjustmentFrequencies) {
        if (adjustmentFrequencies.size() == 0) {
            return;
        }
        // Fewer than 30 entries, none included, leave the grid and its date labels unset.
        if (adjustmentFrequencies.size() < 30) {
            return;
        }
        // The list from the response is reversed in place, so the adapter and the date labels both
        // see the reversed order.
        Collections.reverse(adjustmentFrequencies);
        // num starts at 1, so the maximum passed to the adapter is at least 1 even when every
        // count is 0.
        int num = 1;
        for (int i = 0; i < Math.min(adjustmentFrequencies.size(), 30); i++) {
            if (adjustmentFrequencies.get(i) == null) {
                return;
            }
            num = Math.max(adjustmentFrequencies.get(i).num, num);
        }
        // Since at least 30 entries reached this line, the span count is always 30, so the first
        // 30 items fill one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.min(adjustmentFrequencies.size(), 30));
        rvBottom.setLayoutManager(layoutManager);
        ExpressBottomAdapter middleAdapter = new ExpressBottomAdapter(getContext(), adjustmentFrequencies, num);
        rvBottom.setAdapter(middleAdapter);
        // Dates for indexes 5, 10, 15, 20 and 25 go to the five labels from tvStartTime to
        // tvEndTime. With 30 or more entries each index check passes. day_ts is parsed as a long,
        // so a non-numeric value throws NumberFormatException.
        if (5 < adjustmentFrequencies.size() - 1 && adjustmentFrequencies.get(5) != null && !TextUtils.isEmpty(adjustmentFrequencies.get(5).day_ts)) {
            tvStartTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(adjustmentFrequencies.get(5).day_ts)));
        }
        if (10 < adjustmentFrequencies.size() - 1 && adjustmentFrequencies.get(10) != null && !TextUtils.isEmpty(adjustmentFrequencies.get(10).day_ts)) {
            tvSecondTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(adjustmentFrequencies.get(10).day_ts)));
        }
        if (15 < adjustmentFrequencies.size() - 1 && adjustmentFrequencies.get(15) != null && !TextUtils.isEmpty(adjustmentFrequencies.get(15).day_ts)) {
            tvThirdTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(adjustmentFrequencies.get(15).day_ts)));
        }
        if (20 < adjustmentFrequencies.size() - 1 && adjustmentFrequencies.get(20) != null && !TextUtils.isEmpty(adjustmentFrequencies.get(20).day_ts)) {
            tvFourTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(adjustmentFrequencies.get(20).day_ts)));
        }
        if (25 < adjustmentFrequencies.size() - 1 && adjustmentFrequencies.get(25) != null && !TextUtils.isEmpty(adjustmentFrequencies.get(25).day_ts)) {
            tvEndTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(adjustmentFrequencies.get(25).day_ts)));
        }
    }

    /**
     * whenDestroy has an empty body, so nothing extra is released here.
     */
    @Override
    public void whenDestroy() {

    }

    /**
     * Unbinding nulls the view fields, so responses still in flight see llChart null and return.
     * Clearing both flags makes the next created view load its data again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isPrepared = false;
        isLazyLoaded = false;
    }

    /**
     * Checked buttons get white text and the others the subtitle color. The radio group's own
     * unchecking of the old button drives the second branch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            buttonView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        }
    }
}
