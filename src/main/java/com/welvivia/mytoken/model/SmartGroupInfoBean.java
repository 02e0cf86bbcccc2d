package com.welvivia.mytoken.model;

/**
 * A plate the coin belongs to.
 */
public class SmartGroupInfoBean {
    public String smart_group_id;
    public String name;
}
