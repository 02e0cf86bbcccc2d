/*
 * A RelativeLayout that draws one line chart with a row of value labels beside it, in one of three
 * modes. loadSearchChart and loadTransferChart turn lists of IndexChartData series into line sets
 * held in the shared lineDataSets list. loadOtherChart turns one MarketTrendBean list into a close
 * line on the left axis and a price line on the right. Each load builds the data sets, configures
 * the axes, installs formatters and a tap listener, then sets the data and redraws. A tap clears
 * mLlChartValue and refills it with a time row from getTimeMarketView and value rows from
 * getMarkView.
 */
package com.welvivia.mytoken.index.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.index.chart.CustomLineChart;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.list.chart.BgColor;
import com.welvivia.mytoken.model.list.chart.IndexChartData;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class IndexChartView extends RelativeLayout {
    /**
     * Chart found in the inflated layout. Every load method reconfigures this same instance, so a
     * setting made by an earlier load stays until a later load overwrites it. This covers
     * background bands, axis limits and renderers.
     */
    private CustomLineChart llChart;
    /**
     * Row of labels for the tapped point. Each tap listener calls removeAllViews before adding the
     * time row and value rows.
     */
    private LinearLayout mLlChartValue;
    private int labelToggle = 0;
    /**
     * Line sets for search and transfer modes. setSearchData and setTransferData each clear and
     * refill this list, and both load methods hand it to LineData through getSearchLineDataSets.
     */
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
    /**
     * Sets picked for the current other-mode chart; getOtherChartSet clears and refills it on each
     * call.
     */
    private ArrayList<ILineDataSet> ahrDataSets = new ArrayList<>();
    /**
     * Close line for the left axis and price line for the right axis, both rebuilt from chartList
     * by setOtherChartData on every loadOtherChart call.
     */
    private LineDataSet ahrIndexSet, priceSet;
    /**
     * Reversed copy of the list passed to loadOtherChart, without null beans or beans with time 0.
     * Entries and tap lookups both index into this copy, not into the caller's list.
     */
    private ArrayList<MarketTrendBean> chartList = new ArrayList<>();

    /**
     * Every constructor chains to the three-argument one, so the layout is inflated and the views
     * are looked up once, however the view is created.
     */
    public IndexChartView(Context context) {
        this(context, null);
    }

    public IndexChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below find the chart and the value row.
        inflate(getContext(), R.layout.view_index_chart, this);
        llChart = findViewById(R.id.line_chart);
        mLlChartValue = findViewById(R.id.ll_chart_value);
    }

    /**
     * Search mode draws several series against the left axis only. Each inner list is one series
     * whose points map time to x and value to y. The first series also supplies the x-axis dates
     * and the time row shown on tap, and maxY and minY fix the left-axis range. A null dataList
     * returns before anything on the chart changes. The data sets are built before the chart
     * setup, and setData and invalidate run after the formatters are installed.
     */
    public void loadSearchChart(final ArrayList<ArrayList<IndexChartData>> dataList, float maxY, float minY) {
        if (dataList == null) return;
        setSearchData(dataList);
        initSearchChart(maxY, minY);

        // initSearchChart forces two labels, so each draw pass calls this twice. The labelToggle
        // parity picks the time of the first series' first point, then of its last point, and the
        // value argument is ignored. An empty first series throws inside the try, and the raw x
        // value is shown as text.
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (labelToggle % 2 == 0) {
                        labelToggle++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).get(0).time);
                    } else {
                        labelToggle++;
                        return DateFormatUtils.getGitUpdateDate(dataList.get(0).get(dataList.get(0).size() - 1).time);
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        // Left-axis labels with exactly two decimals, e.g. 1.5 becomes "1.50".
        final DecimalFormat format = new DecimalFormat("0.00");
        llChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return format.format(value);
                } catch (Exception e) {
                    return value + "";
                }
            }
        });

        // The right axis is disabled in this mode. A 25 extra right offset is the same value
        // transfer mode uses when it has no right series.
        llChart.setExtraRightOffset(25f);
        llChart.getAxisRight().setLabelCount(6, true);
        LineData data = new LineData(getSearchLineDataSets());
        data.setDrawValues(false);
        llChart.setData(data);
        llChart.invalidate();
        // The entry index comes from whichever series holds the tapped entry and is then used by
        // position in every series, so all series need the same point order. An empty dataList
        // returns before removeAllViews, and old rows stay visible. Later returns happen after
        // clearing and leave the rows added so far. Example: with three series where the second is
        // shorter than the tapped index, the row shows the time and the first series' value only.
        // Exceptions are printed and leave the rows already added.
        llChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    if (dataList.size() == 0) return;
                    ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                    int entryIndex = dataSet.getEntryIndex(e);
                    mLlChartValue.removeAllViews();
                    // Without a first-series point at this index no time row can be built, so the
                    // cleared row stays empty.
                    if (dataList.get(0) == null || entryIndex < 0 || entryIndex >= dataList.get(0).size()
                            || dataList.get(0).get(entryIndex) == null)
                        return;
                    // The time row always reads the first series, even when another series' line
                    // was tapped.
                    mLlChartValue.addView(getTimeMarketView(mLlChartValue, dataList.get(0).get(entryIndex).time));
                    for (ArrayList<IndexChartData> indexChartDataArrayList : dataList) {
                        if (indexChartDataArrayList == null || indexChartDataArrayList.size() == 0 ||
                                entryIndex >= indexChartDataArrayList.size() || indexChartDataArrayList.get(entryIndex) == null)
                            return;
                        mLlChartValue.addView(getMarkView(mLlChartValue, indexChartDataArrayList.get(entryIndex).title,
                                indexChartDataArrayList.get(entryIndex).value, indexChartDataArrayList.get(entryIndex).color, false, false));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Sets up search mode. The left axis has grid lines, a top of maxY rounded up to one decimal,
     * and a bottom at zero unless minY is negative. The right axis, legend and description are
     * hidden, and the x axis shows two labels at its ends. Dragging is on, with deceleration.
     */
    private void initSearchChart(float maxY, float minY) {
        // enable touch gestures 是否可以触摸滑动
        llChart.setTouchEnabled(true);

        // enable scaling and dragging 设置是否可以拖拽移动
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        // With highlight-per-drag on, moving a finger across the chart moves the highlight and
        // calls onValueSelected for each new point, so the value row follows the finger.
        llChart.setHighlightPerDragEnabled(true);

        llChart.setDragDecelerationEnabled(true);
        llChart.setDragDecelerationFrictionCoef(0.9f);

        //是否显示表格颜色
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);

        //设置是否显示图表的边框,改边框在图表的最上面一层
        llChart.setDrawBorders(false);

        llChart.getAxisLeft().setDrawAxisLine(true);
        llChart.getAxisLeft().setDrawGridLines(true);

        llChart.getAxisLeft().setEnabled(true);

        // Rounds maxY up to one decimal: maxY 3.14 gives ceil(31.4) = 32, then 3.2. String.valueOf
        // and parseFloat turn the double from Math.ceil back into the float the axis takes.
        llChart.getAxisLeft().setAxisMaximum(Float.parseFloat(String.valueOf(Math.ceil(maxY * 10) / 10)));
        // The bottom is zero for any positive minY and minY itself otherwise. For example, minY 4
        // gives 0 and minY -2.5 gives -2.5, so a chart of positive values starts at zero.
        llChart.getAxisLeft().setAxisMinimum(minY > 0 ? 0 : minY);
        llChart.getAxisRight().setEnabled(false);
        llChart.getAxisRight().setDrawGridLines(false);
        llChart.getAxisRight().setDrawAxisLine(false);

        llChart.getXAxis().setDrawGridLines(false);
        llChart.getXAxis().setEnabled(true);
        llChart.getXAxis().setDrawAxisLine(true);
        llChart.getXAxis().setDrawLabels(true);
        // Night mode changes only the axis and grid line colors; label text uses text_sub_title in
        // both modes.
        if (SettingHelper.isNightMode()) {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        llChart.getAxisLeft().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));

        llChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));

        llChart.setExtraBottomOffset(10f);
        llChart.setMinOffset(0f);

        // Labels sit on both sides, drawn by an InBoundXAxisRenderer built on the left-axis
        // transformer with a last argument of 0. The label text comes from the formatter set in
        // loadSearchChart.
        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(),
                llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT),
                0));

        Legend l = llChart.getLegend();
        l.setEnabled(false); //不显示Legend 图例

        // Exactly two forced labels at the axis ends, the count the labelToggle alternation
        // depends on. Avoid-clipping keeps the first and last labels inside the chart.
        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);
    }

    /**
     * Builds one LineDataSet per inner list into lineDataSets. A null or empty series, or a null
     * point, ends the whole build with return. Series before it are kept, and it and every later
     * series are dropped. Example: lists [A, null, C] give a chart with A only. Each line takes
     * the color of its first point.
     */
    private void setSearchData(ArrayList<ArrayList<IndexChartData>> dataList) {
        lineDataSets.clear();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null || dataList.get(i).size() <= 0) {
                return;
            }
            ArrayList<Entry> values = new ArrayList<>();
            for (IndexChartData indexChartData : dataList.get(i)) {
                //如果数据有一条为null 整个数据群 不全将图表显示出来
                if (indexChartData == null) {
                    return;
                }
                // x is the raw time value and y the value; points keep the list's order.
                values.add(new Entry(indexChartData.time, indexChartData.value));
            }
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setLineWidth(1.2f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Lines are smoothed with horizontal bezier, drawn without circles, and show only the
            // vertical highlight line, in text_grey.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setColor(dataList.get(i).get(0).color);
            lineDataSets.add(lineDataSet);
        }
    }

    /**
     * Returns the field itself, not a copy, so a later clear in setSearchData or setTransferData
     * acts on the same list object passed to LineData.
     */
    private ArrayList<ILineDataSet> getSearchLineDataSets() {
        if (lineDataSets == null) {
            lineDataSets = new ArrayList<>();
        }
        return lineDataSets;
    }


    /**
     * Transfer mode plots leftList series against the left axis and rightList series against the
     * right axis. Both lists must be non-null, or nothing changes. indexId picks extra left-axis
     * settings in initTransferChart. The first series of leftList, or of rightList when leftList
     * has no usable one, supplies the date labels and the time row.
     */
    public void loadTransferChart(final ArrayList<ArrayList<IndexChartData>> leftList, final ArrayList<ArrayList<IndexChartData>> rightList,
                                  String indexId, float maxY, float minY) {
        if (leftList == null || rightList == null) return;
        setTransferData(leftList, rightList);
        initTransferChart(indexId, maxY, minY);
        // Uses the same two-label alternation as search mode, with a fallback. When leftList has
        // no usable first series or end point, the date comes from rightList's first series; when
        // neither has one, the raw x value is shown. Example: an empty leftList and a rightList
        // with one ten-point series give the dates of right points 0 and 9.
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (labelToggle % 2 == 0) {
                        labelToggle++;
                        if (leftList.size() == 0 || leftList.get(0) == null || leftList.get(0).size() == 0 || leftList.get(0).get(0) == null) {
                            if (rightList.size() == 0 || rightList.get(0) == null || rightList.get(0).size() == 0 || rightList.get(0).get(0) == null) {
                                return value + "";
                            } else {
                                return DateFormatUtils.getGitUpdateDate(rightList.get(0).get(0).time);
                            }
                        } else {
                            return DateFormatUtils.getGitUpdateDate(leftList.get(0).get(0).time);
                        }
                    } else {
                        labelToggle++;
                        if (leftList.size() == 0 || leftList.get(0) == null || leftList.get(0).size() == 0 || leftList.get(0).get(leftList.get(0).size() - 1) == null) {
                            if (rightList.size() == 0 || rightList.get(0) == null || rightList.get(0).size() == 0 || rightList.get(0).get(rightList.get(0).size() - 1) == null) {
                                return value + "";
                            } else {
                                return DateFormatUtils.getGitUpdateDate(rightList.get(0).get(rightList.get(0).size() - 1).time);
                            }
                        } else {
                            return DateFormatUtils.getGitUpdateDate(leftList.get(0).get(leftList.get(0).size() - 1).time);
                        }
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        // Left labels as whole numbers, e.g. 12.7 becomes "13".
        final DecimalFormat format = new DecimalFormat("0");
        llChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return format.format(value);
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        // Right-axis labels go through MoneyUtils.getLargeNumberFor; an exception falls back to
        // the raw number.
        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return MoneyUtils.getLargeNumberFor(value);
                } catch (Exception e) {
                    return value + "";
                }
            }
        });

        // The rightList check below sets the right axis again, so its final state follows
        // rightList alone. With right series the axis shows and the extra right offset is zero;
        // without them the axis hides and the offset is 25.
        if (leftList.size() == 0) {
            llChart.getAxisRight().setEnabled(false);
        }else{
            llChart.getAxisRight().setEnabled(true);
        }
        if (rightList.size() == 0) {
            llChart.setExtraRightOffset(25f);
            llChart.getAxisRight().setEnabled(false);
        } else {
            llChart.setExtraRightOffset(0f);
            llChart.getAxisRight().setEnabled(true);
        }
        llChart.getAxisRight().setLabelCount(6, true);
        LineData data = new LineData(getSearchLineDataSets());
        data.setDrawValues(false);
        llChart.setData(data);
        llChart.invalidate();
        // The time row comes from leftList's first series when it covers the index, and otherwise
        // from rightList's first series. If neither covers it, no time row is added. Value rows
        // follow, one for each left series and then one for each right series, using the same
        // index by position. The first series that is null, empty or too short for the index ends
        // the handler, so any later left series and all right series are skipped.
        llChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                    int entryIndex = dataSet.getEntryIndex(e);
                    mLlChartValue.removeAllViews();
                    if (leftList.size() == 0 || leftList.get(0) == null || leftList.get(0).size() == 0 || entryIndex >= leftList.get(0).size()) {
                        if (rightList.size() != 0 && rightList.get(0) != null && rightList.get(0).size() != 0 && entryIndex < rightList.get(0).size()) {
                            mLlChartValue.addView(getTimeMarketView(mLlChartValue, rightList.get(0).get(entryIndex).time));
                        }
                    } else {
                        mLlChartValue.addView(getTimeMarketView(mLlChartValue, leftList.get(0).get(entryIndex).time));
                    }
                    if (leftList.size() != 0) {
                        for (ArrayList<IndexChartData> indexChartDataArrayList : leftList) {
                            if (indexChartDataArrayList == null || indexChartDataArrayList.size() == 0 ||
                                    entryIndex < 0 || entryIndex >= indexChartDataArrayList.size() || indexChartDataArrayList.get(entryIndex) == null)
                                return;
                            mLlChartValue.addView(getMarkView(mLlChartValue, indexChartDataArrayList.get(entryIndex).title,
                                    indexChartDataArrayList.get(entryIndex).value, indexChartDataArrayList.get(entryIndex).color, false, false));
                        }
                    }
                    if (rightList.size() != 0) {
                        for (ArrayList<IndexChartData> indexChartDataArrayList : rightList) {
                            if (indexChartDataArrayList == null || indexChartDataArrayList.size() == 0 ||
                                    entryIndex < 0 || entryIndex >= indexChartDataArrayList.size() || indexChartDataArrayList.get(entryIndex) == null)
                                return;
                            mLlChartValue.addView(getMarkView(mLlChartValue, indexChartDataArrayList.get(entryIndex).title,
                                    indexChartDataArrayList.get(entryIndex).value, indexChartDataArrayList.get(entryIndex).color, false, false));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Sets up transfer mode. The left axis has an axis line and grid, and the right axis has an
     * axis line but no grid. Both use the same line and text colors. The x axis shows two labels
     * at its ends on both sides. Left-axis limits are set here only for two index ids.
     */
    private void initTransferChart(String indexId, float maxY, float minY) {
        // enable touch gestures 是否可以触摸滑动
        llChart.setTouchEnabled(true);

        // enable scaling and dragging 设置是否可以拖拽移动
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        llChart.setHighlightPerDragEnabled(true);

        llChart.setDragDecelerationEnabled(true);
        llChart.setDragDecelerationFrictionCoef(0.9f);

        //是否显示表格颜色
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);

        //设置是否显示图表的边框,改边框在图表的最上面一层
        llChart.setDrawBorders(false);

        llChart.getAxisLeft().setDrawAxisLine(true);
        llChart.getAxisLeft().setDrawGridLines(true);
        llChart.getAxisLeft().setEnabled(true);


        llChart.getAxisRight().setDrawAxisLine(true);
        llChart.getAxisRight().setDrawGridLines(false);
        llChart.getAxisRight().setEnabled(true);


        llChart.getXAxis().setDrawGridLines(false);
        llChart.getXAxis().setEnabled(true);
        llChart.getXAxis().setDrawAxisLine(true);
        llChart.getXAxis().setDrawLabels(true);

        // For index ids "55" and "56" only, the left top is the larger of maxY and 20. The bottom
        // is zero unless minY is negative, six labels are forced, and one background band runs
        // from 15 to that top. Example: maxY 12 gives a 0..20 axis with the band over 15..20.
        // Other ids set no left limits here.
        if ("55".equals(indexId) || "56".equals(indexId)) {
            llChart.setDrawBgColor(true);
            llChart.setBgColor(getChainTransferChartColor(maxY > 20 ? maxY : 20));
            llChart.getAxisLeft().setAxisMinimum(minY > 0 ? 0 : minY);
            llChart.getAxisLeft().setAxisMaximum(maxY > 20 ? maxY : 20);
            llChart.getAxisLeft().setLabelCount(6, true);
        }
        if (SettingHelper.isNightMode()) {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        llChart.getAxisLeft().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));

        llChart.setExtraBottomOffset(10f);
        llChart.setMinOffset(0f);

        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(),
                llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT),
                0));

        Legend l = llChart.getLegend();
        l.setEnabled(false); //不显示Legend 图例

        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);
    }

    /**
     * Adds the left series first with LEFT dependency, then the right series with RIGHT
     * dependency, so left sets come first in lineDataSets. As in setSearchData, a null or empty
     * series or a null point returns from the whole method. A gap in leftList therefore means no
     * right series are added at all.
     */
    private void setTransferData(ArrayList<ArrayList<IndexChartData>> leftList, ArrayList<ArrayList<IndexChartData>> rightList) {
        lineDataSets.clear();
        for (int i = 0; i < leftList.size(); i++) {
            if (leftList.get(i) == null || leftList.get(i).size() <= 0) {
                return;
            }
            ArrayList<Entry> values = new ArrayList<>();
            for (IndexChartData indexChartData : leftList.get(i)) {
                //如果数据有一条为null 整个数据群 不全将图表显示出来
                if (indexChartData == null) {
                    return;
                }
                values.add(new Entry(indexChartData.time, indexChartData.value));
            }
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setLineWidth(1.2f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            lineDataSet.setDrawFilled(false);
            if (leftList.size() == 0 || i >= leftList.size() || leftList.get(i) == null || leftList.get(i).size() == 0 || leftList.get(i).get(0) == null) {
                return;
            }
            // The line color is taken from the series' first point.
            lineDataSet.setColor(leftList.get(i).get(0).color);
            lineDataSets.add(lineDataSet);
        }


        for (int i = 0; i < rightList.size(); i++) {
            if (rightList.get(i) == null || rightList.get(i).size() <= 0) {
                return;
            }
            ArrayList<Entry> values = new ArrayList<>();
            for (IndexChartData indexChartData : rightList.get(i)) {
                //如果数据有一条为null 整个数据群 不全将图表显示出来
                if (indexChartData == null) {
                    return;
                }
                values.add(new Entry(indexChartData.time, indexChartData.value));
            }
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setLineWidth(1.2f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            // RIGHT dependency ties this line to the right axis, whose labels come from
            // getLargeNumberFor.
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            lineDataSet.setDrawFilled(false);
            if (rightList.size() == 0 || i >= rightList.size() || rightList.get(i) == null || rightList.get(i).size() == 0 || rightList.get(i).get(0) == null) {
                return;
            }
            lineDataSet.setColor(rightList.get(i).get(0).color);
            lineDataSets.add(lineDataSet);
        }
    }

    /**
     * Other mode draws one MarketTrendBean list as up to two lines: the close against the left
     * axis and the price against the right. axis_dependency ("left", "right", "all" or "none")
     * picks which lines and axes appear. indexId picks the left-axis range, label format and
     * background bands. The steps run in order: filter chartList, build sets from it, configure
     * the axes, then set the data and the listener.
     */
    public void loadOtherChart(ArrayList<MarketTrendBean> datalist, String indexId, float minY, float maxY, final String axis_dependency) {
        // enable touch gestures 是否可以触摸滑动
        llChart.setTouchEnabled(true);

        // enable scaling and dragging 设置是否可以拖拽移动
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        llChart.setHighlightPerDragEnabled(true);

        llChart.setDragDecelerationEnabled(true);
        llChart.setDragDecelerationFrictionCoef(0.9f);

        //是否显示表格颜色
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);

        //设置是否显示图表的边框,改边框在图表的最上面一层
        llChart.setDrawBorders(false);

        Legend l = llChart.getLegend();
        l.setEnabled(false);

        // The caller's list is copied, so the reverse and removals below leave it unchanged.
        chartList.clear();
        chartList.addAll(datalist);
        // The reversed order puts the element at the end of the caller's list first. The x
        // formatter in setOtherChart reads its first and last labels from this list.
        Collections.reverse(chartList);
        // Walking from the end lets remove(i) run without shifting entries not yet visited.
        // Example: [a, null, b] is checked at 2, 1 and 0 and becomes [a, b].
        for (int i = chartList.size() - 1; i >= 0; i--) {
            if (chartList.get(i) == null || chartList.get(i).time == 0) {
                chartList.remove(i);
            }
        }
        // setOtherChartData reads chartList, so it has to run after the filtering above.
        setOtherChartData();
        setOtherChart(datalist, indexId, minY, maxY, axis_dependency);

        // Six forced labels on both axes, set after setOtherChart and so applied for every
        // indexId.
        llChart.getAxisRight().setLabelCount(6, true);
        llChart.getAxisLeft().setLabelCount(6, true);
        // With "none" or an unrecognised axis_dependency, getOtherChartSet returns an empty list,
        // so no line is drawn even though the axes are configured.
        LineData data = new LineData(getOtherChartSet(axis_dependency));
        data.setDrawValues(false);
        llChart.setData(data);
        llChart.invalidate();
        llChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // Both sets are built from the same beans in the same order, so an index found
                    // in either set points at the same chartList bean.
                    ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                    int entryIndex = dataSet.getEntryIndex(e);
                    mLlChartValue.removeAllViews();
                    // Only interior points fill the row. Index 0 and the last index show nothing.
                    // Beans that are null or have time 0 are removed from chartList before the
                    // entries are built, so entry index equals chartList index.
                    if (chartList != null && chartList.size() != 0 && entryIndex > 0 && entryIndex < chartList.size() - 1 && chartList.get(entryIndex) != null) {
                        mLlChartValue.addView(getTimeMarketView(mLlChartValue, chartList.get(entryIndex).time));
                        // For ids "52", "53" and "54" the close is shown with up to two decimals
                        // and a % suffix, e.g. 7.456 gives "7.46%". Other ids use getMarkView's
                        // plain format. The second row below shows subName with the price.
                        if ("53".equals(indexId) || "54".equals(indexId)) {
                            mLlChartValue.addView(getMarkView(mLlChartValue, chartList.get(entryIndex).mainName, chartList.get(entryIndex).getClose(), ResourceUtils.getColor(R.color.text_blue), true, false));
                        } else if("52".equals(indexId)){
                            mLlChartValue.addView(getMarkView(mLlChartValue, chartList.get(entryIndex).mainName, chartList.get(entryIndex).getClose(), ResourceUtils.getColor(R.color.text_blue), true, false));
                        }else{
                            mLlChartValue.addView(getMarkView(mLlChartValue, chartList.get(entryIndex).mainName, chartList.get(entryIndex).getClose(), ResourceUtils.getColor(R.color.text_blue), false, false));
                        }
                        mLlChartValue.addView(getMarkView(mLlChartValue, chartList.get(entryIndex).subName, chartList.get(entryIndex).price, ResourceUtils.getColor(R.color.text_annotation), false, false));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Configures the x axis and both y axes for other mode from indexId, minY and maxY. For some
     * ids minY and maxY are rewritten locally before they are used. It ends with its own
     * invalidate, and loadOtherChart redraws again after setting the data.
     */
    private void setOtherChart(final ArrayList<MarketTrendBean> datalist, final String indexId, float minY, float maxY, String axis_dependency) {
        XAxis xAxis = llChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Labels sit at the bottom here, unlike the both-sided labels of the other modes. The same
        // renderer class is installed below.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);

        // Two forced labels, as in the other charts. The even call returns the first plotted point
        // and the odd call the last one, both read from chartList, which holds no null beans.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (labelToggle % 2 == 0) {
                        labelToggle++;
                        return DateFormatUtils.getGitUpdateDate(chartList.get(0).time);
                    } else {
                        labelToggle++;
                        return DateFormatUtils.getGitUpdateDate(chartList.get(chartList.size() - 1).time);
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        xAxis.setEnabled(true);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(),
                llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT),
                0));

        // "none" shows the left axis only, like "left", although getOtherChartSet adds no line for
        // it. Any other string leaves axis visibility as the last load set it.
        if ("left".equals(axis_dependency)) {
            llChart.getAxisLeft().setEnabled(true);
            llChart.getAxisRight().setEnabled(false);
        } else if ("right".equals(axis_dependency)) {
            llChart.getAxisLeft().setEnabled(false);
            llChart.getAxisRight().setEnabled(true);
        } else if ("all".equals(axis_dependency)) {
            llChart.getAxisLeft().setEnabled(true);
            llChart.getAxisRight().setEnabled(true);
        } else if ("none".equals(axis_dependency)) {
            llChart.getAxisLeft().setEnabled(true);
            llChart.getAxisRight().setEnabled(false);
        }

        YAxis axisLeft = llChart.getAxisLeft();
        axisLeft.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGranularityEnabled(true);
        // Id "50" gets a fixed 0..100 axis with steps of 25 and bands over 0..20 and 80..100.
        if("50".equals(indexId)){
            axisLeft.setAxisMinimum(0);
            axisLeft.setAxisMaximum(100);
            axisLeft.setGranularity(25);

            llChart.setDrawBgColor(true);
            llChart.setBgColor(getPanicChartColor());
        }else if("51".equals(indexId)){
            axisLeft.setAxisMinimum(0);
            axisLeft.setAxisMaximum((float) (Math.ceil(maxY/5)*5));
            axisLeft.setGranularityEnabled(true);
            axisLeft.setGranularity((float) Math.ceil(maxY/5));

            llChart.setDrawBgColor(true);
            llChart.setBgColor(getAhrChartColor());
        }else if ("52".equals(indexId)) {
            // Any minY above -25 becomes -30, and the result is then rounded down to a multiple of
            // 5. For example, -10 becomes -30 and stays there, while -42 gives floor(-8.4) = -9
            // and so -45.
            minY = minY > -25 ? -30 : minY;
            minY = minY >= 0 ? (float) Math.ceil(minY / 5) : (float) Math.floor(minY / 5);
            minY *= 5;
            axisLeft.setAxisMinimum(minY);

            // maxY is at least 30, then raised so the span from minY is a whole multiple of 25.
            // Example: minY -30 and maxY 80 give a span of 110, ceil(4.4) = 5, and a top of 95.
            maxY = maxY > 30 ? maxY : 30;
            maxY = (float) (minY + 25 * Math.ceil((maxY - minY) / 25));
            axisLeft.setAxisMaximum(maxY);
            axisLeft.setLabelCount(6, true);
            // The band is drawn only when the top exceeds 100, and then getZhuoerChartColor runs
            // it from 100 up to that top.
            llChart.setDrawBgColor(maxY > 100);
            llChart.setBgColor(getZhuoerChartColor(maxY));

        } else if ("53".equals(indexId) || "54".equals(indexId)) {
            // Uses the same range rule as id "52", adds a zero line, and draws bands from 20 to
            // the top and from -20 down to the bottom. Example: minY -10 and maxY 40 give -30; the
            // span of 70 rounds up to 75, so the top is 45, with bands 20..45 and -30..-20.
            minY = minY > -25 ? -30 : minY;
            minY = minY >= 0 ? (float) Math.ceil(minY / 5) : (float) Math.floor(minY / 5);
            minY *= 5;
            axisLeft.setDrawZeroLine(true);
            axisLeft.setZeroLineColor(ResourceUtils.getColor(R.color.line_color));
            axisLeft.setGranularityEnabled(true);
            axisLeft.setAxisMinimum(minY);
            maxY = maxY > 30 ? maxY : 30;
            maxY = (float) (minY + 25 * Math.ceil((maxY - minY) / 25));
            axisLeft.setAxisMaximum(maxY);

            llChart.setDrawBgColor(true);
            llChart.setBgColor(getLongHelperChartColor(minY, maxY));
        }
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Left labels sit outside the chart, drawn by an InBoundYAxisRenderer on the left-axis
        // transformer.
        llChart.setRendererLeftYAxis(new InBoundYAxisRenderer(llChart.getViewPortHandler(),
                llChart.getAxisLeft(), llChart.getTransformer(YAxis.AxisDependency.LEFT)));
        final DecimalFormat format = new DecimalFormat("0");
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Ids "53" and "54" show whole-number percentages, e.g. 12.6 becomes "13%".
                    // Every other id goes through MoneyUtils.getLargeNumberFor.
                    if ("53".equals(indexId) || "54".equals(indexId)) {
                        return format.format(value) + "%";
                    }
                    return MoneyUtils.getLargeNumberFor(value);

                } catch (Exception e) {
                    return value + "";
                }
            }
        });

        YAxis axisRight = llChart.getAxisRight();
        axisRight.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawZeroLine(false);
        axisRight.setGranularityEnabled(true);
        axisRight.setLabelCount(6, true);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Right-axis labels use MoneyUtils.getLargeIndexNumber, with the raw number as
                    // fallback.
                    return MoneyUtils.getLargeIndexNumber(value);
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        llChart.setRendererRightYAxis(new InBoundYAxisRenderer(llChart.getViewPortHandler(),
                llChart.getAxisRight(), llChart.getTransformer(YAxis.AxisDependency.RIGHT)));

        // Night mode uses line_color_night. Day mode here uses R.color.line, where the other modes
        // use line_color.
        if (SettingHelper.isNightMode()) {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            axisLeft.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            axisRight.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            axisRight.setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            axisLeft.setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            axisLeft.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            axisRight.setAxisLineColor(ResourceUtils.getColor(R.color.line));
            axisRight.setGridColor(ResourceUtils.getColor(R.color.line));
            axisLeft.setGridColor(ResourceUtils.getColor(R.color.line));
        }
        llChart.invalidate();
    }

    /**
     * Builds two entry lists from chartList: the close for the LEFT set and the price for the
     * RIGHT set. The null and time-zero test matches loadOtherChart's filter, so each bean gives
     * one point to each list, and entry indices equal chartList indices.
     */
    private void setOtherChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        for (MarketTrendBean bean : chartList) {
            // 跳过为null或没有时间的数据
            if (bean != null && bean.time != 0) {
                values.add(new Entry(bean.time, bean.getClose()));
            }
            if (bean != null && bean.time != 0) {
                values2.add(new Entry(bean.time, bean.price));
            }
        }
        // The close line is blue and its highlight grey, while the price line and its highlight
        // both use text_annotation. Both are smoothed, drawn without circles, and show no value
        // labels.
        ahrIndexSet = new LineDataSet(values, "");
        ahrIndexSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        ahrIndexSet.setColor(ResourceUtils.getColor(R.color.text_blue));
        ahrIndexSet.setDrawCircles(false);
        ahrIndexSet.setDrawValues(false);
        ahrIndexSet.setDrawHorizontalHighlightIndicator(false);
        ahrIndexSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        ahrIndexSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ahrIndexSet.setLineWidth(1.2f);
        ahrIndexSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        priceSet = new LineDataSet(values2, "");
        priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        priceSet.setColor(ResourceUtils.getColor(R.color.text_annotation));
        priceSet.setDrawCircles(false);
        priceSet.setDrawValues(false);
        priceSet.setDrawHorizontalHighlightIndicator(false);
        priceSet.setHighLightColor(ResourceUtils.getColor(R.color.text_annotation));
        priceSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        priceSet.setLineWidth(1.2f);
        priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }

    private ArrayList<ILineDataSet> getOtherChartSet(String axis_dependency) {
        // Clears and refills ahrDataSets. "all" adds the price set then the close set, "right" the
        // price set only, "left" the close set only, and anything else nothing. A null set is
        // skipped.
        ahrDataSets.clear();
        if ("all".equals(axis_dependency)) {
            if (priceSet != null) {
                ahrDataSets.add(priceSet);
            }
            if (ahrIndexSet != null) {
                ahrDataSets.add(ahrIndexSet);
            }
        } else if ("right".equals(axis_dependency)) {
            if (priceSet != null) {
                ahrDataSets.add(priceSet);
            }
        } else if ("left".equals(axis_dependency)) {
            if (ahrIndexSet != null) {
                ahrDataSets.add(ahrIndexSet);
            }
        }
        return ahrDataSets;
    }

    private ArrayList<BgColor> getPanicChartColor() {
        ArrayList<BgColor> bgColors = new ArrayList<>();
        // The bands use fixed 0..20 and 80..100 ranges. The low band is light green when
        // User.isRedUp() is true and light red otherwise, and the high band takes the other color.
        bgColors.add(new BgColor( 0, 20, ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red)));
        bgColors.add(new BgColor( 80, 100, ResourceUtils.getColor(User.isRedUp() ? R.color.light_red : R.color.light_green)));
        return bgColors;
    }

    private ArrayList<BgColor> getLongHelperChartColor(float minY, float maxY) {
        ArrayList<BgColor> bgColors = new ArrayList<>();
        // The upper band runs between 20 and the axis top, and the lower between -20 and the axis
        // bottom. Colors swap with User.isRedUp(), as in the other bands.
        bgColors.add(new BgColor(20, maxY, ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red)));
        bgColors.add(new BgColor( -20, minY, ResourceUtils.getColor(User.isRedUp() ? R.color.light_red : R.color.light_green)));
        return bgColors;
    }

    private ArrayList<BgColor> getChainTransferChartColor(float maxY) {
        ArrayList<BgColor> bgColors = new ArrayList<>();
        // One band between 15 and the given top, light green when User.isRedUp() is true.
        bgColors.add(new BgColor(15, maxY, ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red)));
        return bgColors;
    }

    private ArrayList<BgColor> getAhrChartColor() {
        ArrayList<BgColor> bgColors = new ArrayList<>();
        // One band between 0 and 1.2, light red when User.isRedUp() is true.
        bgColors.add(new BgColor( 0, 1.2f, ResourceUtils.getColor(User.isRedUp() ? R.color.light_red : R.color.light_green)));
        return bgColors;
    }

    private ArrayList<BgColor> getZhuoerChartColor(float maxY) {
        ArrayList<BgColor> bgColors = new ArrayList<>();
        // Any maxY of 100 or below is replaced by 120, so the band always spans from 100 to a
        // value above it.
        maxY = maxY > 100 ? maxY : 120;
        bgColors.add(new BgColor( 100, maxY, ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red)));
        return bgColors;
    }

    /**
     * mark value
     *
     * @param isShowNumberAbbreviation 值是否以百分比显示
     * @param isMultiPercent 值是否要乘100  显示百分比
     */
    public View getMarkView
    (LinearLayout layout, String title, float content, int color, boolean isShowNumberAbbreviation, boolean isMultiPercent) {
        // Inflated without attaching, so the caller adds it to the row. The tag view shows the
        // series color.
        View markView = LayoutInflater.from(getContext()).inflate(R.layout.item_index_legend_value, layout, false);
        View itemView = markView.findViewById(R.id.tag_view);
        TextView mTitle = markView.findViewById(R.id.tv_title);

        itemView.setBackgroundColor(color);
        final DecimalFormat decimalFormat = new DecimalFormat("0.####");
        final DecimalFormat decimalFormatHasPoint = new DecimalFormat("0.##");
        // Both flags set: the value is multiplied by 100 and shown with up to two decimals and a
        // %, e.g. 0.256 gives "25.6%". Only isMultiPercent set, or an empty title, matches no
        // branch, and the title keeps the layout's text.
        if (isShowNumberAbbreviation && isMultiPercent && !TextUtils.isEmpty(title)) {
            mTitle.setText(title + ": " + decimalFormatHasPoint.format(content * 100) + "%");
        }
        if (!isShowNumberAbbreviation && !isMultiPercent && !TextUtils.isEmpty(title)) {
            // Values above 100 keep up to two decimals and smaller ones up to four. For example,
            // 1234.567 gives "1234.57" and 3.14159 gives "3.1416".
            if (content > 100) {
                mTitle.setText(title + ": " + decimalFormatHasPoint.format(content));
            } else {
                mTitle.setText(title + ": " + decimalFormat.format(content));
            }
        }
        if (isShowNumberAbbreviation && !isMultiPercent && !TextUtils.isEmpty(title)) {
            // Only isShowNumberAbbreviation set: the value is not multiplied, just shown with up
            // to two decimals and a % suffix.
            mTitle.setText(title + ": " + decimalFormatHasPoint.format(content) + "%");
        }
        return markView;
    }


    /**
     * mark  time
     */
    public View
    getTimeMarketView(LinearLayout layout, long time) {
        // Inflated without attaching, for the caller to add. If formatting the date throws, the
        // trace is printed and the title keeps the layout's text.
        View markView = LayoutInflater.from(getContext()).inflate(R.layout.item_index_legend_time, layout, false);
        TextView mTitle = markView.findViewById(R.id.tv_title);
        try {
            mTitle.setText(DateFormatUtils.getGitUpdateDate(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markView;
    }
}
