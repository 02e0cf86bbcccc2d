package com.welvivia.mytoken.model.introduce;

/**
 * One milestone of a project's road map.
 */
public class LineMapListBean {
    public String time;
    public String trend;
}
