package com.welvivia.mytoken.model;

/**
 * A hot concept plate: its title and id, and the coin leading it with that coin's change.
 */
public class SearchHotConceptPlate extends SearchHotSearchCurrency {
    public String id;
    public String title;
}
