/*
 * Groups a strategy's statistics: its trend yields, win figures, monthly profit and drawdown
 * records, and holding-time and adjustment series.
 */
package com.welvivia.mytoken.model;

import java.util.ArrayList;

public class StrategyInfoBean {
    public TrendInfo trend_info;
    public VictoryStatistics victory_statistics;
    public ArrayList<PlRecord> pl_record;
    /**
     * Counts per holding-days range, one per bar.
     */
    public ArrayList<Integer> hold_time;
    public ArrayList<AdjustmentFrequency> adjustment_frequency;
    public ArrayList<RetreatRecord> retreat_record;
}
