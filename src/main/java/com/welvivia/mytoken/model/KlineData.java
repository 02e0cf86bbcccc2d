package com.welvivia.mytoken.model;

/**
 * One candle of a price or K-line chart, parsed from the JSON keys time, open, high, low, close
 * and volumefrom, or filled from a socket candle through the setters.
 */
public class KlineData {
    private long time;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volumefrom;

    public long getDate() {
        return time;
    }

    public void setDate(long date) {
        this.time = date;
    }

    public double getOpenPrice() {
        return open;
    }

    public void setOpenPrice(double openPrice) {
        this.open = openPrice;
    }

    public double getMaxPrice() {
        return high;
    }

    public void setMaxPrice(double maxPrice) {
        this.high = maxPrice;
    }

    public double getMinPrice() {
        return low;
    }

    public void setMinPrice(double minPrice) {
        this.low = minPrice;
    }

    public double getClosePrice() {
        return close;
    }

    public void setClosePrice(double closePrice) {
        this.close = closePrice;
    }

    public double getVol() {
        return volumefrom;
    }

    public void setVol(double vol) {
        this.volumefrom = vol;
    }
}
