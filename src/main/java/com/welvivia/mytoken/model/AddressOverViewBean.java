/*
 * Model behind a dual-axis trend chart and the matching axis bounds. setDoubleChartData keeps a
 * copy of the points in mList, builds three MPAndroidChart line sets (amount, quantity,
 * proportion) keyed by parsed date, and records the x range. getDataSets returns only the checked
 * series, and the three setters keep at most two series checked at once. The getXNum methods sort
 * the shared mList by one measure to find its padded y bounds, so mList's order depends on which
 * of them ran last.
 */
package com.welvivia.mytoken.model;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressOverViewBean {

    public ArrayList<HolderChartBean> scr_chart_list;
    public List<ScrChartInfo> scr_chart_info;
    public List<TrendChartBean> trend_chart_list;
    public TrendChartInfo trend_chart_info;
    @SerializedName("overview_currency_holding")
    public CurrencyHoldingBean holdingBean;

    /**
     * Unsorted copy of the last non-empty input, reused and re-sorted in place by the getXNum
     * methods.
     */
    public List<TrendChartBean> mList = new ArrayList<>();

    /**
     * 双趋势图
     */
    public float unit;
    /**
     * Visibility flags: address and total start on, ratio off; the setters below keep at most two
     * of the three true.
     */
    private boolean addressChecked = true;
    private boolean totalChecked = true;
    private boolean ratioChecked = false;
    /**
     * X bounds as timestamps from DateFormatUtils.dateToStamp, set only by setDoubleChartData.
     */
    public long axisMaximum, axisMinimum;
    public long addressMax, addressMin, totalMax, totalMin, ratioMax, ratioMin;

    /**
     * A null or empty list leaves every previous set, bound and mList unchanged.
     */
    public void setDoubleChartData(List<TrendChartBean> list) {
        ArrayList<Entry> addressValue = new ArrayList<>();
        ArrayList<Entry> totalValue = new ArrayList<>();
        ArrayList<Entry> ratioValue = new ArrayList<>();
        if (list == null) return;
        if (list.size() != 0) {
            mList.clear();
            // mList is filled before the reverse, so it keeps the caller's order while the list
            // itself is reversed in place.
            mList.addAll(list);
            Collections.reverse(list);

            // After the reverse, the last element supplies the maximum and the first the minimum;
            // this assumes the input arrives newest-first.
            axisMaximum = DateFormatUtils.dateToStamp(list.get(list.size() - 1).date);
            axisMinimum = DateFormatUtils.dateToStamp(list.get(0).date);

            // Long division before widening: a span of 3000 gives unit 100, which pads each x edge
            // by 50 in getAxisMaximum and getAxisMinimum.
            unit = (axisMaximum - axisMinimum) / 30;

            for (TrendChartBean trendChartBean : list) {
                long date = DateFormatUtils.dateToStamp(trendChartBean.date);
                addressValue.add(new Entry(date, trendChartBean.getAmount()));
                totalValue.add(new Entry(date, trendChartBean.getQuantity()));
                ratioValue.add(new Entry(date, trendChartBean.getProportion()));
            }

            // Amount series on the left axis; quantity and proportion below start on the right.
            set1 = new LineDataSet(addressValue, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#FF2268F5"));
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setLineWidth(2f);

            set2 = new LineDataSet(totalValue, "");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor("#FFD93D57"));
            set2.setDrawCircles(false);
            set2.setDrawValues(false);
            set2.setDrawHorizontalHighlightIndicator(false);
            set2.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setLineWidth(2f);

            set3 = new LineDataSet(ratioValue, "");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.parseColor("#FFE58A39"));
            set3.setDrawCircles(false);
            set3.setDrawValues(false);
            set3.setDrawHorizontalHighlightIndicator(false);
            set3.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set3.setLineWidth(2f);
        }
    }

    /**
     * Null until setDoubleChartData runs with a non-empty list, which is why getDataSets checks
     * each one.
     */
    LineDataSet set1;
    LineDataSet set2;
    LineDataSet set3;
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

    /**
     * Rebuilds and returns the same list instance on every call, so a caller's earlier reference
     * changes too.
     */
    public ArrayList<ILineDataSet> getDataSets() {
        lineDataSets.clear();
        if (addressChecked && set1 != null) {
            lineDataSets.add(set1);
        }
        if (totalChecked && set2 != null) {
            lineDataSets.add(set2);
        }
        if (ratioChecked && set3 != null) {
            lineDataSets.add(set3);
        }
        // With both right-hand series visible, quantity moves to the left axis so proportion keeps
        // the right axis alone; otherwise it goes back to the right.
        if (totalChecked && ratioChecked) {
            if (set2 != null) {
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            }
        } else {
            if (set2 != null) {
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
        }
        return lineDataSets;
    }

    /**
     * Checking a third series unchecks one already on: turning address on while total and ratio
     * are on clears ratio, and setTotalChecked does the same; setRatioChecked instead clears
     * total.
     */
    public void setAddressChecked(boolean addressChecked) {
        if (totalChecked && ratioChecked && addressChecked) {
            this.ratioChecked = false;
        }
        this.addressChecked = addressChecked;
    }

    public void setTotalChecked(boolean totalChecked) {
        if (addressChecked && ratioChecked && totalChecked) {
            this.ratioChecked = false;
        }
        this.totalChecked = totalChecked;
    }

    public void setRatioChecked(boolean ratioChecked) {
        if (addressChecked && totalChecked && ratioChecked) {
            this.totalChecked = false;
        }
        this.ratioChecked = ratioChecked;
    }


    public float getAxisMaximum() {
        return axisMaximum + unit / 2;
    }

    public float getAxisMinimum() {
        return axisMinimum - unit / 2;
    }

    /**
     * Sorts mList by amount, then pads the range by half of a thirtieth plus a fixed 10000.
     * Example: min 50000, max 80000 gives unit 1000, so the max bound is 80000+500+10000=90500 and
     * the min is 50000-500-10000=39500.
     */
    public long getAddressNum(boolean isMax) {
        try {
            if (mList == null || mList.size() <= 0 || mList.get(0) == null) {
                return 0;
            } else {
                Collections.sort(mList, (o1, o2) -> o1.getAmount().compareTo(o2.getAmount()));
                addressMin = mList.get(0).getAmount();
                addressMax = mList.get(mList.size() - 1).getAmount();
                long unit = (addressMax - addressMin) / 30;
                return isMax ? addressMax + unit / 2 + 10000 : addressMin - unit / 2 - 10000;
            }
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    public long getTotalNum(boolean isMax) {
        try {
            if (mList == null || mList.size() <= 0 || mList.get(0) == null) {
                return 0;
            } else {
                Collections.sort(mList, (o1, o2) -> o1.getQuantity().compareTo(o2.getQuantity()));
                totalMin = mList.get(0).getQuantity();
                totalMax = mList.get(mList.size() - 1).getQuantity();
                long unit = (totalMax - totalMin) / 30;
                return isMax ? totalMax + unit / 2 + 10000 : totalMin - unit / 2 - 10000;
            }
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    /**
     * Same as getAddressNum but for proportion, with a fixed pad of 20 instead of 10000.
     */
    public long getRatioNum(boolean isMax) {
        try {
            if (mList == null || mList.size() <= 0 || mList.get(0) == null) {
                return 0;
            } else {
                Collections.sort(mList, (o1, o2) -> o1.getProportion().compareTo(o2.getProportion()));
                ratioMin = mList.get(0).getProportion();
                ratioMax = mList.get(mList.size() - 1).getProportion();
                long unit = (ratioMax - ratioMin) / 30;
                return isMax ? ratioMax + unit / 2 + 20 : ratioMin - unit / 2 - 20;
            }
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
