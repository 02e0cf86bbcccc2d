package com.github.fujianlian.klinechart;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for KChartView's KLineChartAdapter (com.github.fujianlian:KChartView): the candles of a
 * {@link KLineChartView}, oldest first; the chart redraws when told the data changed.
 */
public class KLineChartAdapter {
    final List<KLineEntity> datas = new ArrayList<>();
    private KLineChartView chartView;

    void attach(KLineChartView view) {
        chartView = view;
    }

    /** Appends candles after the ones already held. */
    public void addFooterData(List<KLineEntity> data) {
        datas.addAll(data);
    }

    public void notifyDataSetChanged() {
        if (chartView != null) {
            chartView.onDataChanged();
        }
    }
}
