/*
 * One holder-chart point whose string fields are turned into floats for plotting. Percent strings
 * lose their "%", the address count loses its commas, and the date is parsed to epoch milliseconds
 * through the static helpers.
 */
package com.welvivia.mytoken.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HolderChartBean {
    public String date;
    public String percent_10;
    public String percent_30;
    public String percent_50;
    public String percent_100;
    public String address_num;

    public float getPercent10() {
        // "12.5%" becomes 12.5f; the same stripping applies to each percent getter.
        return Float.parseFloat(percent_10.replace("%", ""));
    }

    public float getPercent30() {
        return Float.parseFloat(percent_30.replace("%", ""));
    }

    public float getPercent50() {
        return Float.parseFloat(percent_50.replace("%", ""));
    }

    public float getPercent100() {
        return Float.parseFloat(percent_100.replace("%", ""));
    }

    /**
     * Parses date with the yyyy-MM-dd pattern in the default time zone, giving local midnight.
     * Parse failure is printed and the result is 0.
     */
    public float getData() {
        try {
            return stringToLong(date, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float getAddressNum() {
        // Removes thousands separators, so "1,234" becomes 1234f.
        return Float.parseFloat(address_num.replace(",", ""));
    }

    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date); // date类型转成long类型
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Creates a new formatter on each call. Its parse throws ParseException when the start of the
     * text does not match the pattern.
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }
}
