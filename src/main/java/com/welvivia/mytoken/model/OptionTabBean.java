package com.welvivia.mytoken.model;

/**
 * A market tab of the options page.
 */
public class OptionTabBean {
    public String id;
    public String name;
}
