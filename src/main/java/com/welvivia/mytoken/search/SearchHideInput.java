package com.welvivia.mytoken.search;

/**
 * Posted through the view model when a result list starts scrolling, so the search screen hides the
 * soft keyboard. Each post is a new signal.
 */
public class SearchHideInput {
    /** Whether the keyboard is to be hidden; a posted signal asks for it. */
    public boolean hidSoft = true;
}
