/*
 * Computes RSI series for a list of candles, one per period in the shared static PARAM_VALUE (6,
 * 12 and 24 by default), on construction and on setKlineData. init copies the periods and derives
 * one price change per candle. For each candle and period it then appends an average gain, an
 * average loss and the RSI built from them, so each helper reads values appended for earlier
 * candles. Lookups find a series by period value in that copy, so setParam and resetParams reach
 * an instance only when it next runs init.
 */
package com.welvivia.mytoken.quote.detail.kline.data;

import com.welvivia.mytoken.model.KlineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RSI（相对强弱指标）的计算，默认参数为6、12、24。
 */

public class Kline_RSI {
    private static final int[] ORIGIN_PARAM = {6, 12, 24};
    /**
     * Shared by every instance. setParam stores the caller's array reference, and init clones it
     * into initParams.
     */
    public static int[] PARAM_VALUE = ORIGIN_PARAM;
    private List<KlineData> klineData = null;
    private List<List<Double>> rsiDataList;// 计算出来的rsi缓存的数值
    /**
     * Index i here matches series i in rsiDataList.
     */
    private int[] initParams;// 计算rsiDataList时使用的参数

    public Kline_RSI(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    public static void resetParams() {
        PARAM_VALUE = ORIGIN_PARAM;
    }

    public void setKlineData(List<KlineData> klineData) {
        this.klineData = klineData;
        init();
    }

    /**
     * Ignores null arrays and arrays with fewer than three entries.
     */
    public static void setParam(int[] param) {
        if (param == null || param.length < 3) {
            return;
        }

        if (Arrays.equals(param, PARAM_VALUE)) {
            return;
        }

        PARAM_VALUE = param;
    }

    /**
     * mPosition is matched against period values, not list positions, so getRSIList(12) returns
     * the second series under the default periods. With duplicate periods the first match wins,
     * and null means nothing was computed or the period is absent.
     */
    public List<Double> getRSIList(int mPosition) {
        if (rsiDataList == null || rsiDataList.isEmpty()) {
            return null;
        }

        for (int i = 0; i < initParams.length; i++) {
            if (mPosition == initParams[i]) {
                return rsiDataList.get(i); // 直接返回计算好的RSI值列表
            }
        }
        return null;
    }

    /**
     * 某一个index的RSI值
     */
    public double getRSI(int paramValue, int index) {
        List<Double> rsiList = getRSIList(paramValue);
        if (rsiList == null) {
            return 0;
        }

        if(index<0 || index>=rsiList.size()){
            return 0;
        }

        return rsiList.get(index).doubleValue();
    }

    public double getRSITopValue(int paramValue, int indexStart, int indexEnd) {
        int maxValue = 100;
        // The 100 and 0 defaults apply only when no series exist. Otherwise the QuoteTool result
        // is narrowed to float precision before being returned as a double.
        if (rsiDataList == null || rsiDataList.size() <= 0) {
            return maxValue;
        }
        return QuoteTool.getTopValue(getRSIList(paramValue), indexStart, indexEnd).floatValue();
    }

    public double getRSIBottomValue(int paramValue, int indexStart, int indexEnd) {
        int bottomValue = 0;
        if (rsiDataList == null || rsiDataList.size() <= 0) {
            return bottomValue;
        }
        return QuoteTool.getBottomValue(getRSIList(paramValue), indexStart, indexEnd).floatValue();
    }

    private void init() {
        if (rsiDataList == null) {
            rsiDataList = new ArrayList<List<Double>>();
        } else {
            rsiDataList.clear();
        }

        // With null data rsiDataList stays empty, so every lookup returns null and initParams
        // keeps its previous value.
        if (klineData == null) {
            return;
        }

        initParams = PARAM_VALUE.clone();
        final int paramSize = initParams.length;
        // A new outer list replaces the cleared one, so series returned earlier by getRSIList keep
        // their old values.
        rsiDataList = new ArrayList<List<Double>>();
        List<List<Double>> raiseDataList = new ArrayList<List<Double>>(); // 缓存上涨数据
        List<List<Double>> dropDataList = new ArrayList<List<Double>>();  // 缓存下跌数据

        for (int i = 0; i < paramSize; i++) {
            rsiDataList.add(new ArrayList<Double>()); // 存储RSI的列表
            raiseDataList.add(new ArrayList<Double>()); // 存储上涨数据的列表
            dropDataList.add(new ArrayList<Double>());  // 存储下跌数据的列表
        }
        int klineSize = klineData.size();
        double[] rises = new double[klineSize]; // 存储价格变化

        // rises[i] is the close minus the previous close, for example closes 10 then 12 give
        // rises[1] = 2. The first candle has no predecessor, so it uses its own close minus open.
        for (int i = 0; i < klineSize; i++) {
            // 计算开收盘价变化的价位差值，值⬇️，视为下降；值⬆️，视为上涨
            if(i==0){ // 第一次是open和close的差值
                rises[i] = klineData.get(i).getClosePrice() - klineData.get(i).getOpenPrice();
            }else { // 之后都是相邻近的两天相差值
                rises[i] = klineData.get(i).getClosePrice() - klineData.get(i - 1).getClosePrice(); // 根据index计算rise、drop
            }

            for (int j = 0; j < paramSize; j++) {
                // 根据参数、当前下标rise、drop,去计算该index对应的rise、drop、rsi
                int maValue = initParams[j]; // 参数
                List<Double> riseData = raiseDataList.get(j);
                List<Double> dropData = dropDataList.get(j);
                List<Double> rsiData = rsiDataList.get(j);
                // 每依次计算完，都会存进list里
                // i代表第几个索引，maValue代表参数
                riseData.add(calPriceAvgRaise(rises, i, maValue, riseData));
                dropData.add(calPriceAvgDrop(rises, i, maValue, dropData));
                rsiData.add(calRSI(riseData, dropData, i, maValue)); // 计算RSI并添加到结果列表
            }
        }
    }

    /**
     * tempData holds this period's earlier averages. While index is at most maValue, the result is
     * a plain mean of gains over the last min(index+1, maValue) changes; index 2 with period 6
     * averages rises[0..2] over 3. After that it smooths as (previous × (n−1) + gain) / n: with n
     * = 6, previous 2 and gain 8 give (10+8)/6 = 3.
     */
    private double calPriceAvgRaise(double[] rises, int index, int maValue, List<Double> tempData) {
        if (rises == null || tempData == null ||  index <0 || index >=rises.length) {
            return 50;
        }

        double res = 0;
        int startIndex = 0;
        if (index + 1 >= maValue) { // 已满一个周期，起点为位置-参数
            startIndex = index + 1 - maValue;
        } else {    // 周期值大于此时的位置，就按照现在的位置,从0开始计算
            maValue = index + 1;
        }

        // 已缓存的数据不足一个周期时，直接对区间内的上涨值求和
        if (tempData.size() <= maValue) {
            for (int i = startIndex; i <= index && i < rises.length; i++) {
                if (rises[i] > 0) {
                    res += rises[i];
                }
            }
        } else {
            int markIndex = index-1;
            if(markIndex >= tempData.size()){
                return 50;
            }
            if(rises[index] > 0){
                res = (tempData.get(markIndex)*(maValue-1) + rises[index]) ;
            }else {
                res = (tempData.get(markIndex)*(maValue-1)) ;
            }
        }

        return res / (double)maValue;
    }


    /**
     * Mirrors calPriceAvgRaise for losses. A change of −3 counts as 3, and a gain adds nothing in
     * the smoothing step.
     */
    private double calPriceAvgDrop(double[] rises, int index, int maValue, List<Double> tempData) {
        if (rises == null || tempData == null ||  index <0 || index >=rises.length) {
            return 50;
        }

        double res = 0;
        int startIndex = 0;
        if (index + 1 >= maValue) { // 已满一个周期，起点为位置-参数
            startIndex = index + 1 - maValue;
        } else {    // 周期值大于此时的位置，就按照现在的位置,从0开始计算
            maValue = index + 1;
        }

        // 已缓存的数据不足一个周期时，直接对区间内的下跌值求和
        if (tempData.size() <= maValue) {
            for (int i = startIndex; i <= index && i < rises.length; i++) {
                if (rises[i] < 0) { // 下跌数据需要大于0的数乘以-1，用减的方式实现加
                    res -= rises[i];
                }
            }
        } else {
            int markIndex = index-1;

            if(markIndex >= tempData.size()){
                return 50;
            }

            if (rises[index] > 0) {
                res = (tempData.get(markIndex) * (maValue - 1));
            } else {
                res = (tempData.get(markIndex) * (maValue - 1) - (rises[index]));
            }
        }

        return res / (double)maValue;
    }

    /**
     * 重点，计算RSI的值
     */
    private double calRSI(List<Double> aVolRaise, List<Double> aVolDrop, int index, int maValue) {
        // 50 is the neutral result for bad arguments and for a non-positive gain plus loss, such
        // as a flat series, which also avoids dividing by zero.
        double res = 50;
        if (aVolRaise == null || aVolDrop == null ||  index <0 || index >=aVolRaise.size()) {
            return res;
        }

        if (aVolRaise.get(index) + aVolDrop.get(index) <= 0) {
            return res;
        }

        // Gain share of total movement on a 0..100 scale: gain 3 and loss 1 give 300/4 = 75.
        res = aVolRaise.get(index) * 100 / (aVolRaise.get(index) + aVolDrop.get(index));
        return res;
    }
}
