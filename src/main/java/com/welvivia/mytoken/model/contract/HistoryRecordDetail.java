package com.welvivia.mytoken.model.contract;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * One finished contract grid order. profit_rate is a ratio (0.05 for 5%), rate_year a ratio as
 * text, run_time a duration in milliseconds.
 */
public class HistoryRecordDetail {

    /**
     * 1 is long, any other value short. Read directly for the row colour.
     */
    public int order_side;
    private int order_id;
    private String pair;
    private String amount;
    private String profit;
    private double profit_rate;
    private String rate_year;
    private String leverage_real;
    private long run_time;
    private String updatedAt;

    /**
     * The direction as a label: long for order_side 1, short for any other value.
     */
    public String getOrder_side() {
        return ResourceUtils.getResString(order_side == 1 ? R.string.inservice_more : R.string.inservice_short);
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPair() {
        return pair;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfit() {
        return profit;
    }

    public double getProfit_rate() {
        return profit_rate;
    }

    public String getRate_year() {
        return rate_year;
    }

    public String getLeverage_real() {
        return leverage_real;
    }

    public long getRun_time() {
        return run_time;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
