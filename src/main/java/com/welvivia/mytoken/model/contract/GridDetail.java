/*
 * Holds one contract grid order's values, read through getters only, since the class has no
 * setters. Each getter returns its field unchanged, except getOrder_side, which turns the numeric
 * side into a label. Profits and prices arrive in mixed forms, some as text and some as doubles,
 * so callers must convert each according to its declared type.
 */
package com.welvivia.mytoken.model.contract;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Details of one contract grid order. Prices, amounts and the slot ratio arrive as numeric text;
 * rate_year is a ratio (0.15 for 15%) and run_time a duration in milliseconds.
 */
public class GridDetail {

    private int order_id;
    private String pair;
    /**
     * Kept as a number; getOrder_side is the only way out and gives a label, never the raw value.
     */
    private int order_side;
    private String createdAt;
    private String updatedAt;
    private long run_time;
    private String amount;
    private String total_profit;
    /**
     * A double, unlike total_profit and grid_profit, which are text, so formatting code has to
     * treat the profits differently.
     */
    private double float_profit;
    private String grid_profit;
    private double rate_year;
    private String min_price;
    private String max_price;
    private String force_price;
    /**
     * A number, while min_price, max_price and force_price are text; comparing them needs a parse
     * first.
     */
    private double ticker_price;
    private String leverage_real;
    private String slot;
    private String stop_profit_price;
    private String stop_loss_price;
    private double o_contract;

    public int getOrder_id() {
        return order_id;
    }

    public String getPair() {
        return pair;
    }

    /**
     * The direction as a label: long for order_side 1, short for any other value.
     */
    public String getOrder_side() {
        // Only 1 reads as long; 0, negatives and any other value all give the short label.
        return ResourceUtils.getResString(order_side == 1 ? R.string.inservice_more : R.string.inservice_short);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getRun_time() {
        return run_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public double getFloat_profit() {
        return float_profit;
    }

    public String getGrid_profit() {
        return grid_profit;
    }

    public double getRate_year() {
        return rate_year;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getForce_price() {
        return force_price;
    }

    public double getTicker_price() {
        return ticker_price;
    }

    public String getLeverage_real() {
        return leverage_real;
    }

    public String getSlot() {
        return slot;
    }

    public String getStop_profit_price() {
        return stop_profit_price;
    }

    public String getStop_loss_price() {
        return stop_loss_price;
    }

    public double getO_contract() {
        return o_contract;
    }
}
