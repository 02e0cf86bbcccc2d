package com.welvivia.mytoken.model.list;

/**
 * One band of the rainbow chart: the series key it colours ("y1" to "y10"), its legend title and
 * its colour as a "#RRGGBB" string.
 */
public class RainBowBean {
    public String key;
    public String title;
    public String color;
}
