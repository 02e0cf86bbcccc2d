/*
 * Configures a line chart and fills it with ten bands, y1 to y10, taken from one list of trend
 * items and plotted against a right-hand axis whose values are base-10 exponents. initChart sets
 * up the chart and both axes, removes nulls from the caller's list in place, then calls
 * initChartData to build the ten data sets. getChartDataSet gathers those sets in order, and the
 * result is handed to the chart as a LineData. getLineColor gives each band its colour by key. One
 * lazily created instance is shared by every caller, so the data set fields and tickCount carry
 * over from one chart to the next.
 */
package com.welvivia.mytoken.index.norm;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.index.chart.CustomLineChart;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.RainBowBean;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;

import java.util.ArrayList;
import java.util.Collections;

public class RainBowChartUtils {
    /**
     * Created once, on the first getInstance call; volatile so the double-checked read in
     * getInstance sees a fully built object.
     */
    private static volatile RainBowChartUtils mInstance;
    /**
     * Replaced by a new list on every getChartDataSet call; the list built in the constructor is
     * never returned.
     */
    private ArrayList<ILineDataSet> chartDataSet;
    /**
     * Each of the ten sets is replaced on every initChartData call and then holds the last chart's
     * band for keys y1 to y10.
     */
    private LineDataSet mValueSet1;
    private LineDataSet mValueSet2;
    private LineDataSet mValueSet3;
    private LineDataSet mValueSet4;
    private LineDataSet mValueSet5;
    private LineDataSet mValueSet6;
    private LineDataSet mValueSet7;
    private LineDataSet mValueSet8;
    private LineDataSet mValueSet9;
    private LineDataSet mValueSet10;

    /**
     * Counts x-axis label requests across every chart this instance formats; it is never reset, so
     * the first/last choice follows its parity, not the label's position.
     */
    int tickCount = 0;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static RainBowChartUtils getInstance() {
        if (mInstance == null) {
            synchronized (StockChartUtils.class) {
                if (mInstance == null) {
                    mInstance = new RainBowChartUtils();
                }
            }
        }
        return mInstance;
    }

    private RainBowChartUtils() {
        chartDataSet = new ArrayList<>();
    }

    /**
     * Must be called after the chart view exists. dataList is changed in place (nulls removed),
     * and the label formatter keeps reading it after this method returns.
     */
    public void initChart(CustomLineChart mLineChart, final ArrayList<MarketTrendBean> dataList, ArrayList<RainBowBean> rainBowBeans) {
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.GRAY);
        mLineChart.setBorderColor(Color.BLUE);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setExtraRightOffset(25f);
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraTopOffset(10f);
        mLineChart.setDrawBorders(false);

        YAxis yLAxis = mLineChart.getAxisLeft();
        yLAxis.setEnabled(false);

        YAxis yRAxis = mLineChart.getAxisRight();
        yRAxis.setEnabled(true);
        // With the axis fixed to -2..6 and a forced count of 9, there is exactly one label per
        // whole exponent: -2, -1, 0, ... 6.
        yRAxis.setLabelCount(9, true);
        yRAxis.setTextColor(Color.parseColor("#8F8E94"));
        yRAxis.setTextSize(10f);
        yRAxis.setDrawAxisLine(false);
        yRAxis.setDrawGridLines(true);

        if (SettingHelper.isNightMode()) {
            mLineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            mLineChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            mLineChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));

        } else {
            mLineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            mLineChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            mLineChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }

        yRAxis.setAxisMinimum(-2);
        yRAxis.setAxisMaximum(6);
        yRAxis.setGranularityEnabled(true);
        yRAxis.setGranularity(1f);
        // Axis values are log10 of the real value
        yRAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Worked cases: value -2 gives 0.01, which is below 0.05, so "0"; value 3 gives
                // 1000.0, so "1k"; value 6 gives 1000000.0, so "1000k".
                if (Math.pow(10, value) < 0.05) {
                    return "0";
                } else if (Math.pow(10, value) == 0.1) {
                    return "0.1";
                } else if (Math.pow(10, value) == 1.0) {
                    return "1";
                } else if (Math.pow(10, value) == 10.0) {
                    return "10";
                } else if (Math.pow(10, value) == 100.0) {
                    return "100";
                } else if (Math.pow(10, value) == 1000.0) {
                    return "1k";
                } else if (Math.pow(10, value) == 10000.0) {
                    return "10k";
                } else if (Math.pow(10, value) == 100000.0) {
                    return "100k";
                } else if (Math.pow(10, value) == 1000000.0) {
                    return "1000k";
                } else {
                    // Any value that matches none of the checks is shown as the raw power of ten
                    // in Java's default double format.
                    return String.valueOf(Math.pow(10, value));
                }

            }
        });

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10f);
        // Forcing two labels means the formatter is asked for exactly two values per pass, the
        // left end and the right end.
        xAxis.setLabelCount(2, true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Even counts label with the first item's time and odd counts with the last
                    // item's time, so the labels come out left then right only when requests
                    // arrive in pairs.
                    if (tickCount % 2 == 0) {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).time);
                    } else {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(dataList.size() - 1).time);
                    }
                } catch (Exception e) {
                    // An empty list makes get(0) throw; the label then falls back to the raw axis
                    // value as text.
                    return value + "";
                }
            }
        });

        // Null items are dropped, so the x labels read real items at both ends.
        dataList.removeAll(Collections.singleton(null));
        // Building the sets must come before getChartDataSet, which only collects whatever sets
        // are currently in the fields.
        initChartData(dataList, rainBowBeans);
        LineData lineData = new LineData(getChartDataSet());
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    /**
     * Gives every kept item one entry in each of the ten lists, all at the same x, so the bands
     * line up point for point.
     */
    private void initChartData(ArrayList<MarketTrendBean> dataList, ArrayList<RainBowBean> rainBowBeans) {
        ArrayList<Entry> data1 = new ArrayList<>();
        ArrayList<Entry> data2 = new ArrayList<>();
        ArrayList<Entry> data3 = new ArrayList<>();
        ArrayList<Entry> data4 = new ArrayList<>();
        ArrayList<Entry> data5 = new ArrayList<>();
        ArrayList<Entry> data6 = new ArrayList<>();
        ArrayList<Entry> data7 = new ArrayList<>();
        ArrayList<Entry> data8 = new ArrayList<>();
        ArrayList<Entry> data9 = new ArrayList<>();
        ArrayList<Entry> data10 = new ArrayList<>();

        for (MarketTrendBean bean : dataList) {
            if (bean != null) {
                // Items with time 0 get no entry in any band, so all ten lists stay the same
                // length.
                if (bean.time == 0) continue;
                // x is the item's time multiplied by 1000, while the x-axis labels read the
                // unscaled time straight from dataList.
                data1.add(new Entry(bean.time * 1000L, bean.getY1()));
                data2.add(new Entry(bean.time * 1000L, bean.getY2()));
                data3.add(new Entry(bean.time * 1000L, bean.getY3()));
                data4.add(new Entry(bean.time * 1000L, bean.getY4()));
                data5.add(new Entry(bean.time * 1000L, bean.getY5()));
                data6.add(new Entry(bean.time * 1000L, bean.getY6()));
                data7.add(new Entry(bean.time * 1000L, bean.getY7()));
                data8.add(new Entry(bean.time * 1000L, bean.getY8()));
                data9.add(new Entry(bean.time * 1000L, bean.getY9()));
                data10.add(new Entry(bean.time * 1000L, bean.getY10()));
            }
        }
        mValueSet1 = new LineDataSet(data1, "");
        // Every band is tied to the right axis, which is the only one enabled, so all of them
        // share its -2..6 range.
        mValueSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet1.setColor(getLineColor(rainBowBeans, "y1"));
        mValueSet1.setDrawCircles(false); // 设置不显示圆点
        mValueSet1.setDrawValues(false); // 设置不显示数据
        mValueSet1.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet1.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        // Band widths differ: y2 is 4, y10 is 1 and the rest are 4.5.
        mValueSet1.setLineWidth(4.5f);

        mValueSet2 = new LineDataSet(data2, "");
        mValueSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet2.setColor(getLineColor(rainBowBeans, "y2"));
        mValueSet2.setDrawCircles(false); // 设置不显示圆点
        mValueSet2.setDrawValues(false);// 设置折线上是否显示值
        mValueSet2.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet2.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet2.setLineWidth(4f);

        mValueSet3 = new LineDataSet(data3, "");
        mValueSet3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet3.setColor(getLineColor(rainBowBeans, "y3"));
        mValueSet3.setDrawCircles(false); // 设置不显示圆点
        mValueSet3.setDrawValues(false); // 设置折线上是否显示值
        mValueSet3.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet3.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet3.setLineWidth(4.5f);

        mValueSet4 = new LineDataSet(data4, "");
        mValueSet4.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet4.setColor(getLineColor(rainBowBeans, "y4"));
        mValueSet4.setDrawCircles(false); // 设置不显示圆点
        mValueSet4.setDrawValues(false); // 设置折线上是否显示值
        mValueSet4.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet4.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet4.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet4.setLineWidth(4.5f);

        mValueSet5 = new LineDataSet(data5, "");
        mValueSet5.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet5.setColor(getLineColor(rainBowBeans, "y5"));
        mValueSet5.setDrawCircles(false); // 设置不显示圆点
        mValueSet5.setDrawValues(false); // 设置折线上是否显示值
        mValueSet5.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet5.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet5.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet5.setLineWidth(4.5f);

        mValueSet6 = new LineDataSet(data6, "");
        mValueSet6.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet6.setColor(getLineColor(rainBowBeans, "y6"));
        mValueSet6.setDrawCircles(false); // 设置不显示圆点
        mValueSet6.setDrawValues(false); // 设置折线上是否显示值
        mValueSet6.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet6.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet6.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet6.setLineWidth(4.5f);

        mValueSet7 = new LineDataSet(data7, "");
        mValueSet7.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet7.setColor(getLineColor(rainBowBeans, "y7"));
        mValueSet7.setDrawCircles(false); // 设置不显示圆点
        mValueSet7.setDrawValues(false); // 设置折线上是否显示值
        mValueSet7.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet7.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet7.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet7.setLineWidth(4.5f);

        mValueSet8 = new LineDataSet(data8, "");
        mValueSet8.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet8.setColor(getLineColor(rainBowBeans, "y8"));
        mValueSet8.setDrawCircles(false); // 设置不显示圆点
        mValueSet8.setDrawValues(false); // 设置折线上是否显示值
        mValueSet8.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet8.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet8.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet8.setLineWidth(4.5f);

        mValueSet9 = new LineDataSet(data9, "");
        mValueSet9.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet9.setColor(getLineColor(rainBowBeans, "y9"));
        mValueSet9.setDrawCircles(false); // 设置不显示圆点
        mValueSet9.setDrawValues(false); // 设置折线上是否显示值
        mValueSet9.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet9.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet9.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet9.setLineWidth(4.5f);

        // y10 is drawn last and thinnest (width 1), so it sits on top of the wider bands.
        mValueSet10 = new LineDataSet(data10, "");
        mValueSet10.setColor(getLineColor(rainBowBeans, "y10"));
        mValueSet10.setDrawCircles(false); // 设置不显示圆点
        mValueSet10.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet10.setDrawValues(false); // 设置折线上是否显示值
        mValueSet10.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet10.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet10.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet10.setLineWidth(1f);

    }


    /**
     * Fills a new list on each call, so every caller gets its own list instance back.
     * Sets are added y1 to y10, which is the order they are drawn.
     */
    private ArrayList<ILineDataSet> getChartDataSet() {
        // Sets that are still null, as before any initChartData call, are left out, so the list
        // may hold fewer than ten.
        chartDataSet = new ArrayList<>();
        if (mValueSet1 != null) {
            chartDataSet.add(mValueSet1);
        }
        if (mValueSet2 != null) {
            chartDataSet.add(mValueSet2);
        }
        if (mValueSet3 != null) {
            chartDataSet.add(mValueSet3);
        }
        if (mValueSet4 != null) {
            chartDataSet.add(mValueSet4);
        }
        if (mValueSet5 != null) {
            chartDataSet.add(mValueSet5);
        }
        if (mValueSet6 != null) {
            chartDataSet.add(mValueSet6);
        }
        if (mValueSet7 != null) {
            chartDataSet.add(mValueSet7);
        }
        if (mValueSet8 != null) {
            chartDataSet.add(mValueSet8);
        }
        if (mValueSet9 != null) {
            chartDataSet.add(mValueSet9);
        }
        if (mValueSet10 != null) {
            chartDataSet.add(mValueSet10);
        }
        return chartDataSet;
    }

    /**
     * Scans in list order and returns the colour of the first non-null bean whose non-empty key
     * equals key; for example key "y3" takes the colour of the first bean with key "y3".
     */
    public int getLineColor(ArrayList<RainBowBean> rainBowBeans, String key) {
        for (RainBowBean bean : rainBowBeans) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.key) && !TextUtils.isEmpty(key)) {
                    if (bean.key.equals(key)) {
                        // Color.parseColor throws IllegalArgumentException if bean.color is not a
                        // colour string it can parse.
                        return Color.parseColor(bean.color);
                    }
                }
            }
        }
        // With no match, an empty key or an empty list, the band is white in night mode and black
        // otherwise.
        return Color.parseColor(SettingHelper.isNightMode() ? "#FFFFFF" : "#000000");
    }

}
