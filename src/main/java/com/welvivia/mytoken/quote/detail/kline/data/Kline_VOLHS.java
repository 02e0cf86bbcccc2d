/*
 * Computes volume moving averages for a list of candles, one series per period in the shared
 * static PARAM_VALUE (7 and 15 by default), and answers range queries over them. init fills
 * volDataList on construction and on setKlineData. Lookups compare against the current PARAM_VALUE
 * rather than a copy, so after setParam or resetParams, init must run again before series and
 * periods line up.
 */
package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Kline_VOLHS {
    private static final int[] ORIGIN_PARAM_VALUE = new int[]{7, 15};
    public static int[] PARAM_VALUE = ORIGIN_PARAM_VALUE;
    private List<KlineData> klineData = null;
    /**
     * Series j holds the average for PARAM_VALUE[j] at each candle index.
     */
    private List<List<Double>> volDataList;


    public Kline_VOLHS(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    public void setKlineData(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    public void init() {
        volDataList = new ArrayList<>();

        for (int i=0; i<PARAM_VALUE.length; i++) {
            volDataList.add(new ArrayList<>());
        }

        // klineData must be non-null. An empty list leaves every series empty.
        int size = klineData.size();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < PARAM_VALUE.length; j++) {
                int maValue = PARAM_VALUE[j];
                volDataList.get(j).add(getMaVOl(maValue, i));
            }
        }
    }

    /**
     * Largest raw volume or per-candle largest average over the range. An out-of-range start
     * becomes 0 and an out-of-range end becomes the last candle. A start after the end returns 0.
     */
    public double getTopVolDuringPointedDays(int indexStart, int indexEnd) {
        double max = 0;
        if ( klineData == null || klineData.size()<=0) {
            return max;
        }
        if (indexStart < 0 || indexStart >= klineData.size()) {
            indexStart = 0;
        }
        if (indexEnd < 0 || indexEnd >= klineData.size()) {
            indexEnd = klineData.size() - 1;
        }

        for (int i = indexStart; i <= indexEnd; i++) {
            if (i >= 0 && i < klineData.size()) {
                KlineData item = klineData.get(i);
                if (max < item.getVol()) {
                    max = item.getVol();
                }

                if (max < getMaxMaValue_int(i)) {
                    max = getMaxMaValue_int(i);
                }
            }
        }
        return max;
    }

    /**
     * Largest average among all periods at position, truncated to int, so 1234.9 becomes 1234.
     * Out-of-range positions give 0.
     */
    public int getMaxMaValue_int(int position) {
        if (PARAM_VALUE == null || PARAM_VALUE.length <= 0) {
            return 0;
        }
        if (volDataList == null || volDataList.size() <= 0) {
            return 0;
        }
        if (position < 0 || volDataList.get(0) == null || position >= volDataList.get(0).size()) {
            return 0;
        }
        double max = 0;
        for (int i=0; i<PARAM_VALUE.length && i<volDataList.size(); i++){
            if (volDataList.get(i) == null || position >= volDataList.get(i).size()) {
                continue;
            }
            double value = volDataList.get(i).get(position);
            if (value > max) {
                max = value;
            }
        }
        return (int)max;
    }

    /**
     * Mean volume ending at index. Before a full period it averages every candle so far, so period
     * 7 at index 2 gives (v0+v1+v2)/3. From index maValue−1 on it averages the last maValue
     * candles, so index 6 gives (v0..v6)/7.
     */
    private double getMaVOl(int maValue, int index) {
        int size = klineData.size();
        if (size <= 0) {
            return 0;
        }
        if (index == 0) {
            return klineData.get(index).getVol();
        }
        double sum = 0;
        int day = maValue;
        if (index < maValue - 1) {
            for (int j = 0; j <= index; j++) {
                sum += klineData.get(j).getVol();
            }
            day = index + 1;
        } else {
            for (int j = 0; j < maValue && j < klineData.size(); j++) {
                sum += klineData.get(index - j).getVol();
            }
        }
        return sum / day;
    }

    /**
     * 根据参数下标取对应参数的均量值
     */
    @Deprecated
    public double getMAForIndex(int paramIndex, int position){
        if (PARAM_VALUE != null && volDataList != null && paramIndex >= 0 && paramIndex < PARAM_VALUE.length) {
            return getMA(PARAM_VALUE[paramIndex], position);
        } else {
            return 0;
        }
    }

    /**
     * Finds the series whose period equals maValue, with the first match winning. Returns 0 when
     * there is none or position lies outside it.
     */
    public double getMA(int maValue, int position) {
        if (PARAM_VALUE == null || PARAM_VALUE.length <= 0) {
            return 0;
        }
        if (volDataList == null || volDataList.size() <= 0) {
            return 0;
        }
        if (position < 0 || volDataList.get(0) == null || position >= volDataList.get(0).size()) {
            return 0;
        }

        for (int i=0; i<PARAM_VALUE.length && i<volDataList.size(); i++){
            if (maValue == PARAM_VALUE[i] && volDataList.get(i) != null && position >= 0
                    && position < volDataList.get(i).size()) {
                return volDataList.get(i).get(position);
            }
        }
        return 0;
    }

    public static void resetParams() {
        PARAM_VALUE = ORIGIN_PARAM_VALUE;
    }

    /**
     * Any non-null array is accepted. An empty one makes init build no series, and the lookups
     * then return 0.
     */
    public static void setParam(int[] param) {
        if (param == null) {
            return;
        }

        if (Arrays.equals(param, PARAM_VALUE)) {
            return;
        }

        PARAM_VALUE = param;
    }
}
