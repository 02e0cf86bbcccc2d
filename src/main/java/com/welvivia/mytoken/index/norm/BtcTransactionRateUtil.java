/*
 * Sets up a CustomLineChart with a left percentage axis whose range follows the data and a right
 * axis starting at 0, then fills it from a list of MarketTrendBean rows. initChart configures the
 * chart, axes and formatters, strips nulls from the caller's list and reverses it, then passes it
 * to initChartData, which rebuilds the value and price line data set fields. getChartDataSet wraps
 * those fields into the LineData set on the chart. The class is a lazily created singleton, so
 * those fields and labelCounter persist across calls and charts.
 */
package com.welvivia.mytoken.index.norm;

import android.graphics.Color;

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

/**
 * 比特币交易费用走势图
 */

public class BtcTransactionRateUtil {
    private static volatile BtcTransactionRateUtil mInstance;
    private LineDataSet mValueSet;
    private LineDataSet mPriceSet;
    /**
     * 图标坐标轴计数
     */
    int labelCounter = 0;

    public static BtcTransactionRateUtil getInstance() {
        if (mInstance == null) {
            synchronized (BtcTransactionRateUtil.class) {
                if (mInstance == null) {
                    mInstance = new BtcTransactionRateUtil();
                }
            }
        }
        return mInstance;
    }

    private BtcTransactionRateUtil() {}

    /**
     * 初始化
     * 暂时无数据显示暂无数据
     */
    public void initChart(CustomLineChart mChart, final ArrayList<MarketTrendBean> dataList) {
        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        // 设置能否缩放
        mChart.setScaleEnabled(false);
        // 未获取数据提示
        mChart.setNoDataText("暂无数据");
        // 未获取数据字体颜色
        mChart.setNoDataTextColor(Color.GRAY);
        // 边框色
        mChart.setBorderColor(Color.BLUE);
        // 触摸
        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(false);
        // 右边留出空间
        mChart.setExtraRightOffset(25f);
        mChart.setExtraBottomOffset(10f);
        mChart.setExtraTopOffset(10f);
        mChart.setDrawBorders(false);
        // 右侧为价格坐标轴
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setLabelCount(6, true);//保证坐标轴显示6个
        rightAxis.setTextColor(Color.parseColor("#8F8E94"));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        // 坐标轴显示最小值为0
        rightAxis.setAxisMinimum(0f);

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });

        // 左边为百分比坐标轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);//保证坐标轴显示6个
        leftAxis.setTextColor(Color.parseColor("#8F8E94"));
        leftAxis.setTextSize(10f);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawAxisLine(false);
        // No minimum or maximum is set on this axis, so its six forced labels spread evenly over
        // whatever range the chart derives from the getClose() values.
        leftAxis.setDrawGridLines(true);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are scaled by 100 before formatting, so a value of 0.0125 is passed as
                // 1.25 and shown with a trailing % sign.
                return MoneyUtils.formatPercent(value * 100) + "%";
            }
        });

        // Colours are read from the night-mode setting once per initChart call, so a mode switch
        // needs another call to take effect.
        if (SettingHelper.isNightMode()) {
            mChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            mChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            mChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            mChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            mChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            mChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }
        // x坐标轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10f);
        // Two forced labels put one at each end; the formatter ignores the x value and alternates
        // between the list's end items.
        xAxis.setLabelCount(2, true);//保证坐标轴显示2个
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                try {
                    // Even counter values return the first item's date and odd values the last
                    // item's. labelCounter is never reset, so the parity carries across redraws
                    // and across every chart this singleton sets up.
                    if (labelCounter % 2 == 0) {
                        labelCounter++;
                        // The list is read at draw time, after the reverse below, so index 0 is
                        // the item that was last on input. The raw time field is passed, not the
                        // millisecond x.
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).time);
                    } else {
                        labelCounter++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(dataList.size() - 1).time);
                    }
                } catch (Exception e) {
                }
                // An empty list throws above after the counter has already moved;
                // the raw x value is shown instead.
                return v + "";
            }
        });
        // Null items are dropped, so the x labels read real items at both ends.
        dataList.removeAll(Collections.singleton(null));
        // 数据倒序后生成图表数据
        Collections.reverse(dataList);
        // The list was reversed just above, so calling initChart twice with the same list turns
        // [c, b, a] back into [a, b, c].
        initChartData(dataList);

        LineData data = new LineData(getChartDataSet());
        mChart.setData(data);
        mChart.invalidate();
    }

    private ArrayList<ILineDataSet> chartDataSet = new ArrayList<>();

    /**
     * Returns a fresh list on each call, with the value set first and then the price set, skipping
     * any set that is null; the chart draws them in that order.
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
     * One pass builds both series. Null rows and rows with time 0 are skipped for both, which
     * keeps the series the same length with matching x values.
     */
    private void initChartData(ArrayList<MarketTrendBean> datas) {
        ArrayList<Entry> priceValues = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        for (MarketTrendBean data : datas) {
            if (data != null && data.time != 0L) {
                // x is the time times 1000, stored as a float; near 1.6e12 a float steps by
                // 131072, so points less than about two minutes apart can land on the same x.
                priceValues.add(new Entry(data.time * 1000L, data.close_price));
            }
            if (data != null && data.time != 0L) {
                values.add(new Entry(data.time * 1000L, data.getClose()));
            }
        }
        mValueSet = new LineDataSet(values, "");//接受Entry链表对象
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mValueSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        mValueSet.setDrawCircles(false);
        mValueSet.setDrawValues(false);

        mValueSet.setDrawHorizontalHighlightIndicator(false);//高亮线的色段设置
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));

        mValueSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        mValueSet.setLineWidth(1.0f);

        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        mPriceSet = new LineDataSet(priceValues, "");
        mPriceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mPriceSet.setColor(ResourceUtils.getColor(R.color.text_annotation));
        mPriceSet.setDrawCircles(false);
        mPriceSet.setDrawValues(false);

        mPriceSet.setDrawHorizontalHighlightIndicator(false);//高亮线的色段设置
        mPriceSet.setHighLightColor(ResourceUtils.getColor(R.color.text_annotation));

        mPriceSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        mPriceSet.setLineWidth(1f);

        mPriceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }
}
