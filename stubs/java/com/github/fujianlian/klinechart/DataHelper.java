package com.github.fujianlian.klinechart;

import java.util.List;

/**
 * Stand-in for KChartView's DataHelper (com.github.fujianlian:KChartView): works out the 5, 10 and 20
 * candle moving averages of the close price that the main chart draws. Until a window is full the
 * average covers the candles so far.
 */
public final class DataHelper {
    private DataHelper() {
    }

    public static void calculate(List<KLineEntity> data) {
        float sum5 = 0f;
        float sum10 = 0f;
        float sum20 = 0f;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity entity = data.get(i);
            sum5 += entity.close;
            sum10 += entity.close;
            sum20 += entity.close;
            if (i >= 5) {
                sum5 -= data.get(i - 5).close;
            }
            if (i >= 10) {
                sum10 -= data.get(i - 10).close;
            }
            if (i >= 20) {
                sum20 -= data.get(i - 20).close;
            }
            entity.ma5Price = sum5 / Math.min(i + 1, 5);
            entity.ma10Price = sum10 / Math.min(i + 1, 10);
            entity.ma20Price = sum20 / Math.min(i + 1, 20);
        }
    }
}
