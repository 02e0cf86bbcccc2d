package com.github.fujianlian.klinechart.base;

import java.util.Date;

/**
 * Stand-in for KChartView's IDateTimeFormatter (com.github.fujianlian:KChartView): writes the dates
 * under the chart.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
