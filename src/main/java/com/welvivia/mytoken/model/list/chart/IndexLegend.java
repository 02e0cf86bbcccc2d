/*
 * Holds one chart legend entry: a colour int, a title, an optional id and data list, and which
 * side it belongs to. Its constructors set only the fields they take.
 */
package com.welvivia.mytoken.model.list.chart;

import java.util.ArrayList;

public class IndexLegend {
    public String id;
    public int color;
    public String title;
    /**
     * Starts true in every constructor; isLeft stays false and list stays null unless a
     * constructor sets them.
     */
    public boolean isShowLine = true;

    public ArrayList<IndexChartData> list;

    public boolean isLeft;

    public IndexLegend(int color, String title) {
        this.color = color;
        this.title = title;
    }

    public IndexLegend(int color, String title, ArrayList<IndexChartData> list, boolean isLeft) {
        this.color = color;
        this.title = title;
        this.list = list;
        this.isLeft = isLeft;
    }

    public IndexLegend(int color, String title, boolean isLeft) {
        this.color = color;
        this.title = title;
        this.isLeft = isLeft;
    }

}
