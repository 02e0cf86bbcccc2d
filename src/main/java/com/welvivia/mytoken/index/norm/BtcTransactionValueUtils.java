/*
 * Sets up a chart with two lines built from MarketTrendBean items, both placed on x at time times
 * 1000. Market cap is drawn against the left axis and close_price against the right axis.
 * initChart styles the legend, axes and label formatters, then removes nulls from the caller's
 * list and reverses it. It then calls initChartData, which builds the two sets into mValueSet and
 * mPriceSet, and getChartDataSet, which wraps them for the chart. One shared instance holds those
 * fields and the x label counter, so each initChart call replaces the sets left by the previous
 * call.
 */
package com.welvivia.mytoken.index.norm;

import android.graphics.Color;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.index.chart.CustomLineChart;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;

import java.util.ArrayList;
import java.util.Collections;

public class BtcTransactionValueUtils {
    /**
     * volatile makes the double-checked lock in getInstance see a fully constructed object once
     * the field is non-null.
     */
    private static volatile BtcTransactionValueUtils mInstance;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static BtcTransactionValueUtils getInstance() {
        if (mInstance == null) {
            synchronized (BtcTransactionValueUtils.class) {
                if (mInstance == null) {
                    mInstance = new BtcTransactionValueUtils();
                }
            }
        }
        return mInstance;
    }

    private BtcTransactionValueUtils() {
    }

    /**
     * Its parity picks which end date the x formatter returns. It only grows and is never reset,
     * so it keeps counting across initChart calls and across every chart set up through this
     * instance.
     */
    int xLabelCounter = 0;

    /**
     * Styles the chart and then fills it from dataList. The list is changed in place (nulls
     * removed, order reversed), so the caller sees those changes afterwards.
     */
    public void initChart(CustomLineChart btcChart, ArrayList<MarketTrendBean> dataList) {
        Legend legend = btcChart.getLegend();
        legend.setEnabled(false);
        btcChart.getDescription().setEnabled(false);
        btcChart.setScaleEnabled(false);
        btcChart.setNoDataText("暂无数据");
        btcChart.setNoDataTextColor(Color.GRAY);
        btcChart.setBorderColor(Color.BLUE);
        btcChart.setTouchEnabled(true);
        btcChart.setDragEnabled(false);
        btcChart.setExtraRightOffset(25);
        btcChart.setExtraBottomOffset(10);
        btcChart.setExtraTopOffset(10);
        btcChart.setDrawBorders(false);

        YAxis rightAxis = btcChart.getAxisRight();
        rightAxis.setEnabled(true);
        // true forces exactly six evenly spaced labels from the axis minimum to its maximum.
        rightAxis.setLabelCount(6, true);
        rightAxis.setTextColor(Color.parseColor("#8F8E94"));
        rightAxis.setTextSize(10);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        // The right (price) axis is pinned at 0, while the left axis below leaves its minimum to
        // follow the data.
        rightAxis.setAxisMinimum(0);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });

        YAxis leftAxis = btcChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);
        leftAxis.setTextColor(Color.parseColor("#8F8E94"));
        leftAxis.setTextSize(10);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });
        if (SettingHelper.isNightMode()) {
            btcChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            btcChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            btcChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            btcChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            btcChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            btcChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }
        XAxis xAxis = btcChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10);
        // Forcing two labels puts one at each end of the x range, and the formatter below fills
        // each with a date.
        xAxis.setLabelCount(2, true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is ignored. Calls 0, 2, 4… return the date of list item 0 and
                // calls 1, 3, 5… return the date of the last item. dataList is read at draw time,
                // after the removal and reversal below. On an empty list get(0) throws, and the
                // raw value is shown as text instead, e.g. "0.0".
                try {
                    if (xLabelCounter % 2 == 0) {
                        xLabelCounter++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).time);
                    } else {
                        xLabelCounter++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(dataList.size() - 1).time);
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        // Null items are dropped, so the x labels read real items at both ends.
        dataList.removeAll(Collections.singleton(null));
        // Entries are built from the reversed list, and the x labels read it too, so label item 0
        // is what was the caller's last item.
        Collections.reverse(dataList);
        // 填充数据
        initChartData(dataList);
        btcChart.setData(new LineData(getChartDataSet()));
        btcChart.invalidate();
    }


    /**
     * Rebuilt by initChartData on each initChart call. It is null only before the first call, and
     * getChartDataSet skips it while null.
     */
    private LineDataSet mValueSet;
    private LineDataSet mPriceSet;

    private ArrayList<ILineDataSet> chartDataSet = new ArrayList<>();

    /**
     * Builds a new list object on each call, so sets do not pile up over repeated initChart calls
     * and each chart keeps its own list. The value set goes first and the price set second.
     */
    private ArrayList<ILineDataSet> getChartDataSet() {
        chartDataSet = new ArrayList<>();
        if (mValueSet != null) {
            chartDataSet.add(mValueSet);
        }
        if (mPriceSet != null) {
            chartDataSet.add(mPriceSet);
        }
        return chartDataSet;
    }

    /**
     * Makes one price entry and one market-cap entry for each item with a nonzero time, so both
     * lines get the same number of points. x is time multiplied by 1000, e.g. time 1600 gives x
     * 1600000. Items with time 0 are skipped on both lines.
     */
    private void initChartData(ArrayList<MarketTrendBean> dataList) {
        ArrayList<Entry> priceSetValue = new ArrayList<>();
        ArrayList<Entry> valueSetValue = new ArrayList<>();
        for (MarketTrendBean bean : dataList) {
            if (bean != null && bean.time != 0) {
                Entry xEntry = new Entry(bean.time * 1000, bean.close_price);
                priceSetValue.add(xEntry);
            }
            if (bean != null && bean.time != 0) {
                Entry yEntry = new Entry(bean.time * 1000, bean.marketcap);
                valueSetValue.add(yEntry);
            }
        }
        // Market cap line, tied to the left axis and its large-number labels.
        mValueSet = new LineDataSet(valueSetValue, "");
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mValueSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        mValueSet.setDrawCircles(false);
        mValueSet.setDrawValues(false);
        mValueSet.setDrawHorizontalHighlightIndicator(false);
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        mValueSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mValueSet.setLineWidth(1);
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Price line, tied to the right axis, whose minimum is fixed at 0.
        mPriceSet = new LineDataSet(priceSetValue, "");
        mPriceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mPriceSet.setColor(ResourceUtils.getColor(R.color.text_annotation));
        mPriceSet.setDrawCircles(false);
        mPriceSet.setDrawValues(false);
        mPriceSet.setDrawHorizontalHighlightIndicator(false);
        mPriceSet.setHighLightColor(ResourceUtils.getColor(R.color.text_annotation));
        mPriceSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mPriceSet.setLineWidth(1);
        mPriceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }
}
