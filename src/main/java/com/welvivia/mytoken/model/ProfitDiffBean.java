package com.welvivia.mytoken.model;

/**
 * Strategy returns against holding the coin, in percent text; "-" leading for a loss.
 */
public class ProfitDiffBean {
    public String month_rate;
    public String half_year;
    public String year_rate;
    public String cumulative_rate;
    public String coin_month_rate;
    public String coin_half_year;
    public String coin_year_rate;
    public String coin_cumulative_rate;
}
