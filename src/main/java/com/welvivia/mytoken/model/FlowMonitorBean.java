package com.welvivia.mytoken.model;

/**
 * A pool whose locked amount moved. flag 1 marks a new pool, 2 a withdrawn one; percent has a
 * leading "-" when down.
 */
public class FlowMonitorBean {
    public String com_id;
    public String market_id;
    public String market_name;
    public String pair;
    public String icon;
    public String total_locked;
    public String percent;
    public int flag;
}
