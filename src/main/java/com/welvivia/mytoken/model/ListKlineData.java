/*
 * Turns a list of time and volume pairs into one styled MPAndroidChart line data set plus padded
 * axis bounds. setData must run before getLineDataSets and the axis getters; until then they
 * return an empty list and 0.
 */
package com.welvivia.mytoken.model;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ListKlineData {

    public ArrayList<LockCoinBean> kline;
    /**
     * Reused by getLineDataSets, which clears and refills it on every call, so a list returned
     * earlier changes too.
     */
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
    private LineDataSet lockSet;
    private float axisMaximum, axisMinimum;
    private int size;
    private int unit;

    public void setData(ArrayList<LockCoinBean> lockCoinBeans) {
        ArrayList<Entry> lockEntries = new ArrayList<>();
        // With a null or empty list nothing changes, so an earlier data set and its bounds stay in
        // place.
        if (lockCoinBeans != null && lockCoinBeans.size() > 0) {
            // Reverses the caller's list in place, so the caller sees the new order and the
            // entries are added in reversed order.
            Collections.reverse(lockCoinBeans);
            float max = Float.parseFloat(lockCoinBeans.get(0).volumefrom);
            float min = max;
            for (LockCoinBean lockCoinBean : lockCoinBeans) {
                // time must parse as a long and volumefrom as a float; a non-numeric string throws
                // NumberFormatException out of setData.
                lockEntries.add(new Entry(Long.parseLong(lockCoinBean.time), Float.parseFloat(lockCoinBean.volumefrom)));
                max = Math.max(max, Float.parseFloat(lockCoinBean.volumefrom));
                min = Math.min(min, Float.parseFloat(lockCoinBean.volumefrom));
            }
            size = lockCoinBeans.size();
            // The cast applies to the difference, so the division is integer division. Example:
            // lowest 100, highest 300, 4 points gives 200 / 4 = 50.
            unit = (int) (max - min) / lockCoinBeans.size();
            // Bounds come from the highest and lowest values, each padded by unit / 2 (also
            // integer). With the numbers above, max is 300 + 25 = 325 and min is 100 - 25 = 75.
            axisMaximum = max + unit / 2;
            axisMinimum = min - unit / 2;
            // If unit is 0, for example values 100 to 103 over 4 points, the bounds equal the raw
            // lowest and highest values.
            lockSet = new LineDataSet(lockEntries, "");
            lockSet.setLineWidth(2f);
            lockSet.setDrawCircles(false);
            lockSet.setDrawHorizontalHighlightIndicator(false);
            lockSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lockSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lockSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            lockSet.setDrawFilled(false);
            lockSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        }
    }

    public ArrayList<ILineDataSet> getLineDataSets() {
        lineDataSets.clear();
        if (lockSet != null) {
            lineDataSets.add(lockSet);
        }
        return lineDataSets;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

}
