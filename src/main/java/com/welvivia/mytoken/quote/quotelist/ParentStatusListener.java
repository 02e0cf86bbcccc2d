package com.welvivia.mytoken.quote.quotelist;

/**
 * Lets a child page ask whether its host is hidden, so it skips polling while not shown.
 */
public interface ParentStatusListener {
    boolean isParentHidden();
}
