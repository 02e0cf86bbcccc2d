package com.welvivia.mytoken.model;

/**
 * A plate in the ranking, with the coins leading it up and down.
 */
public class PlateBottomBean {
    public int rank;
    public int smart_group_id;
    public String name;
    public String market_cap_usd;
    public String percent_change_display;
    public PlateUpInfo leading_up_info;
    public PlateUpInfo leading_down_info;
}
