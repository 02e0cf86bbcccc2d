package com.welvivia.mytoken.model.plate;

/**
 * One key point, a title and its description.
 */
public class PlatePointContent {
    public String title;
    public String desc;
}
