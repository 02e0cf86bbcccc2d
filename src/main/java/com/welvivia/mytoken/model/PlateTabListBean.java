package com.welvivia.mytoken.model;

/**
 * A tab of the plate page. The fixed tabs use negative types (follow -1, total -2, hot -3).
 */
public class PlateTabListBean {
    public String name;
    public int type;

    public PlateTabListBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
