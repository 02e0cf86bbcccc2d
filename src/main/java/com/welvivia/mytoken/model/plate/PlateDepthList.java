package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * One page of in-depth articles about a sector.
 */
public class PlateDepthList {
    public ArrayList<PlateDepthContent> list;
}
