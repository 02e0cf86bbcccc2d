package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * One topic of key points.
 */
public class PlatePointList {
    public String name;
    public ArrayList<PlatePointContent> content;
}
