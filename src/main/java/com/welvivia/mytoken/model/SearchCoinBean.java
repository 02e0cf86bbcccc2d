package com.welvivia.mytoken.model;

/**
 * The coin picked in the push editor, held by its view model.
 */
public class SearchCoinBean {
}
