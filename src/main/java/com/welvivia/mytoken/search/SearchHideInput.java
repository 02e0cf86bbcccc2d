package com.welvivia.mytoken.search;

/**
 * Posted through the view model when a result list starts scrolling, so the search screen hides the
 * soft keyboard. It carries no data: each post is a new signal.
 */
public class SearchHideInput {
}
