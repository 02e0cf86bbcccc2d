package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Strategy header of the signal page. win_rate is a fraction; direction "1" long, "2" short,
 * "3" both.
 */
public class StrategyInfo {
    public String name;
    public String author;
    public String qq_service;
    public String market_id;
    public String market_name;
    public String com_id;
    public String symbol;
    public String anchor;
    public String currency_logo;
    public String run_days;
    public float win_rate;
    public ArrayList<String> features;
    public String direction;
    /**
     * Candy needed for the trial.
     */
    public String amount;
    /**
     * Trial length.
     */
    public String period;
}
