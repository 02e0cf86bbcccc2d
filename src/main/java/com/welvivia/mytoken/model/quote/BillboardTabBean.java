package com.welvivia.mytoken.model.quote;

/**
 * One ranking tab; group_type and type are sent when loading the ranking.
 */
public class BillboardTabBean {
    public String name;
    public int group_type;
    public int type;
}
