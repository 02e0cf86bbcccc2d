package com.welvivia.mytoken.model.media_platform;

/**
 * Answer to a certification step; res tells whether the server accepted it.
 */
public class CodeBean {
    public boolean res;
}
