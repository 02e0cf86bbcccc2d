/*
 * Plain holder of rate values and labels with no logic; state starts true for each new instance.
 */
package com.welvivia.mytoken.model;

public class RateBean {
    public double rateNumber;
    public double initialRate;
    public double priceDisplay;
    public boolean state = true;
    public String type;
    public String symbol;
    public String anchor;
}
