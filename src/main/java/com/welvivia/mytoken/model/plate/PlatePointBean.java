package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * The key points of a sector grouped by topic.
 */
public class PlatePointBean {
    public ArrayList<PlatePointList> content;
}
