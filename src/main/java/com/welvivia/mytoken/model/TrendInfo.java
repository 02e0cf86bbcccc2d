package com.welvivia.mytoken.model;

/**
 * Strategy yields in percent and amounts, all as text; a leading "-" marks a loss.
 */
public class TrendInfo {
    public String monthly_yield;
    public String recent_6months_yield;
    public String all_yield;
    public String initial_funding;
    public String current_value;
    public String current_income;
}
