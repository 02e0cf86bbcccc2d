/*
 * Turns a series of holder statistics into chart line sets: four holding percent lines and one
 * address count line, all keyed by the same x value. setData reverses the input in place, builds
 * the entries and styles each set. It also works out x axis bounds with half a step of padding on
 * each side. The checked flags decide which percent lines getLineDataSets returns, so they should
 * be set before it is called. Sets stay null and bounds stay zero until setData gets a non-empty
 * list, and an empty or null list keeps the earlier sets.
 */
package com.welvivia.mytoken.quote;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HolderChartBean;

import java.util.ArrayList;
import java.util.Collections;

public class HolderData {
    /**
     * All four percent lines are shown until a setter turns one off.
     */
    private boolean percent10IsChecked = true;
    private boolean percent30IsChecked = true;
    private boolean percent50IsChecked = true;
    private boolean percent100IsChecked = true;
    /**
     * Point count from the last non-empty setData.
     */
    private int size;
    /**
     * Average x step between points, truncated to an int; see setData.
     */
    private int unit;
    private float axisMaximum;
    private float axisMinimum;
    private boolean isNight;
    /**
     * Reused list, refilled on each getLineDataSets call, so callers get the same object every
     * time.
     */
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
    private ArrayList<ILineDataSet> barDataSets = new ArrayList<>();

    public void setData(ArrayList<HolderChartBean> data) {
        // Read on each call; of the five sets, only the 10 percent line changes with it.
        isNight = SettingHelper.isNightMode();

        ArrayList<Entry> valueSet10 = new ArrayList<>();
        ArrayList<Entry> valueSet30 = new ArrayList<>();
        ArrayList<Entry> valueSet50 = new ArrayList<>();
        ArrayList<Entry> valueSet100 = new ArrayList<>();
        ArrayList<Entry> addressVale = new ArrayList<>();
        if (data != null && data.size() > 0) {
            // Reverses the caller's list itself, not a copy. After this, data.get(0) is taken as
            // the axis start and the last element as the axis end.
            Collections.reverse(data);

            for (HolderChartBean bean : data) {
                valueSet10.add(new Entry(bean.getData(), bean.getPercent10()));
                valueSet30.add(new Entry(bean.getData(), bean.getPercent30()));
                valueSet50.add(new Entry(bean.getData(), bean.getPercent50()));
                valueSet100.add(new Entry(bean.getData(), bean.getPercent100()));
                addressVale.add(new Entry(bean.getData(), bean.getAddressNum()));
            }
            size = data.size();
            // The cast applies to the x span before dividing, so the span is truncated to an int
            // and then divided by the point count in integer math. For example, x running from 100
            // to 190 over 10 points gives (int)90 / 10 = 9, and a single point gives 0 / 1 = 0.
            unit = (int) (data.get(data.size() - 1).getData() - data.get(0).getData()) / data.size();
            // unit / 2 is also integer division, so with unit 9 the padding is 4 and the axis runs
            // from 96 to 194; with unit 1 or 0 there is no padding.
            axisMaximum = data.get(data.size() - 1).getData() + unit / 2;
            axisMinimum = data.get(0).getData() - unit / 2;

            // Each call builds new set objects rather than updating the old ones, so a chart must
            // fetch the sets again to see new data.
            set10 = new LineDataSet(valueSet10, "");
            set10.setLineWidth(2.5f);
            set10.setDrawCircles(false);
            set10.setDrawHorizontalHighlightIndicator(false);
            set10.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set10.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set10.setDrawFilled(true);
            // The night and day choice swaps both the fill drawable and the line colour of this
            // set.
            if (isNight) {
                set10.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_white));
                set10.setColor(ResourceUtils.getColor(R.color.holder_ten_white_color));
            } else {
                set10.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_grey));
                set10.setColor(ResourceUtils.getColor(R.color.holder_ten_black_color));
            }

            set30 = new LineDataSet(valueSet30, "");
            set30.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
            set30.setLineWidth(2.5f);
            set30.setDrawCircles(false);
            set30.setDrawHorizontalHighlightIndicator(false);
            set30.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set30.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set30.setDrawFilled(true);
            set30.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));

            set50 = new LineDataSet(valueSet50, "");
            set50.setColor(ResourceUtils.getColor(R.color.holder_fifity_color));
            set50.setLineWidth(2.5f);
            set50.setDrawCircles(false);
            set50.setDrawHorizontalHighlightIndicator(false);
            set50.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set50.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set50.setDrawFilled(true);
            set50.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_green));

            set100 = new LineDataSet(valueSet100, "");
            set100.setColor(ResourceUtils.getColor(R.color.holder_hundred_color));
            set100.setLineWidth(2.5f);
            set100.setDrawCircles(false);
            set100.setDrawHorizontalHighlightIndicator(false);
            set100.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set100.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set100.setDrawFilled(true);
            set100.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_yellow));


            // The address count series is also built as a line set, with the 30 percent colour and
            // blue fill but a thinner 1.5 width.
            barDataSet = new LineDataSet(addressVale, "");
            barDataSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
            barDataSet.setLineWidth(1.5f);
            barDataSet.setDrawCircles(false);
            barDataSet.setDrawHorizontalHighlightIndicator(false);
            barDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            barDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            barDataSet.setDrawFilled(true);
            barDataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
            // barDataSets is cleared first, so it holds only the current address set.
            barDataSets.clear();
            barDataSets.add(barDataSet);
        }
    }

    /**
     * Null until the first non-empty setData; getLineDataSets skips any set that is null.
     */
    LineDataSet set10;
    LineDataSet set30;
    LineDataSet set50;
    LineDataSet set100;
    LineDataSet barDataSet;

    public int getUnit() {
        return unit;
    }

    public void setPercent10IsChecked(boolean percent10IsChecked) {
        this.percent10IsChecked = percent10IsChecked;
    }

    public void setPercent30IsChecked(boolean percent30IsChecked) {
        this.percent30IsChecked = percent30IsChecked;
    }

    public void setPercent50IsChecked(boolean percent50IsChecked) {
        this.percent50IsChecked = percent50IsChecked;
    }

    public void setPercent100IsChecked(boolean percent100IsChecked) {
        this.percent100IsChecked = percent100IsChecked;
    }

    /**
     * Rebuilds the shared list in the fixed order 10, 30, 50, 100 from sets that are both checked
     * and built. With all flags off, or before setData, it returns an empty list.
     */
    public ArrayList<ILineDataSet> getLineDataSets() {
        lineDataSets.clear();
        if (percent10IsChecked && set10 != null) {
            lineDataSets.add(set10);
        }
        if (percent30IsChecked && set30 != null) {
            lineDataSets.add(set30);
        }
        if (percent50IsChecked && set50 != null) {
            lineDataSets.add(set50);
        }
        if (percent100IsChecked && set100 != null) {
            lineDataSets.add(set100);
        }
        return lineDataSets;
    }

    public int getLineDataSize() {
        return this.size;
    }

    /**
     * Returns the held list itself: empty before a non-empty setData, then holding only the
     * current address set.
     */
    public ArrayList<ILineDataSet> getBarDataSet() {
        return barDataSets;
    }

    /**
     * Returns only the 10 percent set, or null before setData has had data.
     */
    public LineDataSet getLineDataSet() {
        return set10;
    }

    /**
     * Both bounds stay 0 until setData receives a non-empty list.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
