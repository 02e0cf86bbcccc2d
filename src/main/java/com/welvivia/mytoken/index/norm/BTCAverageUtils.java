/*
 * Builds a two-line chart on a CustomLineChart from a list of MarketTrendBean. One line is the
 * price, with per-point dot colours chosen by getClose(); the other is the forecast. initChart
 * works out a y-axis floor from the lowest price and forecast, styles both axes, and removes nulls
 * from the caller's list and reverses it in place. It then calls initChartData to build the two
 * data sets, which getChartDataSet wraps into the chart's data. The instance is a lazily created
 * singleton, so its fields, including the label counter, are shared by every chart it sets up.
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

public class BTCAverageUtils {
    private static volatile BTCAverageUtils mInstance;

    private BTCAverageUtils() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * only one instance is ever created, even under concurrent first calls.
     */
    public static BTCAverageUtils getInstance() {
        if (mInstance == null) {
            synchronized (BTCAverageUtils.class) {
                if (mInstance == null) {
                    mInstance = new BTCAverageUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Working copy used only to find the minimum values. Sorting it leaves the caller's dataList
     * order alone.
     */
    private ArrayList<MarketTrendBean> mList = new ArrayList<>();
    private LineDataSet mPriceSet;
    private LineDataSet mValueSet;

    public void initChart(CustomLineChart lineChart, ArrayList<MarketTrendBean> dataList) {
        // The floor stays 0 if the list is empty, since get(0) throws, or if any value read during
        // sorting fails.
        long min = 0;
        try {
            mList.clear();
            mList.addAll(dataList);

            // Sorted ascending twice: once by price and once by forecast price, taking element 0
            // each time to get each series' minimum.
            Collections.sort(mList, (o1, o2) -> o1.getPrice().compareTo(o2.getPrice()));
            long a = mList.get(0).getPrice();
            Collections.sort(mList, (o1, o2) -> o1.getForecastPrice().compareTo(o2.getForecastPrice()));
            long b = mList.get(0).getForecastPrice().longValue();
            min = Math.min(a, b);
        } catch (Exception e) {
            e.printStackTrace();
            min = 0;
        }


        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("暂无数据");
        //没有图表数据时的提示文本颜色
        lineChart.setNoDataTextColor(Color.GRAY);
        //设置数据显示框边框颜色
        lineChart.setBorderColor(Color.BLUE);
        //启用触摸
        lineChart.setTouchEnabled(true);
        //设置启用或禁用触摸后仍可以拖动 如果启用，则使用户能够在放大图表时拖动图表
        lineChart.setDragEnabled(false);
        lineChart.setExtraRightOffset(25f);
        lineChart.setExtraBottomOffset(10f);
        lineChart.setExtraTopOffset(10f);
        lineChart.setDrawBorders(false);
        lineChart.getAxisRight().setEnabled(false);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setLabelCount(6, true);
        yAxis.setTextColor(Color.parseColor("#8F8E94"));
        yAxis.setTextSize(10f);
        // Small minimums start the axis at zero. Larger ones drop the floor just under the lowest
        // point using integer division, e.g. 30000 / 30 * 29 = 29000, and 1000 gives 33 * 29 =
        // 957.
        if (min < 1000) {
            min = 0;
        } else {
            min = min / 30 * 29;
        }
        yAxis.setAxisMinimum(min);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);

        // 设置线条颜色 根据主题判断
        if (SettingHelper.isNightMode()) {
            lineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            lineChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            lineChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            lineChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            lineChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            lineChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Formats each axis value by passing its string form to MoneyUtils.getLargeNumber.
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });

        /*
           底部坐标轴设置
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10f);
        //设置x轴值的个数
        xAxis.setLabelCount(2, true);
        //表格是否显示文字下方的纵线
        xAxis.setDrawGridLines(false);
        //设置在放大时 x 轴 标签稀疏的量
        xAxis.setGranularity(1f);
        //避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);

        // 自定义坐标轴值 的显示 样式：交替显示首尾时间
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With exactly two labels forced, calls alternate on labelParity: even counts show
                // the first item's time and odd counts show the last. Because the list is read
                // when the labels are drawn, it sees the null-free, reversed order.
                String values;
                try {
                    if (labelParity % 2 == 0) {
                        labelParity++;
                        values = DateFormatUtils.getGitUpdateDate(dataList.get(0).time);
                    } else {
                        labelParity++;
                        values = DateFormatUtils.getGitUpdateDate(dataList.get(dataList.size() - 1).time);
                    }
                } catch (Exception e) {
                    // If the list is empty or date formatting fails, the raw x value is shown as
                    // text.
                    values = value + "";

                }
                return values;
            }
        });

        // Null items are dropped, so the x labels read real items at both ends.
        dataList.removeAll(Collections.singleton(null));
        // Reverses the caller's own list in place before entries are built, so after the reversal
        // get(0) is the item that was last on input.
        Collections.reverse(dataList);
        initChartData(dataList);

        LineData data = new LineData(getChartDataSet());

        lineChart.setData(data);
        lineChart.invalidate();

    }

    private void initChartData(ArrayList<MarketTrendBean> dataList) {
        // 数据初始化
        ArrayList<Entry> tPriceValues = new ArrayList<>(dataList.size());
        ArrayList<Entry> tValueValues = new ArrayList<>(dataList.size());
        ArrayList<Integer> tColors = new ArrayList<>(dataList.size());

        // Items that are null or have time 0 are skipped by all three checks, so each price entry
        // has exactly one matching dot colour. X values are time multiplied by 1000.
        for (MarketTrendBean bean : dataList) {
            if (bean != null && bean.time != 0)
                tPriceValues.add(new Entry(bean.time * 1000, bean.close_price));

            if (bean != null && bean.time != 0)
                tValueValues.add(new Entry(bean.time * 1000, bean.forecast_price));

            if (bean != null && bean.time != 0) {

                // Maps getClose() to a colour band. 0, and anything at 16 or above, gets index 6
                // (transparent), so no dot shows. Otherwise the bands are below 2, 6, 10, 12 and
                // 14; for example, a close of 7 falls in the below-10 band and gets index 2.
                if (bean.getClose() == 0) {
                    tColors.add(mCustomColors[6]);
                } else if (bean.getClose() < 2) {
                    tColors.add(mCustomColors[0]);
                } else if (bean.getClose() < 6) {
                    tColors.add(mCustomColors[1]);
                } else if (bean.getClose() < 10) {
                    tColors.add(mCustomColors[2]);
                } else if (bean.getClose() < 12) {
                    tColors.add(mCustomColors[3]);
                } else if (bean.getClose() < 14) {
                    tColors.add(mCustomColors[4]);
                } else if (bean.getClose() < 16) {
                    tColors.add(mCustomColors[5]);
                } else {
                    tColors.add(mCustomColors[6]);
                }
            }
        }
        mPriceSet = new LineDataSet(tPriceValues, "");
        //设置y轴
        mPriceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        //设置线的颜色
        mPriceSet.setColor(ResourceUtils.getColor(R.color.text_annotation));
        //不显示拐点数值
        mPriceSet.setDrawValues(false);
        //拐点是否显示空心
        mPriceSet.setDrawCircleHole(true);
        //交叉线是否显示
        mPriceSet.setDrawHorizontalHighlightIndicator(false);
        //点击拐点时 出现的 水平和竖直线的颜色
        // 点击哪个点 才出现对应点的高亮线
        mPriceSet.setHighLightColor(ResourceUtils.getColor(R.color.text_annotation));
        // 线结节处的显示
        mPriceSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //线的宽度
        mPriceSet.setLineWidth(1f);
        // This later call replaces the RIGHT dependency set above, so the price line is drawn
        // against the left axis, the only one enabled.
        mPriceSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mPriceSet.setDrawCircles(true);
        // With the circle radius at 0 and a transparent hole, the per-point colours from tColors
        // decide what shows at each point.
        mPriceSet.setCircleHoleRadius(0.5f);
        mPriceSet.setCircleRadius(0f);
        mPriceSet.setCircleHoleColor(Color.TRANSPARENT);
        mPriceSet.setCircleColors(tColors);

        mValueSet = new LineDataSet(tValueValues, "");
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mValueSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        mValueSet.setDrawCircles(false);
        mValueSet.setDrawValues(false);
        mValueSet.setDrawHorizontalHighlightIndicator(false);
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        mValueSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        mValueSet.setLineWidth(1f);
        mValueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    }

    /**
     * Instance field on the singleton, never reset, so its count carries across redraws and across
     * charts.
     */
    int labelParity = 0;

    /**
     * Seven colours indexed by the close bands in initChartData. The last entry, index 6, is
     * transparent and is used for closes of 0 and for 16 or above.
     */
    private int mCustomColors[] = {
            Color.parseColor("#794095"),
            Color.parseColor("#2A5BBD"),
            Color.parseColor("#00A533"),
            Color.parseColor("#FDD915"),
            Color.parseColor("#FF6E00"),
            Color.parseColor("#F11729"),
            Color.TRANSPARENT
    };

    private ArrayList<ILineDataSet> chartDataSet = new ArrayList<>();

    //设置并返回线条的集合
    private ArrayList<ILineDataSet> getChartDataSet() {
        // Makes a new list on every call, so an earlier chart keeps its own. The forecast set goes
        // in first, so the price line is drawn on top of it.
        chartDataSet = new ArrayList<>();
        if (mValueSet != null)
            chartDataSet.add(mValueSet);
        if (mPriceSet != null)
            chartDataSet.add(mPriceSet);
        return chartDataSet;
    }
}
