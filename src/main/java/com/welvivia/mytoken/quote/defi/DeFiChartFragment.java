/*
 * Shows a line chart of LockCoinBean points passed in the fragment arguments, with a
 * tap-to-inspect readout of one point's date and value. onCreateView inflates and binds the views,
 * and onAfterCreate reads the arguments and calls setChart. setChart loads the points into a
 * ListKlineData, configures the chart through initChart, installs the axis formatters and draws.
 * Selecting a point fills tvDate and tvValue from the matching chartList entry and shows llHolder;
 * clearing the selection hides it. chartTitle, chartList and isNotSymbol are state shared with the
 * selection listener.
 */
package com.welvivia.mytoken.quote.defi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ListKlineData;
import com.welvivia.mytoken.model.LockCoinBean;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.util.ArrayList;

public class DeFiChartFragment extends BaseFragment {
    @Bind(R.id.ll_chart)
    LineChart llChart;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_value)
    TextView tvValue;
    @Bind(R.id.ll_holder)
    LinearLayout llHolder;
    /**
     * Text put in front of the selected value; it is skipped when empty.
     */
    private String chartTitle;
    /**
     * Entries are matched to chart points by index, so this list must be in the same order as the
     * entries built from it.
     */
    private ArrayList<LockCoinBean> chartList;
    private ListKlineData dataBean = new ListKlineData();
    /**
     * When true, the value readout leaves out the currency symbol and skips MoneyUtils.removeZero.
     */
    private boolean isNotSymbol;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_defi_chart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chartTitle = bundle.getString("chartTitle");
            chartList = bundle.getParcelableArrayList("chartList");
            isNotSymbol = bundle.getBoolean("isNotSymbol", false);
        }
        // With a null or empty list the chart is never configured or filled, so it stays in its
        // default empty state.
        if (chartList != null && chartList.size() != 0) {
            setChart(chartList);
        }
    }

    /**
     * Sets up interaction, styling and the selection readout. Only the right y axis is shown and
     * the left one is turned off entirely. Colors follow the night-mode setting at the moment of
     * the call.
     */
    private void initChart() {
        llChart.setTouchEnabled(true);
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        llChart.setHighlightPerDragEnabled(true);
        llChart.setDragDecelerationEnabled(true);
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
        llChart.setExtraBottomOffset(10f);
        llChart.setMinOffset(0);

        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(), llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT), 0));

        llChart.getLegend().setEnabled(false);

        // Forcing exactly two x labels pairs with the formatter in setChart, which alternates
        // between the first and the last date.
        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);

        llChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llHolder.setVisibility(View.VISIBLE);
                // The entry's position in its data set is used as the index into chartList; the
                // bounds check below keeps a point with no matching bean from throwing.
                ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                int index = dataSet.getEntryIndex(e);
                if (chartList != null && index < chartList.size() && chartList.get(index) != null) {
                    if (!TextUtils.isEmpty(chartList.get(index).time)) {
                        tvDate.setText(DateFormatUtils.getGitUpdateDate(Long.parseLong(chartList.get(index).time)));
                    }
                    if (!TextUtils.isEmpty(chartList.get(index).volumefrom)) {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(chartTitle)) {
                            stringBuffer.append(chartTitle);
                        }
                        // A symbol is added only when a currency is selected, it has a non-empty
                        // symbol and isNotSymbol is false. The text is always built as title, then
                        // symbol, then the formatted volumefrom, in that order.
                        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol) && !isNotSymbol) {
                            stringBuffer.append(SettingHelper.getSelectCurrency().symbol);
                        }
                        if (!isNotSymbol) {
                            stringBuffer.append(MoneyUtils.removeZero(MoneyUtils.getLargeNumber(chartList.get(index).volumefrom)));
                        } else {
                            stringBuffer.append(MoneyUtils.getLargeNumber(chartList.get(index).volumefrom));
                        }
                        tvValue.setText(stringBuffer);
                    }
                }
            }

            @Override
            public void nothingSelected() {
                llHolder.setVisibility(View.GONE);
            }
        }, llChart));
    }

    /**
     * The views must be bound, so this has to run between onCreateView and onDestroyView. Each
     * call reconfigures the chart and replaces its listener, renderer and formatters.
     */
    public void setChart(final ArrayList<LockCoinBean> dataList) {
        dataBean.setData(dataList);
        initChart();
        // The x axis shows two labels; alternate between the first and the last date
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The choice depends only on the parity of labelCounter, not on value: the
                    // first call yields the first bean's date, the second the last bean's, and so
                    // on.
                    if (labelCounter % 2 == 0) {
                        labelCounter++;
                        // time is parsed as a long and multiplied by 1000 before formatting, so
                        // "1600000000" becomes 1600000000000.
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(dataList.get(0).time) * 1000);
                    } else {
                        labelCounter++;
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(dataList.get(dataList.size() - 1).time) * 1000);
                    }
                } catch (Exception e) {
                    return "" + value;
                }
            }
        });

        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float goes through String.valueOf first, so 1500.0f is passed on as
                // "1500.0".
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });

        LineData lineData = new LineData(dataBean.getLineDataSets());
        lineData.setDrawValues(false);
        llChart.setData(lineData);
        llChart.getAxisRight().setLabelCount(6, true);
        // setData has already computed the axis range from the data. If that range dips below
        // zero, for example a minimum of -20, it is clamped to 0 so the axis shows no negative
        // values.
        if (llChart.getAxisRight().getAxisMinimum() < 0) {
            llChart.getAxisRight().setAxisMinimum(0);
        }
        llChart.invalidate();
    }

    /**
     * Shared by every call of the x-axis formatter and kept across setChart calls, so its parity
     * carries over from one chart to the next.
     */
    int labelCounter = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so setChart or the selection callbacks must not run after
        // this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
