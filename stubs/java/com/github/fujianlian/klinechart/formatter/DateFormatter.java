package com.github.fujianlian.klinechart.formatter;

import com.github.fujianlian.klinechart.base.IDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for KChartView's DateFormatter (com.github.fujianlian:KChartView): dates as yyyy/MM/dd.
 */
public class DateFormatter implements IDateTimeFormatter {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    public String format(Date date) {
        return date == null ? "" : format.format(date);
    }
}
