/*
 * Turns a list of timed rows into two chart lines, strategy return and underlying change, for a
 * line chart library. Rows arrive from JSON through the annotated fields. setData, called on one
 * instance with the whole list, builds the two LineDataSets, and getLineDataSets hands them over.
 * The sets stay on the instance, so getLineDataSets returns whatever the last completed setData
 * built.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StrategyTrendList {
    public String id;

    @SerializedName("ts")
    public long hour_ts;

    public String symbol;

    //收益率
    @SerializedName("income_rate")
    public String strategy_rate;

    //合约现货标的涨跌幅
    @SerializedName("holder_rate")
    public String currency_rate;

    public String anchor;

    private LineDataSet mStrategySet;
    private LineDataSet mCurrencySet;

    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

    /**
     * Each row adds a point (hour_ts, rate) to a line only when that rate text is non-empty. For
     * example, a row with ts 1000, income_rate "2.5" and an empty holder_rate adds (1000, 2.5) to
     * the strategy line alone. Rate text that is not a number throws NumberFormatException out of
     * this method.
     */
    public void setData(List<StrategyTrendList> lineData) {
        ArrayList<Entry> strategyEntries = new ArrayList<>();
        ArrayList<Entry> currencyEntries = new ArrayList<>();

        // A null or empty list leaves the earlier sets untouched.
        if (lineData != null && lineData.size() > 0) {
            for (StrategyTrendList data : lineData) {
                // A null row ends the whole call, so neither set is built or replaced and the
                // earlier sets stay.
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.strategy_rate)) {
                    strategyEntries.add(new Entry(data.hour_ts, Float.parseFloat(data.strategy_rate)));
                }
                if (!TextUtils.isEmpty(data.currency_rate)) {
                    currencyEntries.add(new Entry(data.hour_ts, Float.parseFloat(data.currency_rate)));
                }

            }
            // Both lines use the right axis, smoothed curves and no point circles; only the color
            // tells them apart.
            mStrategySet = new LineDataSet(strategyEntries, "");
            mStrategySet.setLineWidth(1.5f);
            mStrategySet.setDrawCircles(false);
            mStrategySet.setDrawHorizontalHighlightIndicator(false);
            mStrategySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mStrategySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mStrategySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mStrategySet.setDrawFilled(false);
            mStrategySet.setColor(ResourceUtils.getColor(R.color.text_blue));

            mCurrencySet = new LineDataSet(currencyEntries, "");
            mCurrencySet.setLineWidth(1.5f);
            mCurrencySet.setDrawCircles(false);
            mCurrencySet.setDrawHorizontalHighlightIndicator(false);
            mCurrencySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mCurrencySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mCurrencySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mCurrencySet.setDrawFilled(false);
            mCurrencySet.setColor(ResourceUtils.getColor(R.color.orange_color));
        }
    }

    public ArrayList<ILineDataSet> getLineDataSets() {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too. Strategy comes first, then currency.
        lineDataSets.clear();
        if (mStrategySet != null) {
            lineDataSets.add(mStrategySet);
        }
        if (mCurrencySet != null) {
            lineDataSets.add(mCurrencySet);
        }
        return lineDataSets;
    }
}
