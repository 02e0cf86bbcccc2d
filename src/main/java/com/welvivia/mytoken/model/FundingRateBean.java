package com.welvivia.mytoken.model;

/**
 * Funding rates of an exchange's coin-margined (usd) and USDT-margined contracts.
 */
public class FundingRateBean {
    public String usdLastFundingRate;
    public String usdNextFundingRate;
    public String usdtLastFundingRate;
    public String usdtNextFundingRate;
}
