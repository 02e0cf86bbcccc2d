/*
 * Configures a line chart that shows one filled line of close values from a list of trend items
 * against the right axis. initChart sets up the chart and both axes, removes nulls from the
 * caller's list and reverses it in place, then calls initChartData to build the single data set.
 * getChartDataSet wraps that set in a list, which is handed to the chart as a LineData. One lazily
 * created instance is shared by every caller, so mValueSet and tickCount carry over from one chart
 * to the next.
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

public class StockChartUtils {
    /**
     * Created once, on the first getInstance call; volatile so the double-checked read sees a
     * fully built object.
     */
    private static volatile StockChartUtils mInstance;
    private ArrayList<ILineDataSet> chartDataSet;
    private LineDataSet mValueSet;

    /**
     * Counts x-axis label requests across every chart this instance formats and is never reset;
     * even counts label with the first item's time, odd counts with the last item's.
     */
    int tickCount = 0;


    public static StockChartUtils getInstance() {
        if (mInstance == null) {
            synchronized (StockChartUtils.class) {
                if (mInstance == null) {
                    mInstance = new StockChartUtils();
                }
            }
        }
        return mInstance;
    }

    private StockChartUtils() {
        chartDataSet = new ArrayList<>();
    }

    /**
     * dataList is changed in place (nulls removed, order reversed), and the label formatter keeps
     * reading it after this method returns.
     */
    public void initChart(CustomLineChart mLineChart, final ArrayList<MarketTrendBean> dataList) {
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.GRAY);
        mLineChart.setBorderColor(Color.BLUE);

        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(false); // 是否可以拖拽
        mLineChart.setExtraRightOffset(25f);
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraTopOffset(10f);
        mLineChart.setDrawBorders(false);

        YAxis yLAxis = mLineChart.getAxisLeft();
        yLAxis.setEnabled(false);


        YAxis yRAxis = mLineChart.getAxisRight();
        yRAxis.setEnabled(true);
        // Six labels are forced evenly across whatever range the axis derives from the data, since
        // no minimum or maximum is set here.
        yRAxis.setLabelCount(6, true);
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

        yRAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value goes to MoneyUtils as its Java string form, for example 12.5f as
                // "12.5".
                return MoneyUtils.formatUpTo2Decimals(String.valueOf(value));
            }
        });

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴显示的位置
        xAxis.setTextColor(Color.parseColor("#8F8E94"));
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(2, true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true); // 避免第一个和最后一个的显示不全
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (tickCount % 2 == 0) {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).time);
                    } else {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(dataList.size() - 1).time);
                    }
                } catch (Exception e) {
                    // An empty list makes get(0) throw, so the label falls back to the raw axis
                    // value as text.
                    return value + "";
                }
            }
        });

        // Null items are dropped, so the x labels read real items at both ends.
        dataList.removeAll(Collections.singleton(null));
        // Reversing comes after removing nulls and before building entries, so the entries and
        // both end labels use the reversed order.
        Collections.reverse(dataList);

        initChartData(dataList);
        LineData lineData = new LineData(getChartDataSet());
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    /**
     * Makes one entry per non-null item with a non-zero time, with x set to the time multiplied by
     * 1000 and y set to the close value.
     */
    private void initChartData(ArrayList<MarketTrendBean> dataList) {
        ArrayList<Entry> data = new ArrayList<>();
        for (MarketTrendBean bean : dataList) {
            if (bean != null) {
                if (bean.time == 0) continue;
                data.add(new Entry(bean.time * 1000L, bean.getClose()));
            }
        }
        mValueSet = new LineDataSet(data, "");
        mValueSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        mValueSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        mValueSet.setDrawCircles(false); // 设置不显示圆点
        mValueSet.setDrawValues(false); // 设置不显示数据
        mValueSet.setDrawHorizontalHighlightIndicator(false); // 是否显示横向高亮的指示线
        mValueSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey)); // 设置点击交点后显示高亮线的颜色
        mValueSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 设置线条为贝塞尔
        mValueSet.setLineWidth(1f);
        // The area under the line is filled with a drawable rather than a flat colour.
        mValueSet.setDrawFilled(true);
        mValueSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.bg_share_index));

    }


    /**
     * Fills a new list on each call, so every caller gets its own list instance back.
     */
    private ArrayList<ILineDataSet> getChartDataSet() {
        // When initChartData has not yet run, mValueSet is null and the returned list is empty.
        chartDataSet = new ArrayList<>();
        if (mValueSet != null) {
            chartDataSet.add(mValueSet);
        }
        return chartDataSet;
    }
}
