/*
 * Chart payload pairing a list of StrategyTrendList entries with one TrendInfo.
 */
package com.welvivia.mytoken.model;

import java.util.ArrayList;

public class InComeChartBean {
    public ArrayList<StrategyTrendList> list;
    public TrendInfo trend_info;
}
