package com.welvivia.mytoken.model;

/**
 * An option index. view "1" is a buy view, others sell; rate is the change in percent.
 */
public class OptionIndexBean {
    public String currency_id;
    public String symbol;
    public String logo;
    public String option_time;
    public String view;
    public String total_turnover;
    public String total_tvl;
    public String rate;
}
