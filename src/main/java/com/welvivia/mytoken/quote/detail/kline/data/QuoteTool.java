package com.welvivia.mytoken.quote.detail.kline.data;

import java.util.Arrays;
import java.util.List;

/**
 * Range extremes of an indicator line, for scaling its chart.
 */
public class QuoteTool {

    /**
     * Largest value between the two indexes, both included. The range is cut to the list; a null
     * list or a range outside it gives 0.
     */
    public static Double getTopValue(List<Double> list, int startIndex, int endIndex) {
        return getExtreme(list, startIndex, endIndex, true);
    }

    /**
     * Smallest value between the two indexes, both included, with the same range rules.
     */
    public static Double getBottomValue(List<Double> list, int startIndex, int endIndex) {
        return getExtreme(list, startIndex, endIndex, false);
    }

    /**
     * Whether param may replace current: it has at least minLength values and differs.
     */
    static boolean isNewParam(int[] param, int[] current, int minLength) {
        return param != null && param.length >= minLength && !Arrays.equals(param, current);
    }

    /**
     * The value at index, or 0 for a null list or an index outside it.
     */
    static double getValue(List<Double> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return 0;
        }
        return list.get(index);
    }

    /**
     * Largest value of several lines between the two indexes; 0 without lines.
     */
    static double getLinesTopValue(List<List<Double>> lines, int startIndex, int endIndex) {
        if (lines == null || lines.isEmpty()) {
            return 0;
        }
        double top = getTopValue(lines.get(0), startIndex, endIndex);
        for (int i = 1; i < lines.size(); i++) {
            top = Math.max(top, getTopValue(lines.get(i), startIndex, endIndex));
        }
        return top;
    }

    /**
     * Smallest value of several lines between the two indexes; 0 without lines.
     */
    static double getLinesBottomValue(List<List<Double>> lines, int startIndex, int endIndex) {
        if (lines == null || lines.isEmpty()) {
            return 0;
        }
        double bottom = getBottomValue(lines.get(0), startIndex, endIndex);
        for (int i = 1; i < lines.size(); i++) {
            bottom = Math.min(bottom, getBottomValue(lines.get(i), startIndex, endIndex));
        }
        return bottom;
    }

    private static Double getExtreme(List<Double> list, int startIndex, int endIndex, boolean top) {
        if (list == null || list.isEmpty()) {
            return 0d;
        }
        int start = Math.max(startIndex, 0);
        int end = Math.min(endIndex, list.size() - 1);
        if (start > end) {
            return 0d;
        }
        // Starts from the first value in range, so negative lines (MACD, TRIX) keep their sign.
        double value = list.get(start);
        for (int i = start + 1; i <= end; i++) {
            double v = list.get(i);
            if (top ? v > value : v < value) {
                value = v;
            }
        }
        return value;
    }
}
