package com.welvivia.mytoken.model;

/**
 * A top plate; percent_change_display carries a leading "-" when down.
 */
public class PlateTopBean {
    public int smart_group_id;
    public String name;
    public String percent_change_display;
    public PlateUpInfo leading_up_info;
}
