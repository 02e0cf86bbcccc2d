package com.welvivia.mytoken.model.introduction;

/**
 * One share of a coin's allocation: who gets it (role), its percent (rate), the number of coins
 * (num) and a note (info). Crowdfunding rows use key, caption and content instead; key "plan"
 * marks the HTML plan text.
 */
public class CoinAllocationList {
    public String key;
    public String role;
    public float rate;
    public double num;
    public String info;
    public String caption;
    public String content;
}
