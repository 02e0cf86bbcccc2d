package com.github.fujianlian.klinechart.draw;

/**
 * Stand-in for KChartView's Status (com.github.fujianlian:KChartView): what the main chart draws over
 * the candles, the moving averages (MA, the default) or nothing.
 */
public enum Status {
    MA, NONE
}
