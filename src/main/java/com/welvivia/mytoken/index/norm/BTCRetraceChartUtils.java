/*
 * Draws a drawdown chart on a CustomLineChart, with a left axis fixed from -1 to 0 shown as
 * percentages, a right price axis and four colour bands from getBtcChartColor. initChart
 * configures the chart and axes, reverses the caller's list in place, and has initChartData
 * rebuild the two line data set fields. getChartDataSet wraps those fields into the chart's
 * LineData. The value series is an invisible line filled white down to -1, with the price line
 * drawn over it. As a lazily created singleton, the data set fields and labelCounter persist
 * across calls and charts.
 */
package com.welvivia.mytoken.index.norm;

import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.index.chart.CustomLineChart;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.chart.BgColor;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 比特币回撤率
 */

public class BTCRetraceChartUtils {
    private static volatile BTCRetraceChartUtils mInstance;
    private LineDataSet mValueSet;
    private LineDataSet mPriceSet;
    /**
     * 图标坐标轴计数
     */
    int labelCounter = 0;

    public static BTCRetraceChartUtils getInstance() {
        if (mInstance == null) {
            synchronized (BTCRetraceChartUtils.class) {
                if (mInstance == null) {
                    mInstance = new BTCRetraceChartUtils();
                }
            }
        }
        return mInstance;
    }

    private BTCRetraceChartUtils() {}

    /**
     * Unlike the other two chart helpers here, this one does not remove nulls from dataList; the
     * list is only reversed in place, and the x formatter keeps a reference to it.
     */
    public void initChart(CustomLineChart mChart, final ArrayList<MarketTrendBean> dataList) {
        //图例修改
        mChart.getLegend().setEnabled(false);
        //设置右下角标签注
        mChart.getDescription().setEnabled(false);
        //设置不可拖拽缩放
        mChart.setScaleEnabled(false);
        //未获取数据提示
        mChart.setNoDataText("暂无数据");
        //未获取数据字体颜色
        mChart.setNoDataTextColor(Color.GRAY);
        //边框色
        mChart.setBorderColor(Color.BLUE);
        //触摸
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        //右边留出空间
        mChart.setExtraRightOffset(25f);
        mChart.setExtraBottomOffset(10f);
        mChart.setExtraTopOffset(10f);
        mChart.setDrawBorders(false);
        //y坐标轴(右侧为BTC价格坐标轴)
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setLabelCount(6, true);//保证坐标轴显示6个
        rightAxis.setTextColor(Color.parseColor("#8F8E94"));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        //左边为回撤百分比坐标轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);//保证坐标轴显示6个
        leftAxis.setTextColor(Color.parseColor("#8F8E94"));
        leftAxis.setTextSize(10f);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(-1.0f);
        // Six forced labels over -1 to 0 put ticks at -1, -0.8, -0.6, -0.4, -0.2 and 0, which the
        // formatter below prints as -100% up to 0%.
        leftAxis.setAxisMaximum(0.0f);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Math.round(value * 100) + "%";
            }
        });
        //设置x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10f);
        // Two forced labels put one at each end of the x range; the formatter ignores the x value
        // and alternates between the list's end items.
        xAxis.setLabelCount(2, true);//保证坐标轴显示2个
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                try {
                    // Even counter values scan forward for the first non-null item and odd values
                    // scan backward for the last one, so null rows at either end are skipped. The
                    // counter is never reset and carries across redraws and charts.
                    if (labelCounter % 2 == 0) {
                        labelCounter++;
                        for (MarketTrendBean item : dataList) {
                            if (item != null) {
                                // The list is read at draw time, after the reverse below, so the
                                // first non-null item here was the last one on input. Its raw time
                                // is passed, not the millisecond x.
                                return DateFormatUtils.getGitUpdateDate(item.time);
                            }
                        }
                    } else {
                        labelCounter++;
                        for (int i = dataList.size() - 1; i >= 0; i--) {
                            MarketTrendBean item = dataList.get(i);
                            if (item != null) {
                                return DateFormatUtils.getGitUpdateDate(item.time);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // An empty list, or one holding only null items, reaches here after the counter has
                // already moved; the raw x value is shown instead.
                return v + "";
            }
        });
        //设置背景颜色
        mChart.setDrawBgColor(true);
        //图表背景色
        mChart.setBgColor(getBtcChartColor());
        //数据倒序后生成图表数据
        Collections.reverse(dataList);
        // dataList was just reversed in place, so a second initChart call with the same list turns
        // [c, b, a] back into [a, b, c].
        initChartData(dataList);

        LineData data = new LineData(getChartDataSet());
        mChart.setData(data);

        mChart.invalidate();

    }

    private ArrayList<ILineDataSet> chartDataSet = new ArrayList<>();

    /**
     * The value set is listed before the price set, and the chart draws sets in list order, so the
     * price line stays visible over the value set's opaque fill.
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
     * 初始化图表数据
     */
    private void initChartData(ArrayList<MarketTrendBean> datas) {

        // One pass over the reversed list. Null rows and rows with time 0 are skipped for both
        // series, so the two series have equal length and matching x values, each x being the time
        // times 1000 stored as a float.
        ArrayList<Entry> priceValues = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        for (MarketTrendBean data : datas) {
            if (data != null && data.time != 0L) {
                priceValues.add(new Entry(data.time * 1000L, data.close_price));
            }
            if (data != null && data.time != 0L) {
                values.add(new Entry(data.time * 1000L, data.getClose()));
            }
        }
        mValueSet = new LineDataSet(values, "");//接受Entry链表对象
        //创建设置了值的 LineDataSet 对象
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The value line itself is transparent, so only its fill and its highlight line show.
        mValueSet.setColor(ResourceUtils.getColor(R.color.transparent));
        mValueSet.setDrawCircles(false);
        mValueSet.setDrawValues(false);

        mValueSet.setDrawHorizontalHighlightIndicator(false);//高亮线的色段设置
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));

        mValueSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        mValueSet.setLineWidth(1.0f);

        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //增加填充色
        mValueSet.setDrawFilled(true);
        mValueSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill runs from the curve down to -1, the left axis minimum, so with alpha
                // 255 and a white fill every area below the curve is painted over.
                return -1;
            }
        });
        mValueSet.setFillAlpha(255);     // 0 - 255
        mValueSet.setFillColor(Color.WHITE);   // 背景色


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

    /**
     * 图表的背景色
     */
    private ArrayList<BgColor> getBtcChartColor() {
        ArrayList<BgColor> colors = new ArrayList<>();
        // The band bounds run contiguously from -1.0 to 0.0 in steps of 0.25, with no gaps or
        // overlaps. Each colour string starts with an 80 alpha byte, which makes the bands roughly
        // half transparent.
        colors.add(new BgColor(-1.0f, -0.75f, Color.parseColor("#80EA3223")));
        colors.add(new BgColor(-0.75f, -0.5f, Color.parseColor("#80F0B761")));
        colors.add(new BgColor(-0.5f, -0.25f, Color.parseColor("#80439850")));
        colors.add(new BgColor(-0.25f, 0.0f, Color.parseColor("#80449FE5")));
        return colors;
    }
}
