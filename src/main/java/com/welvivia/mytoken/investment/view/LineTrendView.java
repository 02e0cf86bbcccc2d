/*
 * Shows two yield curves over time in one MPAndroidChart line chart, with a caption above it.
 * setUpData is the single entry point. It sets the caption, turns the trend rows into the strategy
 * and currency data sets held in fields, styles the chart, installs the axis label formatters,
 * then hands the sets to the chart and redraws. Both curves plot against the right axis, which is
 * labelled as percentages. The x axis shows only two dates, taken from the first and last rows.
 * The layout intercepts every touch, so touches do not pass down to the chart.
 */
package com.welvivia.mytoken.investment.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.TrendListBean;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @file LineTrendView.java
 * @brief Investment Model Line Chart
 */

public class LineTrendView extends RelativeLayout {

    /**
     * Both views are looked up once in initView and reused on every setUpData call.
     */
    private LineChart llChart;
    private AppCompatTextView mTvSymbolIncome;
    /**
     * Built by setData and kept between calls. It stays null until a non-empty list arrives. A
     * later null or empty list leaves it unchanged, so the chart then redraws the previous curves.
     */
    private LineDataSet mStrategySet;
    private LineDataSet mCurrencySet;
    /**
     * Counts x-axis label requests over the view's life, and its parity picks which end date the
     * next label shows. It is never reset, so it carries over between setUpData calls.
     */
    private int labelToggleCount = 0;
    /**
     * Reused list that is handed to LineData; getLineDataSets clears and refills it each time.
     */
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

    public LineTrendView(Context context) {
        this(context, null);
    }

    public LineTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaches the layout's children directly to this RelativeLayout, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.view_line_trend, this);
        llChart = (LineChart) findViewById(R.id.ll_chart);
        mTvSymbolIncome = (AppCompatTextView) findViewById(R.id.tv_symbol_income);
    }

    /**
     * @fun setUp data
     * @param baseCurrency
     * @param trendList
     */
    public void setUpData(String baseCurrency, ArrayList<TrendListBean> trendList) {
        // A null or empty currency leaves the caption text as it was.
        if (!TextUtils.isEmpty(baseCurrency)) {
            mTvSymbolIncome.setText(ResourceUtils.getResString(R.string.strategy_hold_income, baseCurrency));
        }
        // Fills the two data set fields that getLineDataSets reads further down, so it must run
        // before LineData is built.
        setData(trendList);
        initChart();
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The chart is forced to two x labels per pass. Even counts show the first
                    // row's date and odd counts show the last row's, so counts 0 and 1 give the
                    // start and end dates.
                    if (labelToggleCount % 2 == 0) {
                        labelToggleCount++;
                        // The timestamp is multiplied by 1000L, so the product is a long and
                        // cannot overflow int.
                        return DateFormatUtils.getGitUpdateSlashDate(trendList.get(0).hour_ts * 1000L);
                    } else {
                        labelToggleCount++;
                        return DateFormatUtils.getGitUpdateSlashDate(trendList.get(trendList.size() - 1).hour_ts * 1000L);
                    }
                } catch (Exception e) {
                    // A null or empty list makes get throw. The raw axis value is then shown as
                    // text, so 1.6E9 prints as is.
                    return "" + value;
                }
            }
        });
        // Shows at most one decimal and drops a trailing zero: 12.34 shows as 12.3% and 5.0 as 5%.
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return decimalFormat.format(value) + "%";
            }
        });
        // Forcing the count spreads exactly six labels evenly from the axis minimum to its
        // maximum.
        llChart.getAxisRight().setLabelCount(6, true);
        // Only the non-null sets go in, so if no data was ever supplied the LineData is empty.
        LineData lineData = new LineData(getLineDataSets());
        lineData.setDrawValues(false);
        llChart.setData(lineData);
        // Redraws now that the data and formatters are all set.
        llChart.invalidate();
    }

    /**
     * @fun strategy and currency data
     * @param trendList
     */
    private void setData(List<TrendListBean> trendList) {
        ArrayList<Entry> lineEntry = new ArrayList<>();//strategx yield data list
        ArrayList<Entry> currency = new ArrayList<>();//TC yield data list
        // A null or empty list skips everything, including creating the sets.
        if (trendList!=null&&trendList.size()>0) {
            for (TrendListBean trendListBean : trendList) {
                // A null row stops the whole build and the sets are not recreated. Rows read
                // before it are dropped and the earlier sets remain.
                if(trendListBean==null){
                    return;
                }
                // Each series skips rows whose rate is null or empty, so the two curves can have
                // different points. A non-numeric rate makes parseFloat throw
                // NumberFormatException out of setUpData.
                if (!TextUtils.isEmpty(trendListBean.strategy_rate)) {
                    lineEntry.add(new Entry(trendListBean.hour_ts, Float.parseFloat(trendListBean.strategy_rate)));
                }
                if (!TextUtils.isEmpty(trendListBean.currency_rate)) {
                    currency.add(new Entry(trendListBean.hour_ts, Float.parseFloat(trendListBean.currency_rate)));
                }
            }

            mStrategySet = new LineDataSet(lineEntry, "");

            mStrategySet.setLineWidth(1.2f);
            mStrategySet.setDrawCircles(false);
            mStrategySet.setDrawHorizontalHighlightIndicator(false);
            // Both sets use the right axis, the only y axis enabled in initChart, so its
            // percentage labels apply to both curves.
            mStrategySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mStrategySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mStrategySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mStrategySet.setDrawFilled(false);
            mStrategySet.setColor(ResourceUtils.getColor(R.color.text_blue));

            mCurrencySet = new LineDataSet(currency, "");
            mCurrencySet.setLineWidth(1.2f);
            mCurrencySet.setDrawCircles(false);
            mCurrencySet.setDrawHorizontalHighlightIndicator(false);
            mCurrencySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mCurrencySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mCurrencySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mCurrencySet.setDrawFilled(false);
            mCurrencySet.setColor(ResourceUtils.getColor(R.color.orange_color));
        }
    }

    private ArrayList<ILineDataSet> getLineDataSets() {
        // Clearing first keeps repeated setUpData calls from piling up duplicate sets.
        lineDataSets.clear();
        if (mStrategySet != null) {
            lineDataSets.add(mStrategySet);
        }
        if (mCurrencySet != null) {
            lineDataSets.add(mCurrencySet);
        }
        return lineDataSets;
    }

    private void initChart() {
        llChart.setTouchEnabled(true);
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        llChart.setHighlightPerDragEnabled(true);
        llChart.setDragDecelerationEnabled(true);//this will reduce the max deceleration by the factor of 0.9 which essentially stretches the time of deceleration (i.e. more effects if you scroll it).
        llChart.setDragDecelerationFrictionCoef(0.9f);
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);
        llChart.setDrawBorders(false);
        llChart.getAxisRight().setDrawAxisLine(true);
        llChart.getAxisRight().setDrawGridLines(true);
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

        llChart.setExtraBottomOffset(10);
        llChart.setMinOffset(0);
        // Labels appear on both top and bottom. They are drawn by a custom renderer built from the
        // chart's viewport, x axis and left-axis transformer.
        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(), llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT), 0));


        llChart.getLegend().setEnabled(false);
        // Forced to two labels at the axis ends, which the toggling formatter in setUpData relies
        // on.
        llChart.getXAxis().setLabelCount(2, true);
        // Moves the first and last labels inward so they are not cut off at the chart edges.
        llChart.getXAxis().setAvoidFirstLastClipping(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims every touch stream for this layout. Neither child gets touch
        // events through it, including the chart with its drag and highlight settings.
        return true;
    }
}
