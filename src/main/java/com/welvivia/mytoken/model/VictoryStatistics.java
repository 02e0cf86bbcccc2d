package com.welvivia.mytoken.model;

/**
 * Win statistics; current_victory is a fraction, e.g. 0.62 for 62%.
 */
public class VictoryStatistics {
    public float current_victory;
    public String cumulative_closing;
    public String profitable_income;
    public String loss_income;
}
