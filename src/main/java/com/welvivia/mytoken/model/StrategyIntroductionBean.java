/*
 * Strategy introduction: its description, risk figures, and returns set against holding the coin.
 */
package com.welvivia.mytoken.model;

public class StrategyIntroductionBean {
    public StrateInfoBean strateinfo;
    public RiskIndicatorsBean risk_indicators;
    public ProfitDiffBean profit_diff;
}
