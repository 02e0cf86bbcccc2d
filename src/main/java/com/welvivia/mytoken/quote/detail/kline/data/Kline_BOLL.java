package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL（布林线）的计算，默认参数N为20、P为2：中轨为N日收盘均价，上下轨为中轨加减P倍标准差。
 */
public class Kline_BOLL extends KlineIndicator {
    private static final int[] ORIGIN_PARAM = {20, 2};
    /**
     * {N, P}. Shared by every instance and read when init runs.
     */
    public static int[] PARAM_VALUE = ORIGIN_PARAM;
    private List<Double> mpList;
    private List<Double> upList;
    private List<Double> downList;

    public Kline_BOLL(List<KlineData> klineData) {
        super(klineData);
    }

    public static void resetParams() {
        PARAM_VALUE = ORIGIN_PARAM;
    }

    /**
     * Arrays with fewer than two values are ignored.
     */
    public static void setParam(int[] param) {
        if (QuoteTool.isNewParam(param, PARAM_VALUE, 2)) {
            PARAM_VALUE = param;
        }
    }

    @Override
    protected void init() {
        mpList = new ArrayList<>();
        upList = new ArrayList<>();
        downList = new ArrayList<>();
        if (klineData == null) {
            return;
        }
        int n = PARAM_VALUE[0];
        int p = PARAM_VALUE[1];
        int size = klineData.size();
        for (int i = 0; i < size; i++) {
            // Before N bars exist the window shrinks to bars 0..i.
            int start = Math.max(0, i + 1 - n);
            int count = i + 1 - start;
            double sum = 0;
            for (int j = start; j <= i; j++) {
                sum += klineData.get(j).getClosePrice();
            }
            double mp = sum / count;
            double variance = 0;
            for (int j = start; j <= i; j++) {
                double d = klineData.get(j).getClosePrice() - mp;
                variance += d * d;
            }
            // Population standard deviation of the window, e.g. closes 1, 2, 3 give sqrt(2/3).
            double std = Math.sqrt(variance / count);
            mpList.add(mp);
            upList.add(mp + p * std);
            downList.add(mp - p * std);
        }
    }

    /**
     * 中轨
     */
    public float getMPData(int index) {
        return (float) QuoteTool.getValue(mpList, index);
    }

    /**
     * 上轨
     */
    public float getUPData(int index) {
        return (float) QuoteTool.getValue(upList, index);
    }

    /**
     * 下轨
     */
    public float getDOWNData(int index) {
        return (float) QuoteTool.getValue(downList, index);
    }

    /**
     * The upper band lies above the other two, so its top is the top of the indicator.
     */
    public float getUPTopValue(int startIndex, int endIndex) {
        return QuoteTool.getTopValue(upList, startIndex, endIndex).floatValue();
    }

    public float getDOWNBottomValue(int startIndex, int endIndex) {
        return QuoteTool.getBottomValue(downList, startIndex, endIndex).floatValue();
    }
}
