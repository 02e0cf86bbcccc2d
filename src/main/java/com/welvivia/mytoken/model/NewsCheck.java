package com.welvivia.mytoken.model;

/**
 * Whether newer items than the shown ones exist; has_new is 1 then.
 */
public class NewsCheck {
    public int has_new;

    public boolean hasNew() {
        return has_new == 1;
    }
}
