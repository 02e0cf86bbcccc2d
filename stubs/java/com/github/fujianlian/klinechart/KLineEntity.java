package com.github.fujianlian.klinechart;

/**
 * Stand-in for the KChartView fork's KLineEntity (com.github.fujianlian:KChartView): one candle, given as
 * text (time, open, high, low, close, volume), with the price and action ("buy", "sell", or "0" for
 * none) of a trade signal at that candle, and the moving averages {@link DataHelper} works out.
 */
public class KLineEntity {
    final String date;
    final float open;
    final float high;
    final float low;
    final float close;
    final float volume;
    final float price;
    final String actionType;
    float ma5Price;
    float ma10Price;
    float ma20Price;

    public KLineEntity(String date, String open, String high, String low, String close, String volume,
                       String price, String actionType) {
        this.date = date;
        this.open = parse(open);
        this.high = parse(high);
        this.low = parse(low);
        this.close = parse(close);
        this.volume = parse(volume);
        this.price = parse(price);
        this.actionType = actionType;
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
