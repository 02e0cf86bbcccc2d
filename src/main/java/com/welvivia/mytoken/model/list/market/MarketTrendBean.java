/*
 * Holds one point of market trend data: a close kept as text, times, prices and ten float series
 * y1 to y10. Its getters turn these into chart values. getClose parses the text, getY1 to getY10
 * return base-10 logarithms, and getPrice and getForecastPrice round to whole numbers.
 */
package com.welvivia.mytoken.model.list.market;

public class MarketTrendBean {

    public String close;
    public long time;
    public float price;
    public String mainName;
    public String subName;
    public float volumefrom;
    public long timestamp;
    public float marketcap;
    public float close_price;
    public float forecast_price;
    public float y1;
    public float y2;
    public float y3;
    public float y4;
    public float y5;
    public float y6;
    public float y7;
    public float y8;
    public float y9;
    public float y10;

    /**
     * A null or non-numeric close is caught and gives 0, so "12.5" returns 12.5 and "abc" returns
     * 0.
     */
    public float getClose() {
        float bpi = 0;
        try {
            bpi = Float.parseFloat(close);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bpi;
    }

    /**
     * Takes log10 of the value and converts it back to float through its string form. For example,
     * 1000 gives 3.0, 0 gives negative infinity and a negative value gives NaN, since parseFloat
     * accepts those strings.
     */
    public float getY1() {
        return Float.parseFloat(String.valueOf(Math.log10(y1)));
    }

    public float getY2() {
        return Float.parseFloat(String.valueOf(Math.log10(y2)));
    }

    public float getY3() {
        return Float.parseFloat(String.valueOf(Math.log10(y3)));
    }

    public float getY4() {
        return Float.parseFloat(String.valueOf(Math.log10(y4)));
    }

    public float getY5() {
        return Float.parseFloat(String.valueOf(Math.log10(y5)));
    }

    public float getY6() {
        return Float.parseFloat(String.valueOf(Math.log10(y6)));
    }

    public float getY7() {
        return Float.parseFloat(String.valueOf(Math.log10(y7)));
    }

    public float getY8() {
        return Float.parseFloat(String.valueOf(Math.log10(y8)));
    }

    public float getY9() {
        return Float.parseFloat(String.valueOf(Math.log10(y9)));
    }

    public float getY10() {
        return Float.parseFloat(String.valueOf(Math.log10(y10)));
    }

    /**
     * The float is widened to double through its string form and then rounded half up, so 123.6
     * gives 124 and NaN gives 0. The forecast getter below works the same way.
     */
    public Long getPrice() {
        double bpi = 0;
        try {
            bpi = Double.parseDouble(String.valueOf(close_price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.round(bpi);
    }

    public Long getForecastPrice() {
        double bpi = 0;
        try {
            bpi = Double.parseDouble(String.valueOf(forecast_price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.round(bpi);
    }

    /**
     * Fills only the fields a basic trend point needs; every other field keeps its default of zero
     * or null.
     */
    public MarketTrendBean(String close, long time, float priceResult, String coinName, String symbol) {
        this.close = close;
        this.time = time;
        this.price = priceResult;
        this.mainName = coinName;
        this.subName = symbol;
    }

    public MarketTrendBean() {

    }
}
