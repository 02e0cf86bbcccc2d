/*
 * Stand-in for Zoho SalesIQ's SalesIQChat (com.zoho.livechat.android), which no registry serves:
 * one chat of the visitor, named by its visit id.
 */
package com.zoho.livechat.android.models;

public class SalesIQChat {
    private final String visitid;

    public SalesIQChat(String visitid) {
        this.visitid = visitid;
    }

    public String getVisitid() {
        return visitid;
    }
}
