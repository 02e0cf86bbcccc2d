package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.List;

/**
 * EMA（指数平均数）的计算，默认参数为7、15、30，每个参数一条线。
 */
public class Kline_EMA extends KlineIndicator {
    private static final int[] ORIGIN_PARAM = {7, 15, 30};
    /**
     * Shared by every instance and read when init runs, so a changed parameter reaches an
     * existing instance only after setKlineData rebuilds it. The charts read the first three
     * entries directly.
     */
    public static int[] MA_PARAM = ORIGIN_PARAM;
    /**
     * One line per MA_PARAM entry, in the same order, each with one value per bar.
     */
    private List<List<Double>> emaDataList;

    public Kline_EMA(List<KlineData> klineData) {
        super(klineData);
    }

    public static void resetParams() {
        MA_PARAM = ORIGIN_PARAM;
    }

    /**
     * Arrays with fewer than three periods are ignored, since the charts draw three lines.
     */
    public static void setParam(int[] param) {
        if (QuoteTool.isNewParam(param, MA_PARAM, 3)) {
            MA_PARAM = param;
        }
    }

    @Override
    protected void init() {
        emaDataList = new ArrayList<>();
        if (klineData == null) {
            return;
        }
        List<Double> closeList = new ArrayList<>();
        for (KlineData item : klineData) {
            closeList.add(item.getClosePrice());
        }
        for (int param : MA_PARAM) {
            emaDataList.add(getEmaList(closeList, param));
        }
    }

    /**
     * EMA of values over period: the first value starts the line, then each value weighs
     * 2/(period+1). For period 7 that is 0.25, so closes 100 then 108 give 100 and 102.
     */
    static List<Double> getEmaList(List<Double> values, int period) {
        List<Double> emaList = new ArrayList<>();
        double alpha = 2.0 / (period + 1);
        for (int i = 0; i < values.size(); i++) {
            if (i == 0) {
                emaList.add(values.get(0));
            } else {
                emaList.add(values.get(i) * alpha + (1 - alpha) * emaList.get(i - 1));
            }
        }
        return emaList;
    }

    /**
     * Looks the line up by period value, not by position; an unconfigured period gives null.
     */
    private List<Double> getEmaList(int paramValue) {
        if (emaDataList == null) {
            return null;
        }
        for (int i = 0; i < MA_PARAM.length && i < emaDataList.size(); i++) {
            if (paramValue == MA_PARAM[i]) {
                return emaDataList.get(i);
            }
        }
        return null;
    }

    /**
     * The EMA of the given period at index, or 0 for an unknown period or an index outside the
     * series.
     */
    public double getEMA(int paramValue, int index) {
        return QuoteTool.getValue(getEmaList(paramValue), index);
    }

    /**
     * Highest value of all EMA lines between the two indexes.
     */
    public double getEmaTop(int startIndex, int endIndex) {
        return QuoteTool.getLinesTopValue(emaDataList, startIndex, endIndex);
    }

    /**
     * Lowest value of all EMA lines between the two indexes.
     */
    public double getEmaBottom(int startIndex, int endIndex) {
        return QuoteTool.getLinesBottomValue(emaDataList, startIndex, endIndex);
    }
}
