package com.welvivia.mytoken.model;

/**
 * One label of the K-line focus line, e.g. key "Open" and value "1.25".
 */
public class ChartItem {
    public String key;
    public String value;
    public int color;

    /**
     * "Open:1.25 ". The trailing space keeps items apart when they are joined into one line.
     */
    public String getKeyValue() {
        return key + ":" + value + " ";
    }
}
