/*
 * Computes TRIX for a list of candles. Close prices are smoothed three times by an exponential
 * moving average whose period comes from the shared static TRIX_PARAM (12 by default). Each value
 * is the percentage change of that triple average from the previous candle. Results are rebuilt on
 * construction and on setKlineData.
 */
package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Kline_TRIX {
    private static final int[] ORIGIN_PARAM = {12};
    public static int[] TRIX_PARAM = ORIGIN_PARAM;
    private List<KlineData> klineData = null;
    /**
     * Copied from TRIX_PARAM in init, so setParam reaches an instance only when it next runs init.
     */
    private int number;
    private List<Double> trixDataList;
    private List<Double> trEma;// EMA计算的中间结果

    public Kline_TRIX(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    public void setKlineData(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    public double getTopValue(int startIndex, int endIndex) {
        return QuoteTool.getTopValue(trixDataList, startIndex, endIndex);
    }

    public double getBottomValue(int startIndex, int endIndex) {
        return QuoteTool.getBottomValue(trixDataList, startIndex, endIndex);
    }

    public static void resetParams() {
        TRIX_PARAM = ORIGIN_PARAM;
    }

    /**
     * Only the first entry is ever used.
     */
    public static void setParam(int[] param) {
        if (param == null || param.length == 0) {
            return;
        }

        if (Arrays.equals(param, TRIX_PARAM)) {
            return;
        }

        TRIX_PARAM = param;
    }

    private void init() {
        number = TRIX_PARAM[0];
        initTrix();
    }

    public double getTrix(int index) {
        if (trixDataList == null || trixDataList.size() == 0 || index >= trixDataList.size()) {
            return 0;
        }
        return trixDataList.get(index).doubleValue();
    }

    private void initTrix() {

        trixDataList = new ArrayList<>();

        // klineData must be non-null here.
        int size = klineData.size();
        List<Double> tempDataList = new ArrayList<Double>();
        for (int i = 0; i < size; i++) {
            tempDataList.add(klineData.get(i).getClosePrice());
        }
        // 第一轮
        if (trEma == null) {
            trEma = new ArrayList<Double>();
        } else {
            trEma.clear();
        }
        // getEmaPrice reads its own output list at index−1, so each output list is cleared before
        // its pass and filled in order. Closes feed trEma, trEma feeds tempDataList, and
        // tempDataList feeds trEma again.
        for (int i = 0; i < size; i++) {
            trEma.add(getEmaPrice(i, tempDataList, trEma));
        }
        // 第二轮
        tempDataList.clear();
        for (int i = 0; i < size; i++) {
            tempDataList.add(getEmaPrice(i, trEma, tempDataList));
        }

        // 第三轮
        trEma.clear();
        for (int i = 0; i < size; i++) {
            trEma.add(getEmaPrice(i, tempDataList, trEma));
        }

        if (trixDataList == null) {
            trixDataList = new ArrayList<Double>();
        } else {
            trixDataList.clear();
        }

        for (int i = 0; i < size; i++) {
            if (i == 0) {
                trixDataList.add(0.0);
                continue;
            }
            double yesterday = trEma.get(i-1);
            double todayEma = trEma.get(i);

            // For example, a previous value of 100 and today's 101 give 1.0. The first candle and
            // a zero previous value give 0.
            double trix = yesterday == 0 ? 0 :((todayEma - yesterday) * 100) / yesterday;
            trixDataList.add(trix);
        }
    }

    /**
     * alpha = 2/(number+1), seeded with the first input. With number 12, inputs 10 then 23 give
     * 23×2/13 + 10×11/13 = 12.
     */
    private double getEmaPrice(int index, List<Double> aCloseList, List<Double> emaList) {
        if (aCloseList == null || aCloseList.size() <= 0) {
            return 0;
        }

        if (index == 0) { // 首次开始，直接返回第一个index的结果
            return aCloseList.get(index);
        }

        double alpha = 2.0 / (this.number + 1);
        return aCloseList.get(index) * alpha + (1 - alpha) * emaList.get(index - 1);
    }
}
