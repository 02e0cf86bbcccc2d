package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MACD（指数平滑异同移动平均线）的计算，默认参数为12、26、9：
 * DIFF = 短期EMA - 长期EMA，DEA = DIFF的M日EMA，MACD柱 = 2 * (DIFF - DEA)。
 */
public class Kline_MACD extends KlineIndicator {
    private static final int[] ORIGIN_PARAM = {12, 26, 9};
    /**
     * {short, long, M}. Shared by every instance and read when init runs.
     */
    public static int[] PARAM_VALUE = ORIGIN_PARAM;
    private List<Double> diffList;
    private List<Double> deaList;
    private List<Double> macdList;

    public Kline_MACD(List<KlineData> klineData) {
        super(klineData);
    }

    public static void resetParams() {
        PARAM_VALUE = ORIGIN_PARAM;
    }

    /**
     * Arrays with fewer than three values are ignored.
     */
    public static void setParam(int[] param) {
        if (QuoteTool.isNewParam(param, PARAM_VALUE, 3)) {
            PARAM_VALUE = param;
        }
    }

    @Override
    protected void init() {
        diffList = new ArrayList<>();
        deaList = new ArrayList<>();
        macdList = new ArrayList<>();
        if (klineData == null) {
            return;
        }
        List<Double> closeList = new ArrayList<>();
        for (KlineData item : klineData) {
            closeList.add(item.getClosePrice());
        }
        List<Double> shortEma = Kline_EMA.getEmaList(closeList, PARAM_VALUE[0]);
        List<Double> longEma = Kline_EMA.getEmaList(closeList, PARAM_VALUE[1]);
        for (int i = 0; i < closeList.size(); i++) {
            diffList.add(shortEma.get(i) - longEma.get(i));
        }
        deaList = Kline_EMA.getEmaList(diffList, PARAM_VALUE[2]);
        for (int i = 0; i < diffList.size(); i++) {
            macdList.add(2 * (diffList.get(i) - deaList.get(i)));
        }
    }

    public double getDIFF(int index) {
        return QuoteTool.getValue(diffList, index);
    }

    public double getDea(int index) {
        return QuoteTool.getValue(deaList, index);
    }

    public double getMACD(int index) {
        return QuoteTool.getValue(macdList, index);
    }

    /**
     * Highest of DIFF, DEA and the bars between the two indexes, never below 0, so the zero line
     * the bars start from stays inside the chart.
     */
    public float getMACDTopValue(int startIndex, int endIndex) {
        return (float) Math.max(0, QuoteTool.getLinesTopValue(Arrays.asList(diffList, deaList, macdList), startIndex, endIndex));
    }

    /**
     * Lowest of DIFF, DEA and the bars between the two indexes, never above 0.
     */
    public float getMACDBottomValue(int startIndex, int endIndex) {
        return (float) Math.min(0, QuoteTool.getLinesBottomValue(Arrays.asList(diffList, deaList, macdList), startIndex, endIndex));
    }
}
