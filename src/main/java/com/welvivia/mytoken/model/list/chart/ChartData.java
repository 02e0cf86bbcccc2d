/*
 * Builds the line data sets for a chart from a list of MarketTrendBean points. SetAhrChartData
 * copies and reverses the input, keeps points that are non-null and have a non-zero time, and
 * turns each one into an AHR entry (parsed close) and a price entry. It then styles the data sets,
 * with the AHR set on the left axis and price on the right. getAhrChartSet gathers whichever sets
 * exist into one reused list. Until SetAhrChartData runs, the sets are null and that list comes
 * back empty.
 */
package com.welvivia.mytoken.model.list.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.market.MarketTrendBean;

import java.util.ArrayList;
import java.util.Collections;

public class ChartData {
    /**
     * The same instance is cleared and refilled on each getAhrChartSet call, so a list returned
     * earlier changes with it.
     */
    private ArrayList<ILineDataSet> ahrDataSets = new ArrayList<>();

    private ArrayList<MarketTrendBean> dataList = new ArrayList<>();

    private LineDataSet ahrIndexSet;
    private LineDataSet priceSet;
    private LineDataSet indexSet;

    private boolean isNight;

    /**
     * data must not be null, because addAll would throw. Calling this again replaces all three
     * data sets.
     */
    public void SetAhrChartData(ArrayList<MarketTrendBean> data) {
        isNight = SettingHelper.isNightMode();
        dataList.clear();
        dataList.addAll(data);
        ArrayList<Entry> ahrValue = new ArrayList<>();
        ArrayList<Entry> priceValue = new ArrayList<>();
        ArrayList<Entry> indexValue = new ArrayList<>();
        // Only the internal copy is reversed, so the caller's list keeps its order. Input times
        // 300, 200, 100 become entries at 100, 200, 300.
        Collections.reverse(dataList);
        for (MarketTrendBean entity : dataList
        ) {
            // A point with time 0 or a null element adds to neither series, so both series stay
            // the same length and share the same x values.
            if (entity != null && entity.time != 0) {
                ahrValue.add(new Entry(entity.time, entity.getClose()));
            }
            if (entity != null && entity.time != 0) {
                priceValue.add(new Entry(entity.time, entity.price));
            }
        }
        // An empty label means no legend text. Each set hides circles, value labels and the
        // horizontal highlight line, and draws smoothed curves.
        ahrIndexSet = new LineDataSet(ahrValue, "");
        ahrIndexSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        ahrIndexSet.setColor(ResourceUtils.getColor(R.color.yellow));
        ahrIndexSet.setDrawCircles(false);
        ahrIndexSet.setDrawValues(false);
        ahrIndexSet.setDrawHorizontalHighlightIndicator(false);
        ahrIndexSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        ahrIndexSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ahrIndexSet.setLineWidth(1.2f);
        ahrIndexSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        priceSet = new LineDataSet(priceValue, "");
        priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        priceSet.setColor(ResourceUtils.getColor(R.color.red));
        priceSet.setDrawCircles(false);
        priceSet.setDrawValues(false);
        priceSet.setDrawHorizontalHighlightIndicator(false);
        priceSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        priceSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        priceSet.setLineWidth(1.2f);
        priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        indexSet = new LineDataSet(indexValue, "");
        indexSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        indexSet.setColor(ResourceUtils.getColor(R.color.green));
        indexSet.setDrawCircles(false);
        indexSet.setDrawValues(false);
        indexSet.setDrawHorizontalHighlightIndicator(false);
        indexSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        indexSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        indexSet.setLineWidth(1.2f);
        indexSet.setAxisDependency(YAxis.AxisDependency.LEFT);

    }

    public ChartData() {

    }

    /**
     * Adds sets in the order price, AHR, index, so price is drawn first and the others are drawn
     * over it.
     */
    public ArrayList<ILineDataSet> getAhrChartSet() {
        ahrDataSets.clear();
        if (priceSet != null) {
            ahrDataSets.add(priceSet);
        }
        if (ahrIndexSet != null) {
            ahrDataSets.add(ahrIndexSet);
        }
        if (indexSet != null) {
            ahrDataSets.add(indexSet);
        }
        return ahrDataSets;
    }
}
