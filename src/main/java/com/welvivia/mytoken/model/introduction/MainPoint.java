package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * A coin's key points grouped by topic. point "1" marks points the user has not seen.
 */
public class MainPoint {
    public String point;
    public ArrayList<MainPointList> list;
}
