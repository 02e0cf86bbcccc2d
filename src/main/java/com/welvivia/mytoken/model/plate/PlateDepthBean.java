package com.welvivia.mytoken.model.plate;

/**
 * The in-depth articles of a sector.
 */
public class PlateDepthBean {
    public PlateDepthList list;
}
