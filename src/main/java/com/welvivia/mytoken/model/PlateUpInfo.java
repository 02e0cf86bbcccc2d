package com.welvivia.mytoken.model;

/**
 * The coin leading a plate up or down, with its change as display text.
 */
public class PlateUpInfo {
    public String symbol;
    public String percent_change_display;
}
