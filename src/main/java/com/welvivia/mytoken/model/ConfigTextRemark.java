package com.welvivia.mytoken.model;

/**
 * A localised text from the server config, e.g. the login button caption.
 */
public class ConfigTextRemark {
    public String text;
}
