package com.welvivia.mytoken.model;

/**
 * A plate the coin belongs to, with the plate's average change in percent.
 */
public class SmartGroupInfo {
    public int smart_group_id;
    public String name;
    public String average_change;
}
