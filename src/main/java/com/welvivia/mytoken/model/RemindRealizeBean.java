package com.welvivia.mytoken.model;

/**
 * One reminder range as sent when a realization entry is saved; Gson writes it under the same
 * keys MonitoringChildrenBean reads back.
 */
public class RemindRealizeBean {
    public String min;
    public String max;
    public String remind;
    public String enable;

    public RemindRealizeBean(String min, String max, String remind, String enable) {
        this.min = min;
        this.max = max;
        this.remind = remind;
        this.enable = enable;
    }
}
