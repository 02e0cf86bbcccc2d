package com.welvivia.mytoken.tools.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * X axis labels for charts whose x values are times in milliseconds: the date, as yyyy-MM-dd.
 */
public class DateXAxisValueFormatter extends ValueFormatter {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public String getFormattedValue(float value) {
        return format.format(new Date((long) value));
    }
}
