package com.welvivia.mytoken.model.protocol;

/**
 * One tab of the protocol rankings; type is passed to the tab's page.
 */
public class ProtocolTabBean {
    public String title;
    public String type;
}
