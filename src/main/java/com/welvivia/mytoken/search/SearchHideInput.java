package com.welvivia.mytoken.search;

/**
 * Posted through the view model when a result list starts scrolling, so the search screen hides the
 * soft keyboard. Each post is a new signal.
 */
public class SearchHideInput {
    public boolean hidSoft = true;
}
