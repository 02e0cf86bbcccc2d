package com.welvivia.mytoken.model;

/**
 * A hot DeFi project. hot_index is the number of flames shown; type_name a comma separated list;
 * hot_time a timestamp.
 */
public class DeFiHotBean {
    public String id;
    public String name;
    public String logo;
    public String website;
    public String type_name;
    public String reason;
    public long hot_time;
    public int hot_index;
}
