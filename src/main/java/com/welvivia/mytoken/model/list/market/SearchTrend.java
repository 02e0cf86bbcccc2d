package com.welvivia.mytoken.model.list.market;

/**
 * One point of a search-popularity series: a timestamp and the popularity at that time.
 */
public class SearchTrend {
    public long period;
    public float index_value;
}
