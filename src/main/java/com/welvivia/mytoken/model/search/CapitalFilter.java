package com.welvivia.mytoken.model.search;

/**
 * One category of an institution's projects; keyword is sent as the category, count is the number
 * of projects in it.
 */
public class CapitalFilter {
    public String keyword;
    public int count;

    /**
     * The category with its count, e.g. "DeFi(12)".
     */
    public String getShowText() {
        return keyword + "(" + count + ")";
    }
}
