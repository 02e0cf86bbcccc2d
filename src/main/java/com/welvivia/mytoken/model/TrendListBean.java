/*
 * Builds two chart lines, strategy rate and currency rate, from rows whose fields bind to JSON by
 * their own names. setData fills both LineDataSets from a whole list and getLineDataSets returns
 * them. The sets stay on the instance until the next non-empty setData.
 */
package com.welvivia.mytoken.model;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendListBean {

    public long hour_ts;

    //收益率
    public String strategy_rate;

    //合约现货标的涨跌幅
    public String currency_rate;

    private LineDataSet mStrategySet;
    private LineDataSet mCurrencySet;

    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

    /**
     * Every row must be non-null and carry both rates as number text. A null rate throws
     * NullPointerException, other bad text throws NumberFormatException, and either one stops the
     * call before any set is replaced. For example, a row with hour_ts 7200, strategy "1.2" and
     * currency "-0.4" adds (7200, 1.2) and (7200, -0.4).
     */
    public void setData(List<TrendListBean> lineData) {
        ArrayList<Entry> strategyEntries = new ArrayList<>();
        ArrayList<Entry> currencyEntries = new ArrayList<>();

        if (lineData != null && lineData.size() > 0) {
            for (TrendListBean data : lineData) {
                strategyEntries.add(new Entry(data.hour_ts, Float.parseFloat(data.strategy_rate)));
                currencyEntries.add(new Entry(data.hour_ts, Float.parseFloat(data.currency_rate)));
            }
            // The two lines differ only in their fixed hex colors; both use the right axis,
            // smoothed curves, no circles and a width of 1.2.
            mStrategySet = new LineDataSet(strategyEntries, "");
            mStrategySet.setLineWidth(1.2f);
            mStrategySet.setDrawCircles(false);
            mStrategySet.setDrawHorizontalHighlightIndicator(false);
            mStrategySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mStrategySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mStrategySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mStrategySet.setDrawFilled(false);
            mStrategySet.setColor(Color.parseColor("#E66071"));

            mCurrencySet = new LineDataSet(currencyEntries, "");
            mCurrencySet.setLineWidth(1.2f);
            mCurrencySet.setDrawCircles(false);
            mCurrencySet.setDrawHorizontalHighlightIndicator(false);
            mCurrencySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            mCurrencySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            mCurrencySet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            mCurrencySet.setDrawFilled(false);
            mCurrencySet.setColor(Color.parseColor("#11A876"));
        }
    }

    public ArrayList<ILineDataSet> getLineDataSets() {
        // Reuses one list and clears it on each call, so a list returned earlier changes too.
        // Strategy comes before currency, and before any setData the list is empty.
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
