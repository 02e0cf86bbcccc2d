/*
 * Strategy risk figures kept as text, such as the Sharpe and Sortino ratios.
 */
package com.welvivia.mytoken.model;

public class RiskIndicatorsBean {
    public String maxlossrate;
    public String sharpe_ratio;
    public String alpha;
    public String beta;
    public String sortino_ratio;
}
