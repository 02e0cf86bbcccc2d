package com.welvivia.mytoken.model.futures;

/**
 * Liquidations of one coin or one exchange. symbol is empty for an exchange row, which then shows
 * market_name; time names the span for rows listed by period. proportion is a percentage.
 */
public class CurrencyBurstCountBean {
    public String symbol;
    public String market_name;
    public String time;
    public String burst_fund_amount;
    public String burst_fund_amount_display;
    public double proportion;
}
