package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * KDJ（随机指标）的计算，默认参数为9、3、3：
 * RSV = (收盘价 - N日最低价) / (N日最高价 - N日最低价) * 100，
 * K = ((M1-1) * 前K + RSV) / M1，D = ((M2-1) * 前D + K) / M2，J = 3K - 2D，K、D初值为50。
 */
public class Kline_KDJ extends KlineIndicator {
    private static final int[] ORIGIN_PARAM = {9, 3, 3};
    /**
     * {N, M1, M2}. Shared by every instance and read when init runs.
     */
    public static int[] PARAM_VALUE = ORIGIN_PARAM;
    private List<Double> kList;
    private List<Double> dList;
    private List<Double> jList;

    public Kline_KDJ(List<KlineData> klineData) {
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
        kList = new ArrayList<>();
        dList = new ArrayList<>();
        jList = new ArrayList<>();
        if (klineData == null) {
            return;
        }
        int n = PARAM_VALUE[0];
        int m1 = PARAM_VALUE[1];
        int m2 = PARAM_VALUE[2];
        double preK = 50;
        double preD = 50;
        for (int i = 0; i < klineData.size(); i++) {
            // Before N bars exist the window shrinks to bars 0..i.
            int start = Math.max(0, i + 1 - n);
            double high = klineData.get(start).getMaxPrice();
            double low = klineData.get(start).getMinPrice();
            for (int j = start + 1; j <= i; j++) {
                high = Math.max(high, klineData.get(j).getMaxPrice());
                low = Math.min(low, klineData.get(j).getMinPrice());
            }
            // A window without range (high equals low) counts as the middle, 50.
            double rsv = high == low ? 50 : (klineData.get(i).getClosePrice() - low) * 100 / (high - low);
            double k = ((m1 - 1) * preK + rsv) / m1;
            double d = ((m2 - 1) * preD + k) / m2;
            kList.add(k);
            dList.add(d);
            jList.add(3 * k - 2 * d);
            preK = k;
            preD = d;
        }
    }

    public double getKData(int index) {
        return QuoteTool.getValue(kList, index);
    }

    public double getDData(int index) {
        return QuoteTool.getValue(dList, index);
    }

    public double getJData(int index) {
        return QuoteTool.getValue(jList, index);
    }

    /**
     * Highest of K, D and J between the two indexes; J may go above 100.
     */
    public float getKDJTopValue(int startIndex, int endIndex) {
        return (float) QuoteTool.getLinesTopValue(Arrays.asList(kList, dList, jList), startIndex, endIndex);
    }

    /**
     * Lowest of K, D and J between the two indexes; J may go below 0.
     */
    public float getKDJBottomValue(int startIndex, int endIndex) {
        return (float) QuoteTool.getLinesBottomValue(Arrays.asList(kList, dList, jList), startIndex, endIndex);
    }
}
