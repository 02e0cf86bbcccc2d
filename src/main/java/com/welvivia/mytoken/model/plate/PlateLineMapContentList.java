package com.welvivia.mytoken.model.plate;

/**
 * One event of a sector's history.
 */
public class PlateLineMapContentList {
    public String time;
    public String content;
}
