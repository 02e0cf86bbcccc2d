package com.welvivia.mytoken.model;

/**
 * A plate the user can follow; isCheck is the choice made on screen.
 */
public class PlateFollowConfigBean {
    public String group_id;
    public String name;
    public boolean isCheck;
}
