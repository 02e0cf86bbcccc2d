package com.welvivia.mytoken.model.list;

/**
 * One period button of an index chart. is_default 1 marks the button selected at first; period,
 * limit and keyword are sent when the button loads its series.
 */
public class IndexTrendOption {
    public String name;
    public int is_default;
    public String period;
    public String limit;
    public String keyword;
}
