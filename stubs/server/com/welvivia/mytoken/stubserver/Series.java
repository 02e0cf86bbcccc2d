package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

/**
 * Part of the stand-in for the app's backend: price series (K-lines, trend lines) made up
 * deterministically. A series belongs to a key (a coin, a pair, a contract, an index) and a period;
 * each candle's move comes from a random number seeded by key, period and the candle's open time,
 * and the newest candle closes at the item's present price. So the same candle has the same values
 * whichever page asks for it, and two periods or two coins differ.
 */
public final class Series {
    /** Daily volatility of the walk (2 %). */
    private static final double DAILY_SIGMA = 0.02;

    private Series() {
    }

    /** Seconds in a period name: 1m 5m 15m 30m 1h 2h 4h 6h 12h 1d 3d 1w 1M 1y ("1D", "7D", "24h" too). */
    public static long seconds(String period) {
        if (period == null || period.isEmpty()) return 86400;
        String number = period.replaceAll("[^0-9]", "");
        long n = number.isEmpty() ? 1 : Long.parseLong(number);
        char unit = period.charAt(period.length() - 1);
        switch (unit) {
            case 's':
                return n;
            case 'm':
                return n * 60;
            case 'h':
            case 'H':
                return n * 3600;
            case 'd':
            case 'D':
                return n * 86400;
            case 'w':
            case 'W':
                return n * 7 * 86400;
            case 'M':
                return n * 30 * 86400;
            case 'y':
            case 'Y':
                return n * 365 * 86400;
            default:
                return 86400;
        }
    }

    /** Open time of the candle of this period that holds {@code time} (seconds). */
    public static long align(long time, long step) {
        return time - Math.floorMod(time, step);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Up to {@code limit} candles, newest first, opened before {@code before} (seconds; 0 = now),
     * as the app's KlineData (time, open, high, low, close, volumefrom). {@code last} is the close of
     * the present candle, {@code dayVolume} the volume of a day.
     */
    public static JsonArray candles(String key, String period, double last, double dayVolume, long before, int limit) {
        long step = seconds(period);
        long newest = align(now(), step);
        long end = before <= 0 ? newest : Math.min(newest, align(before - 1, step));
        JsonArray out = new JsonArray();
        double sigma = DAILY_SIGMA * Math.sqrt(step / 86400.0);
        double close = last;
        // walk back from the present candle to the first one asked for
        for (long t = newest; t > end; t -= step) {
            close = close / Math.exp(move(key, period, t) * sigma);
        }
        for (int i = 0; i < limit; i++) {
            long t = end - i * step;
            Random random = random(key, period, t);
            double open = close / Math.exp(move(key, period, t) * sigma);
            double high = Math.max(open, close) * (1 + Math.abs(random.nextGaussian()) * sigma / 2);
            double low = Math.min(open, close) * (1 - Math.abs(random.nextGaussian()) * sigma / 2);
            double volume = dayVolume * step / 86400.0 * (0.5 + random.nextDouble());
            JsonObject candle = new JsonObject();
            candle.addProperty("time", t);
            candle.addProperty("open", round(open));
            candle.addProperty("high", round(high));
            candle.addProperty("low", round(low));
            candle.addProperty("close", round(close));
            candle.addProperty("volumefrom", Math.round(volume * 100) / 100.0);
            out.add(candle);
            close = open;
        }
        return out;
    }

    /** The newest candle of a series, as {@link #candles} gives it. */
    public static JsonObject latest(String key, String period, double last, double dayVolume) {
        return candles(key, period, last, dayVolume, 0, 1).get(0).getAsJsonObject();
    }

    /** A plain number series (values only, newest last) walking to {@code last}: for figures over time. */
    public static double[] values(String key, String period, double last, int count) {
        JsonArray candles = candles(key, period, last, 0, 0, count);
        double[] out = new double[candles.size()];
        for (int i = 0; i < out.length; i++) {
            out[out.length - 1 - i] = candles.get(i).getAsJsonObject().get("close").getAsDouble();
        }
        return out;
    }

    /** A number in [0, 1) fixed by the text: for figures that must not change between calls. */
    public static double fraction(String text) {
        return new Random(text.hashCode() * 31L + 17).nextDouble();
    }

    private static double move(String key, String period, long time) {
        return random(key, period, time).nextGaussian();
    }

    private static Random random(String key, String period, long time) {
        return new Random((key + "|" + period).hashCode() * 1000003L + time);
    }

    /** Keeps 6 significant digits. */
    public static double round(double value) {
        if (value == 0) return 0;
        double scale = Math.pow(10, 5 - (int) Math.floor(Math.log10(Math.abs(value))));
        return Math.round(value * scale) / scale;
    }

    public static String text(double value) {
        return java.math.BigDecimal.valueOf(round(value)).stripTrailingZeros().toPlainString();
    }

    /** The UTC day of a unix time as the app's date fields carry it, "yyyy-MM-dd". */
    public static String day(long time) {
        return java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString();
    }
}
