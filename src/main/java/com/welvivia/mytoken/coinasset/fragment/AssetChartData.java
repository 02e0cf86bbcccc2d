/*
 * Holds the asset-value points that a chart reads, in display order. setData appends a non-empty
 * list and can reverse the order. The two index getters differ: getDataByIndex returns null when
 * out of range, while getAssetDate throws. The max and min scans read the total value over a
 * window that starts at a given index.
 */
package com.welvivia.mytoken.coinasset.fragment;

import java.util.ArrayList;
import java.util.Collections;

public class AssetChartData {
    private ArrayList<AssetData> chartList = new ArrayList<>();

    public int getDataSize() {
        return chartList.size();
    }

    public AssetData getDataByIndex(int index) {
        if (index >= 0 && index < chartList.size()) {
            return chartList.get(index);
        } else
            return null;
    }

    public void setData(ArrayList<AssetData> list, boolean isReverse) {
        // A null or empty list leaves the current data unchanged.
        if (list == null || list.size() == 0)
            return;
        chartList.addAll(list);
        if (isReverse) {
            // This reverses the whole stored list, including points added by earlier calls, not
            // just the new ones.
            Collections.reverse(chartList);
        }
    }

    public AssetData getAssetDate(int index) {
        return chartList.get(index);
    }

    /**
     * The window includes both ends, clipped at the end of the list. For example, start 2 and
     * dataNum 3 scan indices 2 to 5. startPosition must be a valid index, because it seeds max
     * before the loop.
     */
    public double getMaxPrice(int startPosition, int dataNum) {
        double max = chartList.get(startPosition).getTotalValue();
        for (int i = startPosition; i <= dataNum + startPosition && i < chartList.size(); i++) {
            AssetData chartItem = chartList.get(i);
            if (max < chartItem.getTotalValue()) {
                max = chartItem.getTotalValue();
            }
        }
        return max;
    }

    public double getMinPrice(int startPosition, int dataNum) {
        double min = chartList.get(startPosition).getTotalValue();
        // The same inclusive window as getMaxPrice, with min seeded from the start element.
        for (int i = startPosition; i <= dataNum + startPosition && i < chartList.size(); i++) {
            AssetData chartItem = chartList.get(i);
            if (min > chartItem.getTotalValue()) {
                min = chartItem.getTotalValue();
            }
        }
        return min;
    }
}
