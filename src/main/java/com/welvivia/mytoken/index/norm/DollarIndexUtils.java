/*
 * Sets up a single-line chart of close_price over time, with each item's x set to time times 1000.
 * Only the right axis is shown; it starts at 0 and labels values with up to two decimals.
 * initChart styles the chart, removes nulls from the caller's list and reverses it. It then builds
 * the set through initChartData and wraps it through getChartDataSet. One shared instance keeps
 * the built set and the x label counter between calls.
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

public class DollarIndexUtils {
    /**
     * volatile lets the double-checked lock in getInstance publish the instance safely across
     * threads.
     */
    private static volatile DollarIndexUtils mInstance;

    /**
     * The outer check avoids locking once the instance exists. The inner check ensures only one
     * instance is created when two threads race past the first null check.
     */
    public static DollarIndexUtils getInstance() {
        if (mInstance == null) {
            synchronized (DollarIndexUtils.class) {
                if (mInstance == null) {
                    mInstance = new DollarIndexUtils();
                }
            }
        }
        return mInstance;
    }

    private DollarIndexUtils() {
    }

    /**
     * Its parity selects the first or the last item's date in the x formatter. It is never reset,
     * so it carries over between initChart calls on this shared instance.
     */
    int xLabelCounter = 0;

    /**
     * Mutates dataList: nulls are removed and the order is reversed before entries are built, and
     * the caller's list keeps these changes.
     */
    public void initChart(CustomLineChart chart, ArrayList<MarketTrendBean> dataList) {
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.GRAY);
        chart.setBorderColor(Color.BLUE);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setExtraRightOffset(25);
        chart.setExtraBottomOffset(10);
        chart.setExtraTopOffset(10);
        chart.setDrawBorders(false);


        YAxis leftAxis = chart.getAxisLeft();
        // The only data set depends on the right axis, so the left one is hidden and the right
        // axis draws the grid.
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        // true forces six evenly spaced labels between the axis minimum and maximum.
        rightAxis.setLabelCount(6, true);
        rightAxis.setTextColor(Color.parseColor("#8F8E94"));
        rightAxis.setTextSize(10);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        if (SettingHelper.isNightMode()) {
            chart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            chart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            chart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            chart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            chart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            chart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }
        // The axis starts at 0, and its labels are formatted with formatUpTo2Decimals.
        rightAxis.setAxisMinimum(0);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.formatUpTo2Decimals(String.valueOf(value));
            }
        });

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10);
        // Two forced labels sit at the ends of the x range, and the formatter gives each a date.
        xAxis.setLabelCount(2, true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Shifts the two end labels inward so their text is not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Ignores the axis value. Even-numbered calls return the first item's date and
                // odd-numbered calls return the last item's. The list is read at draw time, after
                // the reversal below. An empty list makes get(0) throw, and the raw value is
                // printed instead, e.g. "0.0".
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
        // After reversing, item 0 and the last item swap places, so each x label shows the date
        // from the opposite end of the caller's original order.
        Collections.reverse(dataList);
        // 填充数据
        initChartData(dataList);
        LineData data = new LineData(getChartDataSet());
        chart.setData(data);
        chart.invalidate();
    }

    private ArrayList<ILineDataSet> chartDataSet = new ArrayList<>();
    /**
     * Replaced on each initChart call. While it is null, getChartDataSet returns an empty list.
     */
    private LineDataSet mValueSet;

    private ArrayList<ILineDataSet> getChartDataSet() {
        chartDataSet = new ArrayList<>();
        if (mValueSet != null) {
            chartDataSet.add(mValueSet);
        }
        return chartDataSet;
    }

    /**
     * One entry per item with a nonzero time, with x as time times 1000 and y as close_price. For
     * example, time 1600 and price 95.2 give the point (1600000, 95.2).
     */
    private void initChartData(ArrayList<MarketTrendBean> dataList) {
        ArrayList<Entry> valueSetValue = new ArrayList<>();
        for (MarketTrendBean bean : dataList) {
            if (bean != null && bean.time != 0) {
                Entry yEntry = new Entry(bean.time * 1000, bean.close_price);
                valueSetValue.add(yEntry);
            }
        }
        mValueSet = new LineDataSet(valueSetValue, "");
        mValueSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        mValueSet.setDrawCircles(false);
        mValueSet.setDrawValues(false);
        mValueSet.setDrawHorizontalHighlightIndicator(false);
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        mValueSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mValueSet.setLineWidth(1);
        mValueSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }
}
