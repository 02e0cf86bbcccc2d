package com.welvivia.mytoken.quote.futures;

/**
 * Implemented by the main screen: the futures first page asks it to switch to the news tab.
 */
public interface GotoNewsFragment {
    void gotoNewsFragment(boolean isToNews);
}
